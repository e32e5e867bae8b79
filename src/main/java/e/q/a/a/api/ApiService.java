package e.q.a.a.api;

import app.video.listeners.StatusResponse;
import app.category.CategoryResponse;
import app.video.response.ApiResponse;
import app.video.model.VideoResponse;

import m.b.e_2;
import m.b.o;
import m.b.x;

/**
 * Obtained through ApiServiceFactory, whose base URL is fixed by the first call; every method also
 * takes adminUrl as its first argument.
 */
public interface ApiService {

    // Config (VideoResponse)
    @o
    m.b_2<VideoResponse> getConfig(@x String adminUrl);

    // App name (ApiResponse)
    @e_2
    @o
    m.b_2<ApiResponse> getAppName(
            @x String adminUrl,
            @m.b.c_2("App_Name") String appName
    );

    // Version info (CategoryResponse)
    @e_2
    @o
    m.b_2<CategoryResponse> getVersionCode(
            @x String adminUrl,
            @m.b.c_2("package_name") String packageName,
            @m.b.c_2("v_code") int versionCode
    );

    // FCM token (StatusResponse)
    @e_2
    @o
    m.b_2<StatusResponse> registerFcm(
            @x String adminUrl,
            @m.b.c_2("fcm_id") String fcmToken,
            @m.b.c_2("package_name") String packageName
    );
}
