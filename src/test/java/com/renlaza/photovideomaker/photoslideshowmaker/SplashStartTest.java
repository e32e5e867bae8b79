/*
 * Robolectric tests of the splash start-up. The FirebaseDatabase used here takes its data from a
 * JSON file named by the FirebaseDatabase.DATA_SETTING system property, with
 * FirebaseDatabase.DEFAULT_DATA as the shipped file. useDataWith writes a changed copy and points
 * the property at it, and restoreDataFile clears the property after each test so that later tests
 * read the shipped file. runSplash builds the splash and drains the main looper so that reading
 * the config, saving it into PrefsManager and starting home have all happened. uploadedTokens
 * reads the token node back the same way the app writes it.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.PrefsManager;

/**
 * The start: the splash reads the remote config from the database stand-in's data file, saves it
 * and opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @After
    public void restoreDataFile() {
        // Clearing the property sends the next test back to the shipped data file.
        System.clearProperty(FirebaseDatabase.DATA_SETTING);
    }

    /** Points the database stand-in at a copy of the shipped data file with one config value changed. */
    static void useDataWith(String key, String value) throws Exception {
        // Only the one key inside the Nature_Effect_Photo_Video_Maker_KT object changes; every
        // other config value stays as shipped.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(FirebaseDatabase.DEFAULT_DATA).toPath()), StandardCharsets.UTF_8));
        data.getJSONObject("Nature_Effect_Photo_Video_Maker_KT").put(key, value);
        // The copy is a temporary file, removed when the JVM exits.
        File copy = File.createTempFile("firebase", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.DATA_SETTING, copy.getPath());
    }

    static SplashActivity_loveVedioMaker runSplash() {
        SplashActivity_loveVedioMaker splash = Robolectric.buildActivity(SplashActivity_loveVedioMaker.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void splashSavesTheConfigAndOpensHome() throws Exception {
        useDataWith("url", "http://127.0.0.1:18080/changed/");
        SplashActivity_loveVedioMaker splash = runSplash();

        assertEquals("http://127.0.0.1:18080/changed/", PrefsManager.getUrl());
        // Server address from the standin.port property, 18080 when unset; the data and video
        // array links follow it rather than the changed url.
        String server = "http://127.0.0.1:" + System.getProperty("standin.port", "18080");
        assertEquals(server + "/data/", PrefsManager.getDataUrl());
        assertEquals(server + "/api/Template/VideoArray", PrefsManager.getVideoArray());
        assertEquals("http://ads.example/sponsored.png", PrefsManager.getAdImg());
        assertEquals("ca-app-pub-0000000000000000/0000000002", PrefsManager.getFull());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity_Animation_loveVedioMaker.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tokenIsUploadedOncePerInstall() throws Exception {
        useDataWith("url", "http://127.0.0.1:18080/api/");
        // Two splash runs must upload only one token, and that token must equal the one saved in
        // preferences.
        runSplash();
        runSplash();

        List<String> tokens = uploadedTokens();
        assertEquals(1, tokens.size());
        assertNotNull(PrefsManager.getFcmTokenId());
        assertEquals(PrefsManager.getFcmTokenId(), tokens.get(0));
    }

    @Test
    public void unreadableConfigStillOpensHome() {
        // A path that does not exist: the config cannot be read, url stays the empty string, and
        // home still opens.
        System.setProperty(FirebaseDatabase.DATA_SETTING, "stubs/firebase/missing.json");
        SplashActivity_loveVedioMaker splash = runSplash();

        assertEquals("", PrefsManager.getUrl());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity_Animation_loveVedioMaker.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static List<String> uploadedTokens() {
        final List<String> tokens = new ArrayList<>();
        // A single-value listener on the token node; idling the looper runs its callback before
        // the list is returned, and a cancelled read leaves the list empty.
        FirebaseDatabase.getInstance().getReference("Nature_Effect_Photo_Video_Maker_KT_FCM")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot upload : snapshot.getChildren()) {
                            // Each uploaded child stores its token under token_id.
                            tokens.add(upload.child("token_id").getValue(String.class));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return tokens;
    }
}
