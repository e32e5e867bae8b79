/*
 * Holds a two-page ViewPager (text title, image title) linked to a TabLayout, a horizontal tool
 * list that shows fonts or stickers, and save and reset dialogs. The static `current` lets the
 * static selectTool reach the live instance; onCreate sets it, and onDestroy clears it only if it
 * still points at this instance. Font and sticker picks arrive through TextStickerListener and go
 * to the fragments' static title views; currentTab decides which title gets a sticker. Saving
 * posts SaveTitleTask and then OpenVideoMakerRunnable on one handler, so they run in that order on
 * the main thread. prepareFramesForPreview swaps the title frames at the head of app.framePaths
 * for the newly listed ones.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivodor.progressrcvr.MyApplication;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.FontAdapter;
import app.gallery.StickerAdapter;
import app.gallery.data.StickerStore;
import app.listener.TextStickerListener;
import app.media.AppPaths;
import app.video.listeners.AddTitleResetClickListener;
import app.video.listeners.ImageTitleFragment;
import app.video.listeners.OpenVideoMakerRunnable;
import app.video.listeners.SaveTitleTask;
import app.video.listeners.TextTitleFragment;
import app.video.listeners.TitleBackClickListener;
import app.video.listeners.TitleCreateClickListener;
import app.video.listeners.TitleDialogDismissListener;
import app.video.listeners.TitleSaveClickListener;
import app.video.listeners.TitleTabSelectedListener;

/**
 * The title screen: a text title and an image title, each drawn as frames that go before the
 * frames of the maker's preview and of the video.
 */
public class AddTitleActivity_loveVedioMaker extends AppCompatActivity implements TextStickerListener {
    /** The last tapped style option. */
    public static int lastTappedOption;
    /**
     * Used only by static code such as selectTool; it is null before onCreate and after this
     * instance is destroyed.
     */
    private static AddTitleActivity_loveVedioMaker current;

    public MyApplication app;
    /**
     * 0 sends stickers to the text title; any other value sends them to the image title.
     */
    public int currentTab;
    public TabLayout tabLayout;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    public ViewPager viewPager;
    /**
     * resetFlags sets this back to false.
     */
    public boolean applyRequested;
    public ProgressDialog progressDialog;
    /** The text title's style option: its background colour, 0 for the default. */
    public int textOption;
    /** The image title's style option: its background colour, 0 for the default. */
    public int imageOption;
    public RecyclerView toolView;
    public FontAdapter fontAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * A main-thread handler; its posts run one after another in the order they were posted.
     */
    public final Handler handler = new Handler();
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_title);
        current = this;
        app = MyApplication.getInstance();
        tabLayout = findViewById(R.id.tlTitle);
        viewPager = findViewById(R.id.vpTitle);
        toolView = findViewById(R.id.rvTitleTool);
        toolView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontAdapter(this);
        fontAdapter.setListener(this);
        // Loads the stickers before the adapter is built from StickerStore.stickers.
        StickerStore.loadStickers();
        stickerAdapter = new StickerAdapter(this, StickerStore.stickers);
        stickerAdapter.setListener(this);

        viewPager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 1 creates and keeps both fragments, so resetFlags can
        // find them by tag.
        viewPager.setOffscreenPageLimit(1);
        // Swiping pages moves the tab indicator, and tab taps go through TitleTabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_text_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_image_tab));
        tabSelectedListener = new TitleTabSelectedListener(this);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);

        findViewById(R.id.tvTitleBack).setOnClickListener(new TitleBackClickListener(this));
        findViewById(R.id.tvTitleSave).setOnClickListener(new TitleSaveClickListener(this));
        ToolClick toolClick = new ToolClick();
        findViewById(R.id.imgEditGallery).setOnClickListener(toolClick);
        findViewById(R.id.imgEditFont).setOnClickListener(toolClick);
        findViewById(R.id.imgEditSticker).setOnClickListener(toolClick);
        // Starts on the gallery tool, which hides the tool list.
        selectTool(R.id.imgEditGallery);
    }

    @Override
    protected void onDestroy() {
        // The guard stops an older instance's destroy from clearing a newer instance that onCreate
        // has already stored.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Back returns to the maker, which keeps its frames. */
    @Override
    public void onBackPressed() {
        // The flag is set on the shared application object before the maker is opened.
        app.titleBackPressed = true;
        new OpenVideoMakerRunnable(this).run();
    }

    /** Shows the tool list of the given tool button: the style options, fonts or stickers. */
    public static void selectTool(int viewId) {
        // Does nothing when no title screen is alive.
        AddTitleActivity_loveVedioMaker activity = current;
        if (activity == null) {
            return;
        }
        int[] tools = {R.id.imgEditGallery, R.id.imgEditFont, R.id.imgEditSticker};
        for (int tool : tools) {
            // Marks only the button with the given id as selected and unmarks the others.
            activity.findViewById(tool).setSelected(tool == viewId);
        }
        // The gallery id keeps whatever adapter was set before; it only hides the list below.
        if (viewId == R.id.imgEditFont) {
            activity.toolView.setAdapter(activity.fontAdapter);
        } else if (viewId == R.id.imgEditSticker) {
            activity.toolView.setAdapter(activity.stickerAdapter);
        }
        activity.toolView.setVisibility(viewId == R.id.imgEditGallery ? View.GONE : View.VISIBLE);
    }

    /**
     * Lets listener classes reach the private save dialog.
     */
    public static Dialog getDialog(AddTitleActivity_loveVedioMaker activity) {
        return activity.dialog;
    }

    /** Asks whether to make the titles or to start over. */
    public void showSaveDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_title_save);
        dialog.findViewById(R.id.btnTitleCreate).setOnClickListener(new TitleCreateClickListener(this));
        dialog.findViewById(R.id.btnTitleReset).setOnClickListener(new AddTitleResetClickListener(this));
        dialog.setOnDismissListener(new TitleDialogDismissListener(this));
        dialog.show();
    }

    /** Writes the titles' frames behind a progress dialog, then returns to the maker. */
    public void showPreviewProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.title_saving));
        // Cannot be cancelled, so back cannot close it while the frames are being written.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Both runnables share one handler, so the maker opens only after SaveTitleTask has run.
        handler.post(new SaveTitleTask(this));
        handler.post(new OpenVideoMakerRunnable(this));
    }

    /** Puts the saved titles' frames, text title first, at the start of the video's frames. */
    public void prepareFramesForPreview(boolean textSaved, boolean imageSaved) {
        // Example: with framePaths [title/t1, title/i1, p1, p2] and only textSaved, the loop drops
        // the two leading title paths and the text frames are inserted, giving [text frames…, p1,
        // p2].
        List<String> titleFrames = new ArrayList<>();
        if (textSaved) {
            titleFrames.addAll(listFrames(TextTitleFragment.FRAME_PREFIX));
        }
        if (imageSaved) {
            titleFrames.addAll(listFrames(ImageTitleFragment.FRAME_PREFIX));
        }
        String folder = AppPaths.titleFolder.getAbsolutePath();
        List<String> framePaths = app.framePaths;
        // Removes only the leading run of paths that begin with the title folder path. A title
        // path that comes after a photo path stays in the list.
        while (!framePaths.isEmpty() && framePaths.get(0).startsWith(folder)) {
            framePaths.remove(0);
        }
        // Inserted at index 0, so the text title frames come first, then the image title frames,
        // then the rest.
        framePaths.addAll(0, titleFrames);
    }

    private List<String> listFrames(String prefix) {
        List<String> paths = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be read, and that yields an
        // empty list.
        File[] files = AppPaths.titleFolder.listFiles();
        if (files != null) {
            // File sorts by pathname as text, so for example "f10" comes before "f2".
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().startsWith(prefix)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /** Starts the titles over: no text, no image, default styles. */
    public void resetFlags() {
        applyRequested = false;
        lastTappedOption = 0;
        textOption = 0;
        imageOption = 0;
        // Both fragments go back to edit mode before their contents are cleared.
        TextTitleFragment.editMode = true;
        ImageTitleFragment.editMode = true;
        // Fragments that do not exist yet come back null, and the instanceof checks skip them.
        Fragment text = getSupportFragmentManager().findFragmentByTag(fragmentTag(0));
        Fragment image = getSupportFragmentManager().findFragmentByTag(fragmentTag(1));
        if (text instanceof TextTitleFragment) {
            ((TextTitleFragment) text).clear();
        }
        if (image instanceof ImageTitleFragment) {
            ((ImageTitleFragment) image).clear();
        }
    }

    private String fragmentTag(int position) {
        // Must match the tag FragmentPagerAdapter gives its pages, which is built from the pager
        // id and the position.
        return "android:switcher:" + viewPager.getId() + ":" + position;
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        // The font always goes to the text title, whichever tab is showing.
        TextTitleFragment.getTitleView().setTypeface(typeface);
    }

    @Override
    public void onStickerSelected(int resId) {
        if (currentTab == 0) {
            TextTitleFragment.getTitleView().setSticker(resId);
        } else {
            ImageTitleFragment.getTitleView().setSticker(resId);
        }
    }

    class ToolClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectTool(v.getId());
        }
    }

    static class TitlePagerAdapter extends FragmentPagerAdapter {
        TitlePagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; the other page is held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the text title, and every other position is the image title; getCount
            // gives two pages.
            return position == 0 ? new TextTitleFragment() : new ImageTitleFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
