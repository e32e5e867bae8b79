/*
 * Retrofit callback for a StatusResponse request made for MessagingService; it ignores every
 * response and only logs failures.
 */
package app.notification;

import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.Notification.MessagingService;

import app.video.listeners.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationApiCallback implements Callback<StatusResponse> {
    public final MessagingService service;

    public NotificationApiCallback(MessagingService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        // Appending an empty string turns a null message into the text null.
        Log.d("SucessApi", t.getMessage() + "");
    }
}
