/*
 * Builds the image-title tab from three parts: a TitleView preview, a horizontal list of the
 * application's selected images, and a row of style options that uses the same
 * TextTitleFragment.STYLE_COLORS list as the text tab. The preview and hint view are held in
 * static fields, so getTitleView and hintLayout always point at the most recently created tab.
 * setImage, applySelection and clear all work through those statics, so onCreateView must have run
 * before any of them is called.
 */
package app.video.listeners;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.gallery.TitleImageAdapter;
import app.gallery.TitleOptionAdapter;

/**
 * The image-title tab: one of the chosen images on its style's background.
 */
public class ImageTitleFragment extends Fragment {
    public static final String FRAME_PREFIX = "image_title";

    public static boolean editMode = true;
    public static View hintLayout;
    private static TitleView titleView;

    public TitleImageAdapter imageSelector;
    public TitleOptionAdapter optionsHolder;

    public static TitleView getTitleView() {
        return titleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_title, container, false);
        // The image_title prefix keeps this preview's saved frames apart from the text tab's
        // frames when saveFrames deletes old files.
        titleView = new TitleView(getContext(), FRAME_PREFIX);
        ((ViewGroup) view.findViewById(R.id.flTitlePreview)).addView(titleView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hintLayout = view.findViewById(R.id.tvTitleHint);
        RecyclerView imagesView = view.findViewById(R.id.rvTitleImages);
        imagesView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imageSelector = new TitleImageAdapter(this, MyApplication.getInstance().getSelectedImages());
        imagesView.setAdapter(imageSelector);
        RecyclerView optionsView = view.findViewById(R.id.rvTitleOptions);
        optionsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // false marks this list as the image tab's options; the text tab passes true.
        optionsHolder = new TitleOptionAdapter((AddTitleActivity_loveVedioMaker) getActivity(), this, false, TextTitleFragment.STYLE_COLORS);
        optionsView.setAdapter(optionsHolder);
        // Deferred with post, so the keyboard is hidden only after this view is attached.
        view.post(new HideTitleKeyboardRunnable(this, view));
        return view;
    }

    /** Makes the image at path the title's image. */
    public void setImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half the width and half the height, a quarter of the pixels; for example, a
        // 4000x3000 photo becomes 2000x1500.
        options.inSampleSize = 2;
        // If the file cannot be decoded, decodeFile gives null, the preview shows no image, and
        // the hint below is still hidden.
        titleView.setImage(BitmapFactory.decodeFile(path, options));
        hintLayout.setVisibility(View.GONE);
    }

    /** Shows the style option that the host holds for the image title. */
    public void applySelection() {
        // Reads imageOption from the host, so the host activity must be an
        // AddTitleActivity_loveVedioMaker.
        titleView.setBackgroundOption(((AddTitleActivity_loveVedioMaker) getActivity()).imageOption);
    }

    /** Back to no image in the default style. */
    public void clear() {
        titleView.setImage(null);
        titleView.setSticker(0);
        // -1 leaves no thumbnail highlighted; notifyDataSetChanged then redraws all thumbnails.
        imageSelector.selectedIndex = -1;
        imageSelector.notifyDataSetChanged();
        // The style is read back from the host's imageOption; this method does not change that
        // value itself.
        applySelection();
        optionsHolder.notifyDataSetChanged();
        hintLayout.setVisibility(View.VISIBLE);
    }
}
