/*
 * Builds the text-title tab: a TitleView preview that TitleTextWatcher updates live from an
 * EditText, and a row of style options taken from STYLE_COLORS, which the image tab also uses.
 * Like the image tab, it keeps the preview and the hint in static fields, so getTitleView and
 * hintLayout refer to the most recently created view. applySelection and clear depend on those
 * fields, so onCreateView must run first.
 */
package app.video.listeners;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.Arrays;
import java.util.List;

import app.gallery.TitleOptionAdapter;

/**
 * The text-title tab: the typed title on its style's background, in the chosen font.
 */
public class TextTitleFragment extends Fragment {
    /**
     * Prefix of this tab's frame files; TitleView.saveFrames deletes and writes only files that
     * start with it.
     */
    public static final String FRAME_PREFIX = "text_title";
    /** The style options of both titles: background colours, 0 for the default. */
    public static final List<Integer> STYLE_COLORS = Arrays.asList(0, 0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFF8E24AA, 0xFFFB8C00);

    public static boolean editMode = true;
    public static View hintLayout;
    private static TitleView titleView;

    public EditText titleInput;
    public TitleOptionAdapter optionsHolder;

    public static TitleView getTitleView() {
        return titleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_title, container, false);
        titleView = new TitleView(getContext(), FRAME_PREFIX);
        ((ViewGroup) view.findViewById(R.id.flTitlePreview)).addView(titleView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hintLayout = view.findViewById(R.id.tvTitleHint);
        titleInput = view.findViewById(R.id.etTitle);
        titleInput.addTextChangedListener(new TitleTextWatcher());
        RecyclerView optionsView = view.findViewById(R.id.rvTitleOptions);
        optionsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // true marks this list as the text tab's options.
        optionsHolder = new TitleOptionAdapter((AddTitleActivity_loveVedioMaker) getActivity(), this, true, STYLE_COLORS);
        optionsView.setAdapter(optionsHolder);
        return view;
    }

    /** Shows the style option that the host holds for the text title. */
    public void applySelection() {
        // Reads textOption from the host, which must be an AddTitleActivity_loveVedioMaker.
        titleView.setBackgroundOption(((AddTitleActivity_loveVedioMaker) getActivity()).textOption);
    }

    /** Back to an empty title in the default style. */
    public void clear() {
        // setText fires TitleTextWatcher, which pushes the empty text into the preview; the
        // watcher never shows the hint, so clear makes it visible at the end.
        titleInput.setText("");
        // Restores the typeface a new TitleView starts with.
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSticker(0);
        applySelection();
        optionsHolder.notifyDataSetChanged();
        hintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class that writes to the static titleView and hintLayout, so it updates whichever
     * preview was created last.
     */
    class TitleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the setText("") call from clear.
            titleView.setText(s.toString());
            // The hint is only ever hidden here, never shown again; deleting all the text by hand
            // leaves it hidden until clear runs.
            if (s.length() > 0) {
                hintLayout.setVisibility(View.GONE);
            }
        }
    }
}
