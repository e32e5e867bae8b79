package app.notification;

import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.renlaza.photovideomaker.photoslideshowmaker.Notification.MessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.PrefsManager;
import stub.server.StandInServer;
import testutil.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void messageLoadsInterstitialAndReportsTheTokenWhenItFails() throws Exception {
        TestDevice.mainThreadCallbacks();
        StandInServer.start();
        PrefsManager.setUrl("http://127.0.0.1:" + StandInServer.port() + "/api/");
        PrefsManager.setFbFull("000000000000000_000000000000005");
        // The splash keeps the install's token.
        final String token = FirebaseInstanceId.getInstance().getToken();
        PrefsManager.setFcmTokenId(token);

        final MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        // Right after the message the ad is only being requested, so it cannot report itself as
        // loaded yet.
        assertFalse(service.interstitialAd.isAdLoaded());

        // The network never fills; the load error sends the token report to the server.
        TestDevice.waitFor(() -> StandInServer.tokens.containsKey(token));
        // The server keeps each reported token mapped to the package name that came with it.
        assertEquals(service.getPackageName(), StandInServer.tokens.get(token));
    }
}
