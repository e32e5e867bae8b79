/*
 * Retrofit callback for the video list request. On a reply it stores the body on the activity,
 * puts its item list into the activity's adapter, refreshes the adapter and then dismisses the
 * loading dialog. On a failure it dismisses the dialog and shows the error message in a toast.
 */
package app.lyrical.listeners;

import android.widget.Toast;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ui.misc.LoadingDialogFragment;
import app.video.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** API response → fill the activity's adapter and dismiss the loading dialog. */
public class LyricalResponseCallback implements Callback<ApiResponse> {
    public final LyricalActivity activity;
    public final LoadingDialogFragment loadingDialog;

    public LyricalResponseCallback(LyricalActivity activity, LoadingDialogFragment loadingDialog) { this.activity = activity; this.loadingDialog = loadingDialog; }

    /**
     * Each step has its own try, so a failed adapter update does not stop loadingDialog.dismiss() from being
     * called.
     */
    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            try {
                // body() is null for a non-2xx reply, so apiResponse becomes null; the getData()
                // call below then throws, the inner catch handles it and the adapter keeps its old
                // items.
                activity.apiResponse = response.body();

                try{
                    activity.adapter.setVideos(response.body().getData().getItems());
                    activity.adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }


                try {
                    loadingDialog.dismiss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable throwable) {
        // Dismissal runs first, so the dialog closes before the toast appears.
        loadingDialog.dismiss();
        Toast.makeText(activity, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
