/*
 * Drives the single-photo editor as a user would, with native graphics so that saved bitmaps hold
 * real pixels. setUp selects four images, opens the arrange screen and taps the photo at adapter
 * position 1, which records position 1 in MyApplication.editImagePosition and starts the editor;
 * the started intent is then replayed to build the editor. Each test edits through the editor's
 * tool buttons and either saves or goes back. It then reads app.getSelectedImages() to see whether
 * slot 1 was replaced by a new file while the other slots and the source photo stay as they were.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.idle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ak.android.widget.colorpickerseekbar.ColorPickerSeekBar;
import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.StickerActivity_loveVedioMaker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.model.ImageItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest extends GalleryFixtures {
    /**
     * The four images as selected before editing, compared slot by slot with the selection after
     * save or back.
     */
    private ArrayList<ImageItem> picked;
    private ImageEditorActivity_loveVedioMaker editor;

    @Before
    public void setUp() throws Exception {
        picked = select(4);
        ImageEditActivity_loveVedioMaker arrange = Robolectric.buildActivity(ImageEditActivity_loveVedioMaker.class).setup().get();
        idle();
        // The second photo is tapped rather than the first, so the save test can show that slots
        // 0, 2 and 3 are left untouched.
        arrange.imagesView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();
        Intent open = shadowOf(arrange).getNextStartedActivity();
        // Checked before the editor is built, so a failure here points at the arrange screen
        // rather than the editor.
        assertEquals(1, MyApplication.editImagePosition);
        editor = Robolectric.buildActivity(ImageEditorActivity_loveVedioMaker.class, open).setup().get();
        idle();
    }

    /**
     * Opens the text tool and commits text through the keyboard's Done action, the only commit
     * path these tests use; idle() after each step lets posted UI work run.
     */
    private void typeText(String text) {
        editor.findViewById(R.id.tvToolText).performClick();
        idle();
        editor.textInput.setText(text);
        editor.textInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    @Test
    public void textAndStickerAreSavedInPlaceOfThePhoto() {
        typeText("Hello");
        // The committed text becomes the first child of the overlay, and the sub-tool panel for
        // colour and font stays open.
        TextView hello = (TextView) editor.overlayView.getChildAt(0);
        assertEquals("Hello", hello.getText().toString());
        assertEquals(View.VISIBLE, editor.subToolPanel.getVisibility());

        ColorPickerSeekBar colors = editor.findViewById(R.id.colorSeekBar);
        // Multiplying before dividing keeps integer precision: a max of 300 gives 200, whereas 2 /
        // 3 alone would be 0. Two thirds along the bar must give pure blue.
        colors.setProgress(colors.getMax() * 2 / 3);
        assertEquals(Color.BLUE, hello.getCurrentTextColor());
        // Remembered so the tap on the second font entry can be shown to change the typeface.
        Typeface before = hello.getTypeface();
        ((RecyclerView) editor.findViewById(R.id.rvFonts)).getChildAt(1).performClick();
        assertNotEquals(before, hello.getTypeface());

        // The sticker tool starts the picker for a result with request code 99; receiveResult then
        // plays back an OK result that carries a drawable id under "result", as the picker returns
        // on a tap.
        editor.findViewById(R.id.tvToolSticker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(99, pick.requestCode);
        assertEquals(StickerActivity_loveVedioMaker.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", R.drawable.sticker_1));
        idle();

        // Saving finishes the editor and writes a new file for slot 1 only.
        editor.findViewById(R.id.tvEditorSave).performClick();
        assertTrue(editor.isFinishing());
        ArrayList<ImageItem> now = app.getSelectedImages();
        assertEquals(picked.get(0), now.get(0));
        assertEquals(picked.get(2), now.get(2));
        assertEquals(picked.get(3), now.get(3));
        // Slot 1 points at a new path while the source file still decodes green at (5, 5), so the
        // edit did not overwrite the original photo.
        assertNotEquals(picked.get(1).imagePath, now.get(1).imagePath);
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(picked.get(1).imagePath).getPixel(5, 5));

        Bitmap saved = BitmapFactory.decodeFile(now.get(1).imagePath);
        // The bottom-left corner keeps the photo's green, and the centre must hold exactly the
        // asserted colour.
        assertEquals(Color.GREEN, saved.getPixel(1, saved.getHeight() - 2));
        assertEquals(0xFFFDD835, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // More than 20 blue pixels in the top quarter show that the blue text was drawn there;
        // counting a region rather than one pixel keeps the check free of the exact glyph
        // position.
        int blue = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight() / 4; y++) {
                if (saved.getPixel(x, y) == Color.BLUE) {
                    blue++;
                }
            }
        }
        assertTrue(blue > 20);
    }

    @Test
    public void emptyTextIsRefusedAndBackKeepsThePhoto() {
        // Whitespace-only text is rejected with a toast and adds no overlay view; Back then
        // finishes without touching the selection, which still equals the list picked in setUp.
        typeText("   ");
        assertEquals(editor.getString(R.string.please_add_some_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.overlayView.getChildCount());
        editor.findViewById(R.id.tvEditorBack).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(picked, app.getSelectedImages());
    }

    @Test
    public void effectStripColoursThePhoto() {
        // Selects index 1 in the effect strip; after save the centre pixel has equal red, green
        // and blue, so that effect renders the photo in grey.
        editor.findViewById(R.id.tvToolEffect).performClick();
        idle();
        RecyclerView strip = editor.findViewById(R.id.rvEffects);
        strip.getChildAt(1).performClick();
        assertEquals(1, editor.effectAdapter.selectedPosition);
        editor.findViewById(R.id.tvEditorSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(app.getSelectedImages().get(1).imagePath);
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }
}
