/*
 * Click handler for text overlays. Tapping one makes it the editor's selected text view, which
 * ColorPickerChangeListener then recolours, and switches the panels to the text tools.
 */
package app.video.listeners;

import android.view.View;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

public class TextViewSelectClickListener implements View.OnClickListener {

    public final ImageEditorActivity_loveVedioMaker imageEditorActivity;

    public TextViewSelectClickListener(ImageEditorActivity_loveVedioMaker imageEditorActivity) {
        this.imageEditorActivity = imageEditorActivity;
    }

    @Override
    public void onClick(View v) {

        // The cast means this listener must only be set on TextViews; any other view throws
        // ClassCastException.
        imageEditorActivity.selectedTextView = (TextView) v;

        imageEditorActivity.toolPanel.setVisibility(View.VISIBLE);

        imageEditorActivity.textToolPanel.setVisibility(View.GONE);

        imageEditorActivity.subToolPanel.setVisibility(View.VISIBLE);

        // refreshToolbar runs before the next line, so the text tool's selected mark is set after
        // the refresh and is not followed by another one.
        imageEditorActivity.refreshToolbar();

        imageEditorActivity.textToolButton.setSelected(true);

    }

}
