/*
 * Retrofit interface for four form or bare POST calls to an admin endpoint: fetching config,
 * sending the app name, checking the version by package, and registering an FCM token. Each call
 * takes its endpoint as @Url, resolved against the Retrofit base URL, and Gson decodes each reply
 * into its response type.
 */
package e.q.a.a.api;

import app.video.listeners.StatusResponse;
import app.category.CategoryResponse;
import app.video.response.ApiResponse;
import app.video.model.VideoResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    // Config (VideoResponse)
    @POST
    Call<VideoResponse> getConfig(@Url String adminUrl);

    // App name (ApiResponse)
    @FormUrlEncoded
    @POST
    Call<ApiResponse> getAppName(
            @Url String adminUrl,
            @Field("App_Name") String appName
    );

    // Version info (CategoryResponse)
    @FormUrlEncoded
    @POST
    Call<CategoryResponse> getVersionCode(
            @Url String adminUrl,
            @Field("package_name") String packageName,
            @Field("v_code") int versionCode
    );

    // FCM token (StatusResponse)
    @FormUrlEncoded
    @POST
    Call<StatusResponse> registerFcm(
            @Url String adminUrl,
            @Field("fcm_id") String fcmToken,
            @Field("package_name") String packageName
    );
}
