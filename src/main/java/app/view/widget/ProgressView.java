/*
 * Vertical, centered loading view with a ProgressWheel above a TextView. The constructor reads the
 * wheel's size, color and spinning flag, plus the background, text, text size, color and side
 * margins, from styled attributes with resource defaults, then starts gone. The setters change the
 * wheel or text afterwards. setVisibility is overridden to pass the same visibility to the wheel,
 * so the wheel must exist before it is first called.
 */
package app.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.video.listeners.AttrIds;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * 加载进度条视图，包括进度条和文字
 */
public class ProgressView extends LinearLayout {

	public long lastUpdateTime = 0L;

	public CharSequence text;
	public TextView textView;
	public int textMarginLeft;
	public int textMarginRight;
	public float textSize;
	public int textColor;

	public ProgressWheel progressBar;
	public int progressWidth;
	public int progressHeight;
	public int progressColor;
	/**
	 * Read only in init; setProgressIndeterminate changes the wheel without updating this field.
	 */
	public boolean spinning;
	public int backgroundColor;

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);

		// The numbers 0 to 9 are positions in the LoadProgressView styleable array; each getter
		// uses its second argument when the attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.Styleable.LoadProgressView);

		// progress bar params
		progressWidth = a.getDimensionPixelSize(9,
				getResources().getDimensionPixelSize(R.dimen.loading_progress_view_default_progress_width));
		progressHeight = a.getDimensionPixelSize(2,
				getResources().getDimensionPixelSize(R.dimen.loading_progress_view_default_progress_height));
		progressColor = a.getColor(1,
				getResources().getColor(R.color.colorPrimary));
		spinning = a.getBoolean(3, true);

		progressBar = new ProgressWheel(context, attrs);
		// LinearLayout.LayoutParams with the width and height read just above.
		progressBar.setLayoutParams(new LayoutParams(progressWidth, progressHeight));
		progressBar.setBarColor(progressColor);
		// The spinning attribute defaults to true, so the wheel spins unless the attribute is
		// false.
		if (spinning) {
			progressBar.spin();
		}

		addView(progressBar);

		backgroundColor = a.getColor(0,
				getResources().getColor(android.R.color.white));

		// Null when the attribute is absent, in which case the TextView shows no text.
		text = a.getText(4);
		// Read as whole pixels into a float and applied with COMPLEX_UNIT_PX below.
		textSize = a.getDimensionPixelSize(8,
				getResources().getDimensionPixelSize(R.dimen.prompt_default_text_size));
		textColor = a.getColor(5,
				getResources().getColor(R.color.colorPrimary));
		textMarginLeft = a.getDimensionPixelSize(6,
				getResources().getDimensionPixelSize(R.dimen.prompt_default_text_margin_left));
		textMarginRight = a.getDimensionPixelSize(7,
				getResources().getDimensionPixelSize(R.dimen.prompt_default_text_margin_right));

		setBackgroundColor(backgroundColor);

		// text params
		textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		textView.setGravity(Gravity.CENTER);

		// A new TextView has no layout params until addView supplies LinearLayout defaults, so the
		// margins are set only after adding it.
		addView(textView);
		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		params.leftMargin = textMarginLeft;
		params.rightMargin = textMarginRight;
		textView.setLayoutParams(params);

		// By this point progressBar exists, so the override below can also set the wheel to GONE.
		setVisibility(GONE);
	}

	public void setProgressBackgroundColor(int color) {
		setBackgroundColor(color);
	}

	/**
	 * stopSpinning always runs first; spin runs only when state is true.
	 */
	public void setProgressIndeterminate(boolean state) {

		progressBar.stopSpinning();
		if (state) {
			progressBar.spin();
		}
	}

	public void setProgressText(String text) {

		textView.setText(text);
	}

	public void setProgressText(int resId) {

		textView.setText(resId);
	}

	public void setProgressTextColor(int color) {

		textView.setTextColor(color);
	}

	public void setProgressTextMarginLeft(int marginLeft) {

		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		params.leftMargin = marginLeft;
		textView.setLayoutParams(params);
	}

	public void setProgressTextMarginRight(int marginRight) {

		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		params.rightMargin = marginRight;
		textView.setLayoutParams(params);
	}

	/**
	 * setTextSize(float) takes scaled pixels, unlike the pixel size used in init.
	 */
	public void setProgressTextSize(float size) {

		textView.setTextSize(size);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Keeps the wheel in step with the layout; e.g. VISIBLE here also makes the wheel VISIBLE.
		progressBar.setVisibility(visibility);
	}
}
