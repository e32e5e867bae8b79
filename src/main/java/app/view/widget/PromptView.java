/*
 * Vertical, centered layout of an optional image over a line of text, serving as the base of
 * NetworkErrorView and HiddenPromptView. The constructor reads the background, image, text, text
 * size, color and three text margins from styled attributes, falling back to resources. It then
 * builds and adds both children. The setters change the image or text afterwards. Subclasses run
 * their own setup only after this constructor, so the image and text are always the first two
 * children.
 */
package app.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.video.listeners.AttrIds;

/**
 * 
 * 错误提示视图，比如网络出错
 */
public class PromptView extends LinearLayout {

	public CharSequence text;
	public int promptImageRes;
	public TextView textView;
	public ImageView image;
	public int textMarginLeft;
	public int textMarginTop;
	public int textMarginRight;
	public float textSize;
	public int textColor;

	public int backgroundColor;

	public PromptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		// The numbers 0 to 7 are positions in the PromptView styleable array; each getter uses its
		// second argument when the attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.Styleable.PromptView);
		backgroundColor = a.getColor(0, getResources().getColor(android.R.color.white));
		// -1 means no image attribute, which the positive check below skips.
		promptImageRes = a.getResourceId(1, -1);
		text = a.getText(2);
		// Whole pixels, applied with COMPLEX_UNIT_PX below.
		textSize = a.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.prompt_default_text_size));
		textColor = a.getColor(3, getResources().getColor(R.color.prompt_default_text_color));
		textMarginLeft = a.getDimensionPixelSize(4,
				getResources().getDimensionPixelSize(R.dimen.prompt_default_text_margin_left));
		textMarginTop = a.getDimensionPixelSize(6,
				getResources().getDimensionPixelSize(R.dimen.prompt_default_text_margin_top));
		textMarginRight = a.getDimensionPixelSize(5,
				getResources().getDimensionPixelSize(R.dimen.prompt_default_text_margin_right));

		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(backgroundColor);

		image = new ImageView(context);
		// With no image attribute the ImageView is still added, just without a drawable.
		if (promptImageRes > 0) {
			image.setImageResource(promptImageRes);
		}
		addView(image);

		textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		textView.setGravity(Gravity.CENTER);

		// Params are built before addView here, so addView keeps them instead of supplying
		// defaults.
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = textMarginLeft;
		textParams.topMargin = textMarginTop;
		textParams.rightMargin = textMarginRight;
		textView.setLayoutParams(textParams);

		addView(textView);
	}

	/**
	 * Unlike init, this sets any id without the positive check.
	 */
	public void setPromptImage(int resId) {

		image.setImageResource(resId);
	}

	public void setPromptText(int resId) {
		textView.setText(resId);
	}

	public void setPromptTextColor(int color) {
		textView.setTextColor(color);
	}

	/**
	 * Each margin setter changes one side and keeps the rest; e.g. setPromptTextMarginLeft(24)
	 * leaves the top and right margins as they were.
	 */
	public void setPromptTextMarginLeft(int marginLeft) {

		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		params.leftMargin = marginLeft;
		textView.setLayoutParams(params);
	}

	public void setPromptTextMarginRight(int marginRight) {

		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		params.rightMargin = marginRight;
		textView.setLayoutParams(params);
	}

	public void setPromptTextMarginTop(int marginTop) {

		LayoutParams params = (LayoutParams) textView.getLayoutParams();
		params.topMargin = marginTop;
		textView.setLayoutParams(params);
	}

	/**
	 * setTextSize(float) takes scaled pixels, not the pixel size used in init.
	 */
	public void setPromptTextSize(float size) {
		textView.setTextSize(size);
	}
}
