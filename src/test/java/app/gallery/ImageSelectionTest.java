/*
 * Exercises the photo picker: the album list, the grid for each album, the tray of picked images
 * with its count, and the rules for when Done may move on. Shared state lives in the application
 * object from GalleryFixtures (selected folder, all images, selected images) and in
 * MyApplication's static flags, so each test checks that state alongside the screen. The screen is
 * reached in three ways. It can be opened directly, or from a downloaded magic template whose
 * intent caps the pick count. It can also be opened with the from-preview extra, where Done
 * returns a result instead of starting the next screen.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.idle;
import static testutil.TestDevice.layout;
import static testutil.TestDevice.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.lyrical.TemplateFixtures;
import testutil.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionTest extends GalleryFixtures {
    private ImageSelectionActivity_loveVedioMaker activity;

    /**
     * Builds the picker fresh on each call, so a test can seed the selection first, as
     * doneNeedsThreeImages does.
     */
    private void open() {
        activity = Robolectric.buildActivity(ImageSelectionActivity_loveVedioMaker.class).setup().get();
        idle();
    }

    /**
     * Taps a child view inside the holder at an adapter position; findViewHolderForAdapterPosition
     * returns null for a position that is not laid out. idle() then runs the work the tap posted.
     */
    private static void tap(RecyclerView list, int position, int viewId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    @Test
    public void albumsShowAndPickingFillsTheTray() {
        open();
        // Two albums are listed; the camera folder is chosen on open and shows three images.
        assertEquals(2, activity.albumAdapter.getItemCount());
        assertEquals(ImageSelectionActivity_loveVedioMaker.CAMERA_FOLDER, app.getSelectedFolder());
        assertEquals(3, activity.imageAdapter.getItemCount());

        tap(activity.albumView, 1, R.id.clickableView);
        assertEquals(TRIPS_FOLDER, app.getSelectedFolder());
        assertEquals(2, activity.imageAdapter.getItemCount());
        // Picks the second trips image, then the first camera image; the tray keeps tap order, so
        // all-images index 4 comes first and index 0 second.
        tap(activity.imagesView, 1, R.id.clickableView);
        tap(activity.albumView, 0, R.id.clickableView);
        tap(activity.imagesView, 0, R.id.clickableView);
        assertEquals(app.getImages().get(4), app.getSelectedImages().get(0));
        assertEquals(app.getImages().get(0), app.getSelectedImages().get(1));
        assertEquals("2", activity.countText.getText().toString());

        // Removing the second tray entry drops it from the selection and the count, and hides the
        // pick badge on camera image 0. The tray slot at position 1 stays in place but becomes
        // INVISIBLE instead of being removed.
        tap(activity.selectedImagesView, 1, R.id.ivRemove);
        assertEquals(1, app.getSelectedImages().size());
        assertEquals(app.getImages().get(4), app.getSelectedImages().get(0));
        assertEquals("1", activity.countText.getText().toString());
        assertEquals(View.GONE, activity.imagesView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCount).getVisibility());
        assertEquals(View.INVISIBLE, activity.selectedImagesView.findViewHolderForAdapterPosition(1).itemView.getVisibility());
    }

    @Test
    public void doneNeedsThreeImages() {
        // With two images, Done shows the minimum-count toast and starts nothing; after a second
        // select(2), the same tap opens the arrange screen.
        select(2);
        open();
        activity.findViewById(R.id.tvDone).performClick();
        assertEquals(activity.getString(R.string.select_more_than_2_images_for_create_video), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        select(2);
        activity.findViewById(R.id.tvDone).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity_loveVedioMaker.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void magicTemplateLimitsThePicks() throws Exception {
        // Reaches the picker the way a user does from the home screen: the magic button opens the
        // template list, which loads from the fixture server started here.
        TemplateFixtures.startServer();
        TestDevice.lineUpStorage();
        MainActivity_Animation_loveVedioMaker home = Robolectric.buildActivity(MainActivity_Animation_loveVedioMaker.class).setup().get();
        home.btnMagic.performClick();
        final LyricalActivity magic = Robolectric.buildActivity(LyricalActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // waitFor polls until the list has loaded; layout gives the RecyclerView a size so its
        // holders exist.
        waitFor(() -> magic.adapter.getItemCount() > 0);
        layout(magic.recyclerView, 1080, 1920);
        // "Twin Frames": its row downloads it, a second tap uses it
        final LyricalActivity.VideoAdapter.VideoViewHolder row =
                (LyricalActivity.VideoAdapter.VideoViewHolder) magic.recyclerView.findViewHolderForAdapterPosition(0);
        row.nextLayout.performClick();
        // The progress layout going GONE marks the end of the download; the second tap then starts
        // the picker with that template's limit.
        waitFor(() -> row.progressLayout.getVisibility() == View.GONE);
        row.nextLayout.performClick();
        activity = Robolectric.buildActivity(ImageSelectionActivity_loveVedioMaker.class, shadowOf(magic).getNextStartedActivity()).setup().get();
        idle();
        // The count reads picked/limit, and Done below the limit names the exact number needed.
        assertEquals("0/2", activity.countText.getText().toString());
        activity.findViewById(R.id.tvDone).performClick();
        assertEquals("Must select 2 images.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the toast history shows that the later toast came from the third tap, which is
        // refused, so the selection stays at two.
        ShadowToast.reset();
        for (int i = 0; i < 3; i++) {
            tap(activity.imagesView, i, R.id.clickableView);
        }
        assertEquals(2, app.getSelectedImages().size());
        assertEquals("Must select 2 images.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tvDone).performClick();
        assertEquals(ImageEditActivity_loveVedioMaker.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromPreviewDoneReturnsTheSelection() {
        // Edit mode and the from-preview extra put the picker in its return-to-preview role;
        // isEditMode is static and stays set after this test.
        MyApplication.isEditMode = true;
        select(4);
        activity = Robolectric.buildActivity(ImageSelectionActivity_loveVedioMaker.class,
                new Intent().putExtra("extra_from_preview", true)).setup().get();
        idle();
        // Tapping remove on the first tray entry hides that remove icon and shows the minimum
        // toast; Done then sets RESULT_OK and finishes instead of starting an activity.
        tap(activity.selectedImagesView, 0, R.id.ivRemove);
        assertEquals(View.GONE, activity.selectedImagesView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ivRemove).getVisibility());
        assertEquals("Please Select more than 3 image", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tvDone).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }
}
