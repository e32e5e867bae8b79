/*
 * Lets the user pick the images for the video from three horizontal and grid lists built in
 * onCreate: the albums taken from the application's folder map, a three-column grid for the chosen
 * album, and a tray of chosen images. The chosen images live in the shared application object
 * (app.getSelectedImages()), not in this activity, so listener classes in other packages do the
 * choosing and call back into refreshSelection, scrollToFolder, onActionClick and onSelectionDone.
 * onResume redraws the counter, tray and grid on every show. When done, the screen either returns
 * RESULT_OK to its caller or opens the image edit screen.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.gallery.GalleryAdapter;
import app.gallery.AlbumAdapter;
import app.gallery.SelectedImagesAdapter;
import app.model.ImageItem;
import app.video.listeners.ActionClickListener;
import app.video.listeners.CreateVideoClickListener;
import app.video.listeners.SelectedImageClickListener;
import app.video.listeners.AlbumSelectedListener;
import app.video.listeners.GalleryImageClickListener;
import app.video.listeners.ScrollToImageRunnable;

/**
 * Picks the video's images: the device's albums, the images of the chosen album and the tray of
 * chosen images.
 */
public class ImageSelectionActivity_loveVedioMaker extends AppCompatActivity {
    /** Bucket id of the camera folder, the album shown first when it exists. */
    public static final String CAMERA_FOLDER = "-1739773001";

    public static boolean isEditingSelection;
    public static List<ImageItem> editedImages = new ArrayList<>();

    public MyApplication app;
    /** Came from the maker's preview: done returns the selection to it. */
    public boolean isEditMode;
    /**
     * Read from the extra_from_preview intent extra, false when absent; onSelectionDone finishes
     * with RESULT_OK when it is true and otherwise opens the edit screen.
     */
    public boolean isFromPreview;
    /**
     * True only when the application's folder map holds the CAMERA_FOLDER key, as checked in
     * onCreate.
     */
    public boolean selectDefaultFolder;
    /** The number of images a lyrical template asks for, 0 when none. */
    public int imageCount;
    public AlbumAdapter albumAdapter;
    public GalleryAdapter imageAdapter;
    public SelectedImagesAdapter selectedAdapter;
    public RecyclerView albumView;
    public RecyclerView imagesView;
    public RecyclerView selectedImagesView;
    public TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        app = MyApplication.getInstance();
        // The loader is a process-wide singleton, so it gets the default configuration only the
        // first time any screen reaches this point.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        isFromPreview = getIntent().getBooleanExtra("extra_from_preview", false);
        isEditMode = MyApplication.isEditMode;
        // A missing ImageCount extra gives 0, which makes refreshSelection show the plain count
        // with no target.
        imageCount = getIntent().getIntExtra("ImageCount", 0);

        albumView = findViewById(R.id.rvAlbum);
        imagesView = findViewById(R.id.rvImageAlbum);
        selectedImagesView = findViewById(R.id.rvSelectedImage);
        countText = findViewById(R.id.tvImageCount);
        findViewById(R.id.tvBack).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.tvDone).setOnClickListener(new CreateVideoClickListener(this));

        albumView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectDefaultFolder = app.getFolderMap().containsKey(CAMERA_FOLDER);
        // The album list is a copy of the map's keys in the map's iteration order, so later
        // changes to the map do not reach the adapter.
        albumAdapter = new AlbumAdapter(this, new ArrayList<>(app.getFolderMap().keySet()));
        albumAdapter.setItemClickListener(new AlbumSelectedListener(this));
        albumView.setAdapter(albumAdapter);

        imagesView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new GalleryAdapter(this);
        imageAdapter.setItemClickListener(new GalleryImageClickListener(this));
        imagesView.setAdapter(imageAdapter);

        selectedImagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new SelectedImagesAdapter(this);
        selectedAdapter.setItemClickListener(new SelectedImageClickListener(this));
        selectedImagesView.setAdapter(selectedAdapter);
    }

    /**
     * Only scrolls the album strip to that position; it does not change which album is chosen.
     */
    public void scrollToFolder(int position) {
        albumView.scrollToPosition(position);
    }

    /** Redraws the tray and the count, and scrolls the tray to its last image. */
    public void refreshSelection() {
        int size = app.getSelectedImages().size();
        // For example, 5 chosen images with imageCount 20 show "5/20", and with imageCount 0 they
        // show "5".
        countText.setText(imageCount > 0 ? size + "/" + imageCount : String.valueOf(size));
        selectedAdapter.notifyDataSetChanged();
        if (size > 0) {
            // The scroll is posted so that it runs after the tray has laid out the new items; size
            // - 1 is the last index, and the check on size keeps an empty tray from scrolling to
            // -1.
            selectedImagesView.post(new ScrollToImageRunnable(this, size - 1));
        }
    }

    public void onActionClick() {
        // The back button and the system back key take the same path.
        onBackPressed();
    }

    /** The selection is long enough: back to the maker's preview, or on to arranging it. */
    public void onSelectionDone() {
        if (isFromPreview) {
            // No data intent is attached, so the caller finds the new selection only through the
            // shared application object.
            setResult(RESULT_OK);
            finish();
        } else {
            // This screen is not finished here, so going back from the edit screen returns to it.
            startActivity(new Intent(this, ImageEditActivity_loveVedioMaker.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the first show as well as on each return, so the counter, tray and grid
        // always match the shared selection after another screen has changed it.
        refreshSelection();
        imageAdapter.notifyDataSetChanged();
    }
}
