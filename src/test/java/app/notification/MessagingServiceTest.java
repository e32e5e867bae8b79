package app.notification;

import android.os.Bundle;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.google.firebase.messaging.RemoteMessage;
import com.renlaza.photovideomaker.photoslideshowmaker.Notification.MessagingService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ads.PrefsManager;
import testutil.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void messageLoadsInterstitialAndLogsItsLoadFailure() throws Exception {
        TestDevice.mainThreadCallbacks();
        final BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
                byte[] reply = "{}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        server.start();
        try {
            PrefsManager.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
            PrefsManager.setFbFull("000000000000000_000000000000005");
            PrefsManager.setFcmTokenId("token-1");

            MessagingService service = Robolectric.setupService(MessagingService.class);
            service.onMessageReceived(new RemoteMessage(new Bundle()));

            assertFalse(service.interstitialAd.isAdLoaded());

            // The network never fills, which reaches the service's ad listener as a load error.
            new NotificationAdListener(service).onError(service.interstitialAd, AdError.NO_FILL);
            String request = requests.poll(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("POST /api/ fcm_id=token-1&package_name=" + service.getPackageName(), request);
        } finally {
            server.stop(0);
        }
    }
}
