/*
 * PromptView that starts gone, hiding itself right after the PromptView constructor has built its
 * image and text.
 */
package app.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HiddenPromptView extends PromptView {

	public HiddenPromptView(Context context, AttributeSet attrs) {
		super(context, attrs);

		hide();
	}

	private void hide() {
		setVisibility(GONE);
	}
}
