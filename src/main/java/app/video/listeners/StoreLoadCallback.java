/*
 * Handles the store's theme-list reply. For a successful reply whose message flag is true, it
 * turns each received video entry into a MediaOption. Only themes whose folder under the unzip
 * directory does not exist yet are kept, and a two-column grid is installed with a new
 * StoreAdapter. List and empty-text visibility is set per entry, so the last entry decides what
 * shows. Failed replies, a false message flag or a missing list close the wait dialog, and a
 * network failure also shows a short toast.
 */
package app.video.listeners;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.video.model.MediaOption;
import app.video.model.VideoResponse;

import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.ArrayList;

/**
 * Loads the downloadable theme list, then fills the RecyclerView with the
 * themes that are not unzipped yet.
 */
public class StoreLoadCallback implements Callback<VideoResponse> {

    public final StoreActivity activity;

    public StoreLoadCallback(StoreActivity host) {
        this.activity = host;
    }

    @Override
    public void onResponse(Call<VideoResponse> request, Response<VideoResponse> response) {
        if (response.isSuccessful()) {
            VideoResponse payload = response.body();

            if (payload != null) {
                if (payload.getMessage()) {
                    // The raw cast stores whatever list type getVideos returns as the activity's
                    // themeCategories.
                    activity.themeCategories = (ArrayList) payload.getVideos();

                    if (activity.themeCategories != null) {
                        // themeList is cleared and adShown reset, so each load rebuilds the list
                        // from this reply alone.
                        activity.themeList.clear();
                        StoreActivity.adShown = false;

                        for (int i = 0; i < activity.themeCategories.size(); ++i) {
                            String appFolder = activity.getString(R.string.mainFolder);
                            String unzipSub = activity.getString(R.string.theme_folder);
                            // The unzip directory is external storage plus the mainFolder string
                            // plus "/unzipFolder"; it is created if missing and then checked for
                            // each theme.
                            File unzipDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + appFolder + "/unzipFolder");
                            if (!unzipDir.exists()) {
                                unzipDir.mkdir();
                            }

                            String themePath = unzipDir.getPath() + File.separator + activity.themeCategories.get(i).getName();
                            Log.e("StoreActivity", "sb3.toString =" + themePath);
                            File themeDir = new File(themePath);
                            // A theme is listed only while its folder, named after the theme, is
                            // absent, so themes already unzipped are left out.
                            if (!themeDir.exists()) {
                                MediaOption createTheme = new MediaOption();
                                createTheme.setId(activity.themeCategories.get(i).getId().intValue());
                                createTheme.setName(activity.themeCategories.get(i).getName());
                                // The GIF link becomes the download URL, and the thumb link serves
                                // as both the preview and the thumbnail URL.
                                createTheme.setDownloadUrl(activity.themeCategories.get(i).getGif());
                                createTheme.setPreviewUrl(activity.themeCategories.get(i).getThumb());
                                createTheme.setThumbUrl(activity.themeCategories.get(i).getThumb());
                                createTheme.setFolderName(activity.themeCategories.get(i).getName());
                                activity.themeList.add(createTheme);
                                activity.recyclerView.setVisibility(View.VISIBLE);
                                activity.noDataText.setVisibility(View.GONE);
                                // adShown records that at least one theme was listed in this
                                // load, so later already-downloaded themes keep the list visible.
                                StoreActivity.adShown = true;
                            } else if (!StoreActivity.adShown) {
                                // Example: for themes A (unzipped), B (new) and C (unzipped), A
                                // hides the list and shows the empty text. B then shows the list
                                // and sets adShown, and C keeps the list visible. If all themes
                                // are unzipped, the empty text stays.
                                activity.noDataText.setVisibility(View.VISIBLE);
                                activity.recyclerView.setVisibility(View.GONE);
                            } else {
                                activity.recyclerView.setVisibility(View.VISIBLE);
                                activity.noDataText.setVisibility(View.GONE);
                            }
                        }

                        activity.dismissWaitDialog();
                        // The adapter is rebuilt on each load, and StoreItemClickHandler handles
                        // row clicks.
                        activity.themeAdapter = new StoreAdapter(activity, activity.themeList,
                                new StoreItemClickHandler(this));
                        activity.recyclerView.setLayoutManager(new GridLayoutManager(
                                activity, 2));
                        activity.recyclerView.setAdapter(activity.themeAdapter);
                    } else {
                        activity.dismissWaitDialog();
                    }
                } else {
                    activity.dismissWaitDialog();
                }
            }
        } else {
            activity.dismissWaitDialog();
        }
    }

    @Override
    public void onFailure(Call<VideoResponse> request, Throwable error) {
        activity.dismissWaitDialog();
        Toast.makeText(activity, "Fail", Toast.LENGTH_SHORT).show();
    }
}
