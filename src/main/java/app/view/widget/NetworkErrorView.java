/*
 * Prompt view that adds a reload button below the image and text built by PromptView. The
 * constructor reads the button's size, background, top margin, text, text size and color from
 * styled attributes, falling back to resources. It then builds and adds the button and sets the
 * view gone. Clicks go through an inner listener that forwards to whatever OnReloadClickListener
 * is set at click time, so a listener can be set or replaced after construction.
 */
package app.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.video.listeners.AttrIds;

public class NetworkErrorView extends PromptView {

	public CharSequence reloadButtonText;
	public int reloadButtonWidth;
	public int reloadButtonHeight;
	public int reloadButtonBackground;
	public int reloadButtonMarginTop;
	public int reloadButtonTextSize;
	public int reloadButtonTextColor;
	public Button reloadButton;

	public OnReloadClickListener reloadClickListener;

	public NetworkErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		// The numbers 0 to 6 are positions in the NetworkErrorView styleable array; each getter
		// uses its second argument when the attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.Styleable.NetworkErrorView);
		reloadButtonWidth = a.getDimensionPixelSize(6,
				getResources().getDimensionPixelSize((R.dimen.network_error_default_reload_button_width)));
		reloadButtonHeight = a.getDimensionPixelSize(1,
				getResources().getDimensionPixelSize((R.dimen.network_error_default_reload_button_height)));
		reloadButtonBackground = a.getResourceId(0,
				R.drawable.network_error_reload_button_bg);
		reloadButtonMarginTop = a.getDimensionPixelSize(2,
				getResources().getDimensionPixelSize((R.dimen.network_error_default_reload_button_margin_top)));
		reloadButtonText = a.getText(3);
		// Covers both a missing text attribute (null) and an empty one, so either falls back to
		// the string resource.
		if (TextUtils.isEmpty(reloadButtonText)) {
			reloadButtonText = getResources().getText(R.string.network_error_reload);
		}
		reloadButtonTextSize = a.getDimensionPixelSize(5,
				getResources().getDimensionPixelSize((R.dimen.network_error_default_reload_button_text_size)));
		reloadButtonTextColor = a.getColor(4,
				getResources().getColor(android.R.color.black));

		reloadButton = new Button(context);
		reloadButton.setGravity(Gravity.CENTER);
		reloadButton.setBackgroundResource(reloadButtonBackground);
		reloadButton.setText(reloadButtonText);
		// The size comes from getDimensionPixelSize, so it is applied in raw pixels;
		// setReloadButtonTextSize below uses setTextSize(float), which takes scaled pixels
		// instead.
		reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, reloadButtonTextSize);
		reloadButton.setTextColor(reloadButtonTextColor);
		reloadButton.setAllCaps(false);
		reloadButton.setOnClickListener(new ReloadClickListener(this));
		// LayoutParams resolves to LinearLayout.LayoutParams through PromptView, which is the type
		// that carries topMargin for this layout.
		LayoutParams params = new LayoutParams(reloadButtonWidth, reloadButtonHeight);
		params.topMargin = reloadButtonMarginTop;
		reloadButton.setLayoutParams(params);

		// Added after PromptView's image and text, so the button is last in the vertical stack.
		addView(reloadButton);

		// Nothing in this class makes the view visible again.
		setVisibility(GONE);
	}

	/**
	 * Static accessor used by ReloadClickListener to read its owner's current listener.
	 */
	public static OnReloadClickListener getReloadClickListener(NetworkErrorView networkErrorView) {
		return networkErrorView.reloadClickListener;
	}

	public void setReloadButtonBackground(int background) {
		reloadButton.setBackgroundResource(background);
	}

	public void setReloadButtonClickListener(OnReloadClickListener listener) {
		this.reloadClickListener = listener;
	}

	/**
	 * Casts back to the LinearLayout params set in init; setLayoutParams is needed for the new
	 * margin to be applied on the next layout.
	 */
	public void setReloadButtonMarinTop(int marginTop) {

		LayoutParams params = (LayoutParams) reloadButton.getLayoutParams();
		params.topMargin = marginTop;

		reloadButton.setLayoutParams(params);
	}

	public void setReloadButtonText(int resId) {
		reloadButton.setText(resId);
	}

	public void setReloadButtonTextColor(int color) {
		reloadButton.setTextColor(color);
	}

	public void setReloadButtonTextSize(float textSize) {
		reloadButton.setTextSize(textSize);
	}

	class ReloadClickListener implements OnClickListener {

		public NetworkErrorView owner;

		public ReloadClickListener(NetworkErrorView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			// The listener is read when the click happens; with none set, the click does nothing.
			if (getReloadClickListener(owner) != null) {
				getReloadClickListener(owner).onReload(v);
			}
		}

	}

	public interface OnReloadClickListener {
		void onReload(View v);
	}
}
