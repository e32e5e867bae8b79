/*
 * Builds two custom views from hand-made attribute sets on a set-up activity and checks the values
 * each one reads. NetworkErrorView takes the reload button's text and width and the prompt text
 * from the set. For the height it was not given, it falls back to a dimension resource.
 * ProgressView takes its spinning flag and its width.
 */
package app.view;

import android.app.Activity;
import android.util.AttributeSet;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.view.widget.NetworkErrorView;
import app.view.widget.ProgressView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WidgetAttrsTest {

    @Test
    public void viewsReadTheirLayoutAttributesByIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet errorAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.reload_button_text, "Try again")
                .addAttribute(R.attr.reload_button_width, "90px")
                .addAttribute(R.attr.prompt_text, "No connection")
                .build();
        NetworkErrorView error = new NetworkErrorView(activity, errorAttrs);
        assertEquals("Try again", error.reloadButton.getText().toString());
        // Given in px, the width arrives as 90 pixels with no density scaling.
        assertEquals(90, error.reloadButtonWidth);
        // No height attribute is in the set, so the view must use the default dimension resource,
        // converted to pixels.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.network_error_default_reload_button_height),
                error.reloadButtonHeight);
        assertEquals("No connection", error.text.toString());

        AttributeSet progressAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progress_spinning, "false")
                .addAttribute(R.attr.progress_width, "30px")
                .build();
        ProgressView progress = new ProgressView(activity, progressAttrs);
        assertFalse(progress.spinning);
        assertEquals(30, progress.progressWidth);
    }
}
