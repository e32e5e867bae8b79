/*
 * Robolectric tests of the arrange screen opened on four picked photos from the fixture albums.
 * They cover dragging and removing grid cells, refusing removal while a cell is loading, the edit
 * button, and export for a slideshow versus a template. Each test reads and changes the app's
 * shared selection through MyApplication, and GalleryFixtures restores the static flags after each
 * one.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.idle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.CreateVideoService;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdManager;
import app.media.AppPaths;
import app.model.ImageItem;
import app.ui.misc.AppConfig;
import app.util.ImageEditorLauncher;

@RunWith(RobolectricTestRunner.class)
public class ImageArrangeTest extends GalleryFixtures {
    private ImageEditActivity_loveVedioMaker activity;
    private ArrayList<ImageItem> picked;

    @Before
    public void setUp() throws Exception {
        // The selection is filled before the activity is built, so the screen starts with four
        // cells.
        picked = select(4);
        activity = Robolectric.buildActivity(ImageEditActivity_loveVedioMaker.class).setup().get();
        idle();
    }

    private View cell(int position, int viewId) {
        // Finds a view inside the cell bound at that adapter position; the cell must be laid out,
        // or the null holder throws.
        return activity.imagesView.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    @Test
    public void reorderAndRemoveChangeTheSelection() {
        assertEquals(4, activity.adapter.getItemCount());
        // the top right photo dragged down a row, then left a column, as ItemTouchHelper reports it
        List<RecyclerView.ViewHolder> shown = new ArrayList<>();
        // Holders are captured before any move so the final check can tell which original cell
        // ended up where.
        for (int i = 0; i < 4; i++) {
            shown.add(activity.imagesView.findViewHolderForAdapterPosition(i));
        }
        ImageEditActivity_loveVedioMaker.ArrangeCallback drag = new ImageEditActivity_loveVedioMaker.ArrangeCallback(activity.adapter);
        drag.onMove(activity.imagesView, shown.get(1), activity.imagesView.findViewHolderForAdapterPosition(3));
        drag.onMove(activity.imagesView, shown.get(1), activity.imagesView.findViewHolderForAdapterPosition(2));
        // This order is what taking the item out and reinserting it gives: 1 to 3 makes [0,2,3,1],
        // then 3 to 2 makes [0,2,1,3].
        assertEquals(Arrays.asList(picked.get(0), picked.get(2), picked.get(1), picked.get(3)), app.getSelectedImages());
        for (int i = 0; i < 4; i++) {
            // the photo each cell of the grid shows is the list's
            assertEquals(picked.get(shown.indexOf(activity.imagesView.findViewHolderForAdapterPosition(i))), app.getSelectedImages().get(i));
        }
        // Ends the drag the way ItemTouchHelper does when the finger lifts, before the removals
        // are tested.
        drag.clearView(activity.imagesView, shown.get(1));
        idle();

        // After the drag, position 1 holds the third picked photo, which is the one asserted gone.
        cell(1, R.id.ivRemove).performClick();
        idle();
        assertEquals(3, app.getSelectedImages().size());
        assertFalse(app.getSelectedImages().contains(picked.get(2)));
        assertEquals(0, app.minChangedIndex);

        // With three photos left, this second removal is checked only through the first cell's
        // remove button, which must end up hidden.
        cell(0, R.id.ivRemove).performClick();
        idle();
        assertEquals(View.GONE, cell(0, R.id.ivRemove).getVisibility());
    }

    @Test
    public void removeWaitsForTheLoadingImage() {
        // Marks cell 2 as still loading; the remove click must then keep all four photos and show
        // the wait toast.
        cell(2, R.id.pbImageLoading).setVisibility(View.VISIBLE);
        cell(2, R.id.ivRemove).performClick();
        assertEquals(4, app.getSelectedImages().size());
        assertEquals(activity.getString(R.string.please_wait_untill_this_process_compelete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editButtonOpensTheEditorWithOrWithoutAnAdTry() {
        // Two clicks on the same cell must each start the editor with that photo's path;
        // afterwards the edit position is 2 and no ad pause is left set.
        for (int i = 0; i < 2; i++) {
            cell(2, R.id.ivEdit).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(picked.get(2).imagePath, next.getStringExtra(ImageEditorLauncher.EXTRA_IMAGE_PATH));
        }
        assertEquals(2, MyApplication.editImagePosition);
        assertFalse(AdManager.adPaused);
    }

    @Test
    public void exportOfASlideshowOpensTheMaker() {
        // With no template path, as the fixture leaves it, export starts the maker activity
        // directly.
        activity.findViewById(R.id.tvExport).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageToVideoMakerActivity_loveVedioMaker.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exportOfATemplateAsksForAFreeName() throws Exception {
        // Setting templatePath switches export to the watermark and naming dialogs instead of the
        // maker activity.
        AppConfig.templatePath = "{}";
        activity.findViewById(R.id.tvExport).performClick();
        idle();
        // Export Now in the watermark dialog is what opens the naming dialog fetched next.
        ImageEditActivity_loveVedioMaker.getWatermarkDialog(activity).findViewById(R.id.btnExportNow).performClick();
        idle();
        Dialog save = ImageEditActivity_loveVedioMaker.getSaveDialog(activity);
        EditText name = save.findViewById(R.id.etVideoName);
        // An empty name is refused with a toast.
        save.findViewById(R.id.btnSaveName).performClick();
        assertEquals(activity.getString(R.string.please_enter_story_name_), ShadowToast.getTextOfLatestToast());

        // mkdirs lets createNewFile succeed; a trip.mp4 in the video folder makes "trip" a taken
        // name, so no service may start.
        AppPaths.videoDir.mkdirs();
        assertTrue(new File(AppPaths.videoDir, "trip.mp4").createNewFile());
        name.setText("trip");
        save.findViewById(R.id.btnSaveName).performClick();
        assertEquals(activity.getString(R.string.video_name_already_exist_), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedService());

        // A free name starts CreateVideoService with the name, without extension, in the VideoName
        // extra.
        name.setText("holiday");
        save.findViewById(R.id.btnSaveName).performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(CreateVideoService.class.getName(), service.getComponent().getClassName());
        assertEquals("holiday", service.getStringExtra("VideoName"));
    }
}
