/*
 * Lists every MovieTheme as a thumbnail and ticks the one stored in MyApplication.selectedTheme.
 * Binding attaches a ThemeClickListener per row; that listener switches the theme, calls
 * deleteThemeFiles to clear the old theme's files on a background thread, and calls
 * notifyDataSetChanged so the tick moves.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.theme.MovieTheme;
import app.util.ThemeStore;
import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    /**
     * Shared application object; its selectedTheme decides which row is ticked.
     */
    public MyApplication application = MyApplication.getInstance();
    public ImageToVideoMakerActivity_loveVedioMaker activity;
    public LayoutInflater inflater;
    public ThemeStore themeStore;
    public ArrayList<MovieTheme> themes;

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public ImageView thumbnail;
        public TextView nameLabel;
        public View clickableView;

        public ThemeViewHolder(View view) {
            super(view);
            this.selectBox = view.findViewById(R.id.cbSelect);
            this.thumbnail = view.findViewById(R.id.ivThumb);
            this.nameLabel = view.findViewById(R.id.tvThemeName);
            this.clickableView = view.findViewById(R.id.clickableView);
        }
    }

    public ThemeAdapter(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
        // Themes appear in MovieTheme declaration order, held in a resizable list that getThemes
        // exposes directly.
        this.themes = new ArrayList<>(Arrays.asList(MovieTheme.values()));
        this.inflater = LayoutInflater.from(activity);
        this.themeStore = ThemeStore.getInstance(this.activity);
    }

    /**
     * Starts a thread that deletes the files of the named theme.
     */
    public void deleteThemeFiles(String themeName) {
        // Returns at once, so the files may still be in the middle of deletion when the caller
        // goes on.
        new DeleteThemeFilesThread(this, themeName).start();
    }

    public ArrayList<MovieTheme> getThemes() {
        return this.themes;
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeViewHolder(this.inflater.inflate(R.layout.movie_theme_items, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder themeViewHolder, int i) {
        MovieTheme theme = this.themes.get(i);
        // Glide is tied to the application context here, so loads are not cancelled with the
        // activity's lifecycle.
        Glide.with(this.application).load(theme.getThumbnailRes()).into(themeViewHolder.thumbnail);
        themeViewHolder.nameLabel.setSelected(true);
        themeViewHolder.nameLabel.setText(theme.toString());
        themeViewHolder.nameLabel.setVisibility(View.GONE);
        // Compared by identity, which picks out exactly one row because MovieTheme values are enum
        // constants.
        themeViewHolder.selectBox.setChecked(theme == this.application.selectedTheme);
        // The checkbox appears only on the selected row and is hidden everywhere else.
        if (themeViewHolder.selectBox.isChecked()) {
            themeViewHolder.selectBox.setVisibility(View.VISIBLE);
        } else {
            themeViewHolder.selectBox.setVisibility(View.GONE);
        }
        // The position captured here is used to read themes when the row is tapped.
        themeViewHolder.clickableView.setOnClickListener(new ThemeClickListener(this, i));
    }
}
