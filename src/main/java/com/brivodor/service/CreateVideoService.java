/*
 * Renders a video from the user's selected images by building an ffmpeg argument list and running
 * it on the IntentService worker thread. onHandleIntent reads the video name, initializes the
 * shared application object, then picks one of three renderers: a frame-list slideshow when
 * AppConfig.templatePath is null, a zoompan/fade template render when AdManager.templateMode is
 * "lyrical", or a command assembled from the JSON settings object otherwise. Each renderer joins
 * its arguments into one string with spaces escaped and passes it to FFmpeg.execute, along with
 * the expected length in microseconds and a callback. Instance fields such as totalSeconds,
 * concatListFile and audioFile carry state between steps, so prepareFrames must run before the
 * slideshow command reads concatListFile, and totalSeconds must be set before progress is parsed
 * or ffmpeg is started. The static append helpers write the text lists in the temp directory that
 * ffmpeg's concat demuxer reads as inputs.
 */
package com.brivodor.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import core.slideshow.task.CompletionCallback;
import core.slideshow.task.ConversionCallback;
import core.slideshow.task.ProgressRunnable;
import core.slideshow.util.BitmapScaler;
import app.ads.AdManager;
import app.ui.misc.AppConfig;
import app.media.AppPaths;
import ffmpeg.FFmpeg;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class CreateVideoService extends IntentService {
    /**
     * Both notification branches post under this id, so a later notification replaces the earlier
     * one instead of stacking.
     */
    public static final int NOTIFICATION_ID = 1001;
    public MyApplication app;
    /**
     * Set from AppConfig.settingsObject at the start of renderJsonVideo's parsing step.
     */
    public JSONObject config;
    /**
     * Written by renderLyricalVideo and renderJsonVideo; the slideshow path keeps its output path
     * in a local variable instead.
     */
    public String outputPath = "";
    /**
     * Used only as text inside the lyrical filter graph, together with videoWidth, to give a
     * 540x960 frame; the slideshow uses MyApplication's sizes instead.
     */
    public String videoHeight = "960";
    /**
     * Comes from the "VideoName" intent extra and may be null; generateOutputName appends ".mp4"
     * to this field in place.
     */
    public String videoName;
    public String videoWidth = "540";
    /**
     * Android creates the service through this no-argument constructor; the class name becomes the
     * worker thread's name.
     */
    public CreateVideoService() {
        this(CreateVideoService.class.getName());
    }

    private class EmptyHolder {
        public EmptyHolder() {
        }
    }
    public CreateVideoService(String name) {
        super(name);
    }
    /**
     * Appends one line to temp.txt, the concat list that prepareFrames fills with music entries.
     * The directory and file are created on demand. Each call opens the file, writes the text and
     * a newline, and closes it again. An IOException is printed and swallowed, so a failed write
     * silently drops that line.
     */
    public static void appendTempLog(String text) {
        if (!AppPaths.tempDir.exists()) {
            AppPaths.tempDir.mkdirs();
        }
        File logFile = new File(AppPaths.tempDir,"temp.txt");
        if (!logFile.exists())
        {
            try
            {
                logFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            // Append mode keeps earlier lines, which is why callers delete the file before
            // building a new list.
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Does the same as appendTempLog but writes to gif.txt, the concat list of GIF frames and
     * their durations.
     */
    public static void appendGifLog(String text) {
        if (!AppPaths.tempDir.exists()) {
            AppPaths.tempDir.mkdirs();
        }
        File logFile = new File(AppPaths.tempDir,"gif.txt");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("File append ");
        stringBuilder.append(text);
        if (!logFile.exists())
        {
            try
            {
                logFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Does the same as appendTempLog but writes to video.txt, the concat list of slideshow frames
     * and their durations.
     */
    public static void appendVideoLog(String text) {
        if (!AppPaths.tempDir.exists()) {
            AppPaths.tempDir.mkdirs();
        }
        File logFile = new File(AppPaths.tempDir,"video.txt");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("File append ");
        stringBuilder.append(text);
        if (!logFile.exists())
        {
            try
            {
                logFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    public IOException ioError;
    public Throwable lastError;
    /**
     * Points at temp.txt once prepareFrames has run; the slideshow commands that have music pass
     * it as a concat input.
     */
    public File concatListFile;
    /**
     * Expected output length in seconds. It is the divisor in parseProgress and is multiplied by
     * 1,000,000 for the duration argument of FFmpeg.execute.
     */
    public float totalSeconds;
    public NotificationCompat.Builder notificationBuilder;
    public String videoMaLog = "";
    /**
     * Returns the launcher mipmap on every API level.
     */
    private int getLaunchIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            return R.mipmap.ic_launcher;
        }
        return R.mipmap.ic_launcher;
    }
    /**
     * Builds an intent to the video play activity carrying cmdString as EXTRA_TEXT and
     * "FromNotify" under "KEY", then posts a notification that opens that intent. On Android O and
     * later the channel "4565" has to exist before notify, or the notification is not shown.
     * Calling createNotificationChannel again with an existing id does not create a second
     * channel.
     */
    private void showNotification(String cmdString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent intent = new Intent(this, ActivityVideoPlay_loveVedioMaker.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("KEY", "FromNotify");
            intent.putExtra(Intent.EXTRA_TEXT, cmdString);

            NotificationChannel notificationChannel = new NotificationChannel("4565", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);

            // FLAG_ONE_SHOT means the pending intent can be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "4565");
            builder.setContentTitle(getResources().getString(R.string.app_name))
                    .setSmallIcon(getLaunchIcon()).setContentText(getString(R.string.creating_video))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
            // Returns early so the pre-O branch below does not post a second notification.
            return;
        }

        // The pre-O path needs no channel. It adds the primary colour and a big-text style that
        // the O+ builder does not set.
        Intent intent = new Intent(this, ActivityVideoPlay_loveVedioMaker.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY", "FromNotify");
        intent.putExtra(Intent.EXTRA_TEXT, cmdString);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getString(R.string.creating_video))
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary)).setSmallIcon(getLaunchIcon())
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT))
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(getResources().getString(R.string.app_name))
                        .bigText(getString(R.string.creating_video)));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }
    /**
     * Returned for output chunks that carry no time stamp, so the reported progress holds its last
     * value instead of dropping to 0.
     */
    public int lastProgress = 0;
    /**
     * Matches ffmpeg's progress field, for example "time=00:01:05.40".
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";

    /**
     * Turns an ffmpeg output chunk into a percentage of totalSeconds. Every time stamp found is
     * also posted to the main thread as seconds, and the last match in the chunk decides the
     * result. For example, time=00:01:05.40 gives 0*3600 + 1*60 + 5.40 = 65.4 seconds; with
     * totalSeconds at 130.8 that is (65.4*100)/130.8 = 50. If totalSeconds is 0, the float
     * division gives Infinity (or NaN at second 0), which the int cast turns into
     * Integer.MAX_VALUE (or 0).
     */
    private int parseProgress(String result) {
        int progress = 0;

        Pattern r = Pattern.compile(this.timePattern);
        Matcher m = r.matcher(result);
        // A null or empty chunk, or one without "time=", leaves the progress where it was.
        if (TextUtils.isEmpty(result) || !result.contains("time=")) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("not contain time ");
            stringBuilder.append(result);
            return lastProgress;
        }
        while (m.find()) {
            System.out.println("WHILELOOPIN0");
            String match = m.group();
            int s = match.lastIndexOf('=');
            String timeStr = match.substring(s + 1);
            // A limit of -1 keeps every field; "00:01:05.40" splits into "00", "01" and "05.40",
            // with fractional seconds kept in the last field.
            String[] actualTime = timeStr.split(":", -1);

            float second = (Float.valueOf(actualTime[0]) * 3600) + (Float.valueOf(actualTime[1]) * 60) + Float.valueOf(actualTime[2]);
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("totalSecond:");
            stringBuilder2.append(second);

            progress = (int) ((second * 100) / totalSeconds);
            // Posts the raw seconds as well as computing the percentage, so the UI can show
            // elapsed time.
            postProgress(second);
        }
        // Stored so that the next chunk without a time stamp returns this same value.
        lastProgress = progress;
        return progress;
    }
    /**
     * Length in whole seconds. The lyrical path sets it from AppConfig.fps or a default of 30, and
     * the JSON path from element 1 of the "d" array.
     */
    public int videoSeconds = 0;
    /**
     * Writes the launcher icon as appDir/logo.png; the lyrical render adds it as an overlay input
     * when ads are enabled. The PNG format is lossless, so Bitmap.compress ignores the quality
     * value of 60.
     */
    private void saveLogo() {
        String exstoragePath = String.valueOf(AppPaths.appDir);
        File f = new File(exstoragePath, "logo.png");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        getResources().getDrawable(R.mipmap.ic_launcher);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(stream.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates the parent directories, then writes the watermark drawable as a PNG. The slideshow
     * commands that have music use this file as ffmpeg input 1.
     */
    private void saveWatermark(File f) {
        f.getParentFile().mkdirs();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
        try {
            FileOutputStream fo = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onHandleIntent(Intent intent) {
        // The lyrical and JSON renderers copy the picked images into this directory, so it must
        // exist before either of them runs.
        if (!AppPaths.imageCopyDir.exists())
        {
            AppPaths.imageCopyDir.mkdirs();
        }

        // When the extra is missing, videoName is null and generateOutputName falls back to a
        // time-stamped name.
        videoName = intent.getExtras().getString("VideoName");

        app = MyApplication.getInstance();
        // The renderers read the selected images, the music and the frame settings from this
        // application object.
        app.initialize();


        // The choice depends only on static settings: no template means the frame-list slideshow,
        // and a template in "lyrical" mode means the filter-graph render. Any other template is
        // treated as a JSON-driven command.
        if (AppConfig.templatePath == null)
        {
            renderSlideshowVideo();
        }
        else if (AdManager.templateMode.equals("lyrical"))
        {
            renderLyricalVideo();
        }
        else
        {
            renderJsonVideo();
        }
    }
    // Replaces the template placeholders with the matching ffmpeg keywords
    public String expandTokens(String command) {
        // Each replace is a literal String.replace, not a regex, and every placeholder is wrapped
        // in braces. For example, "{system} [0]{pythonf}" becomes "-filter_complex [0]fade".
        return command.replace("{pythoncomplex}", "filter_complex").
                replace("{pythonmerge}", "alphamerge").
                replace("{pythono}", "overlay").
                replace("{pythonz}", "zoom").
                replace("{pythonf}", "fade").
                replace("{system}", "-filter_complex").
                replace("{systembeta}", "alphamerge").
                replace("{sarlog}", "setsar").
                replace("{alphaversion}", "zoompan").
                replace("{scancode}", "fade").
                replace("{syscon}", "concat").
                replace("{logdash}", "overlay").
                replace("{dashcode}", "-map");
    }
    /**
     * ffmpeg progress is parsed on the service's worker thread, so the ProgressRunnable is posted
     * to the main looper, where UI updates must run. A new Handler is created for each call.
     */
    private void postProgress(float second) {
        new Handler(Looper.getMainLooper()).post(new ProgressRunnable(this, second));
    }
    /**
     * Set in prepareFrames to appDir/temp.mp3 when AppPaths.audioPath is empty, and to that path
     * otherwise.
     */
    public File audioFile;
    /**
     * Copies sourceFile byte for byte to destFile's path using FileChannel.transferTo, and returns
     * a File for that path. A missing source, or an output file that cannot be opened, throws
     * FileNotFoundException to the caller.
     */
    private File copyFile(File sourceFile, File destFile) throws IOException {
        File mediaFile;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        mediaFile = new File(destFile.getPath());
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(mediaFile).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Rethrown after printing; the renderers catch it and still list the destination path
            // as an ffmpeg input.
            throw e;
        }
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
        return mediaFile;
    }
    /**
     * Builds a filter graph whose inputs are ordered as follows: copied images 0..j-1, the
     * template at index j, and the logo at j+1 when ads are enabled. The template is scaled to
     * 540x960, and colorkey makes pixels near the given colour transparent (similarity 0.3, blend
     * 0.5). Each image is fitted and padded, animated with zoompan and fades, and the clips are
     * concatenated. The keyed template (with the logo, if any) is then overlaid on top. Audio is
     * taken from the template input, and -t limits the output to videoSeconds.
     */
    private void renderLyricalVideo() {
        ArrayList<String> commandLineAsList = new ArrayList<>();
        ArrayList<String> imgPath = new ArrayList<>();
        // This list is only used for its size, which equals the number of copied inputs.
        for (int i = 0; i < app.getSelectedImages().size(); i++) {
            imgPath.add(app.getSelectedImages().get(i).getImagePath());
        }
        ArrayList<String> finalImgPath = new ArrayList<>();
        for (int j = 0; j < app.getSelectedImages().size(); j++) {
            // Keeps the extension from the last dot. A path without a dot makes lastIndexOf return
            // -1, and substring then throws.
            String name = app.getSelectedImages().get(j).getImagePath().substring(app.getSelectedImages().get(j).getImagePath().lastIndexOf("."));
            // Digits in a SimpleDateFormat pattern are literal text, so the index is appended
            // after the seconds. This keeps names distinct when several copies are made within the
            // same second.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss" + j)
                    .format(new Date());
            File temp = new File(AppPaths.imageCopyDir, timeStamp + name);
            File mg = new File(app.getSelectedImages().get(j).getImagePath());
            try {
                copyFile(mg, temp);
            } catch (IOException e) {
                e.printStackTrace();
            }
            finalImgPath.add(temp.getAbsolutePath());
        }
        // Copy j becomes ffmpeg input j; the filter labels below rely on this order.
        for (int j = 0; j < finalImgPath.size(); j++) {
            commandLineAsList.add("-i");
            commandLineAsList.add(finalImgPath.get(j));
        }
        commandLineAsList.add("-i");
        commandLineAsList.add(AppConfig.templatePath);

        // The logo becomes input j+1, right after the template, which matches the "[j+1]" label in
        // the ads filter.
        if (AdManager.adsEnabled)
        {
            commandLineAsList.add("-i");
            String exstoragePath = String.valueOf(AppPaths.appDir);
            File f = new File(new StringBuilder().append(exstoragePath)
                    .append(File.separator).toString(), "logo.png");
            if (!f.exists())
                saveLogo();
            commandLineAsList.add(f.getAbsolutePath());
        }


        commandLineAsList.add("-filter_complex");
        StringBuilder initFilter = new StringBuilder();
        // j is both the image count and the index of the template input.
        int j = imgPath.size();
        // With ads, the logo is laid on the keyed template at x = 540-148, y = 0; without ads, the
        // keyed template itself is labelled im_ovrly.
        if (AdManager.adsEnabled)
            initFilter.append("[" + j + "]" + "scale=" + videoWidth + ":" + videoHeight
                    + ","
                    + "setsar=1[" + j + "_scalled];[" + j + "_scalled]colorkey=" + "0x2DB21A:"
                    + "0.3:0.5[im_ovrly];[im_ovrly][" + (j + 1)
                    + "]overlay=540-148:" + "0[ovrly];");
        else
            initFilter.append("[" + j + "]" + "scale=" + videoWidth + ":" + videoHeight
                    + ","
                    + "setsar=1[" + j + "_scalled];[" + j
                    + "_scalled]colorkey=" + "0x2DB21A:" + "0.3:0.5[im_ovrly];");


        StringBuilder scalingFilter = new StringBuilder();
        // Each image is shrunk to fit inside 540x960 with its aspect ratio kept, then centred by
        // padding. For example, a 1080x1080 image scales to 540x540 and is padded by (960-540)/2 =
        // 210 pixels above and below.
        for (int i = 0; i < j; i++) {
            scalingFilter
                    .append("[" + i + "]" + "scale=" + videoWidth
                            + ":" + videoHeight
                            + ":force_original_aspect_ratio=decrease"
                            + "," + "pad=" + videoWidth
                            + ":" + videoHeight + ":(ow-iw)/2:(oh-ih)/2"
                            + "," + "setsar=1[" + i
                            + "_scalled];");
        }
        initFilter.append(scalingFilter.toString());

        Log.d("staticSecond", "" + AppConfig.fps);
        // The value is read as the video length in seconds; without it, 30 seconds is used.
        if (AppConfig.fps != null) {
            int seconds = AppConfig.fps;
            videoSeconds = seconds;
            totalSeconds = seconds;
        } else {
            videoSeconds = 30;
            totalSeconds = 30;
        }
        StringBuilder transitionFilter = new StringBuilder();
        // Each clip gets 25*(videoSeconds/j) zoompan frames, using integer division, at zoompan's
        // default 25 fps. For example, 30 seconds and 4 images give 30/4 = 7, so d = 175 frames.
        // The zoom starts at 1.1 and falls by 0.0015 per frame, but never below 1.001. Every clip
        // except the first also fades in. With no selected images j is 0, and videoSeconds / j
        // throws ArithmeticException.
        for (int i = 0; i < j; i++) {
            if (i == 0)
                transitionFilter
                        .append("[0_scalled]" + "zoompan=z='if(lte(zoom,1.0),1.1,max(1.001,zoom-0.0015))':d=25*"
                                + videoSeconds / j + ":s=" + videoWidth + "x"
                                + videoHeight + ","
                                + "fade=t=out:st="
                                + (videoSeconds / j + 1) + ":d=1[v" + i
                                + "];");
            else
                transitionFilter
                        .append("[" + i + "_scalled]" + "zoompan=z='if(lte(zoom,1.0),1.1,max(1.001,zoom-0.0015))':d=25*"
                                + videoSeconds / j + ":s=" + videoWidth + "x"
                                + videoHeight + "," + "fade=t=in:st=0:d=1,"
                                + "fade=t=out:st="
                                + (videoSeconds / j + 1) + ":d=1" + "[v" + i
                                + "];");
        }
        initFilter.append(transitionFilter.toString());
        StringBuilder transitionInputs = new StringBuilder();
        for (int i = 0; i < j; i++) {
            transitionInputs.append("[v" + i + "]");
        }
        // Concatenates the clips in order, converts them to yuv420p, and overlays the keyed
        // template (im_ovrly, or ovrly with the logo) at 0:0 to produce base_video.
        initFilter.append(transitionInputs.toString())
                .append("concat=n=" + j + ":" + "v=1:a=0,format=yuv420p[concatenated_video]")
                .append(";[concatenated_video]")
                .append(!AdManager.adsEnabled ? "[im_ovrly]" : "[ovrly]")
                .append("overlay=0:0[base_video]");
        outputPath = new File(AppPaths.videoDir, generateOutputName()).getAbsolutePath();
        commandLineAsList.add(initFilter.toString());
        commandLineAsList.add("-map");
        commandLineAsList.add("[base_video]");
        commandLineAsList.add("-map");
        // The audio track comes from the template input at index j.
        commandLineAsList.add(j + ":a");
        commandLineAsList.add("-t");
        // Caps the output at videoSeconds, whatever length the inputs have.
        commandLineAsList.add(""+videoSeconds);
        commandLineAsList.add("-flags");
        commandLineAsList.add("+global_header");
        commandLineAsList.add(outputPath);
        executeFfmpeg(commandLineAsList.toArray(new String[commandLineAsList.size()]), outputPath);
    }
    /**
     * Writes a concat list of the prepared frames, each with its own duration, plus an optional
     * looping GIF list. It then picks one of four commands depending on whether there is music, a
     * frame image and a GIF. totalSeconds starts at secondsPerImage * imageCount - 1; for example,
     * 3 seconds per image and 5 images give 14.
     */
    private void renderSlideshowVideo() {
        long startTime = System.currentTimeMillis();
        String[] cmdArray;
        totalSeconds = this.app.getSecondsPerImage() * this.app.getSelectedImages().size() - 1;
        // The titles' frames lead the pictures' frames: their time is added, so every picture shows.
        for (int i = 0; i < this.app.framePaths.size(); i++) {
            if (this.app.framePaths.get(i).startsWith(AppPaths.titleFolder.getAbsolutePath())) {
                totalSeconds += this.app.getSecondsPerImage() / 30.0F;
            }
        }
        // Sets concatListFile and audioFile and writes the music list; the command branches below
        // read concatListFile.
        prepareFrames();
        // Wait until all frame images have been written
        while (!ImageCreatorService.isFinished)
        {

        }
        // This is the list appendVideoLog writes; it becomes ffmpeg input 0 in every branch.
        File frameListFile = new File(AppPaths.tempDir, "video.txt");
        File watermarkFile = new File(AppPaths.watermarkDir, "watermark.png");
        if (!watermarkFile.exists()) {
            saveWatermark(watermarkFile);
        }

        // Deleted so the append-mode writes below start a fresh list.
        frameListFile.delete();
        float videoTemp = 0;
        // Each frame adds a "file 'path'" line followed by a "duration" line. A frame normally
        // lasts secondsPerImage/30 seconds. When extendEdgeFrames is set, the first 30 and last 30
        // frames last (secondsPerImage + extraDuration)/30. For example, 3 seconds per image with
        // an extra 2 gives edge frames of 5/30 ≈ 0.167 s and middle frames of 0.1 s. videoTemp
        // sums these durations.
        for (int i = 0; i < this.app.framePaths.size(); ++i) {
            System.out.println("WHILELOOPIN1");
            appendVideoLog(String.format("file '%s'", new Object[] {this.app.framePaths.get(i)}));
            if (!MyApplication.extendEdgeFrames) {
                appendVideoLog("duration " + this.app.getSecondsPerImage() / 30.0F);
                videoTemp += this.app.getSecondsPerImage() / 30.0F;
            } else if (i < 30) {
                appendVideoLog("duration " + (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F);
                videoTemp += (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F;
            } else if (i < this.app.framePaths.size() - 30) {
                appendVideoLog("duration " + this.app.getSecondsPerImage() / 30.0F);
                videoTemp += this.app.getSecondsPerImage() / 30.0F;
            } else {
                appendVideoLog("duration " + (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F);
                videoTemp += (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F;
            }
            Log.d("sumSecond123", " VideoGetcategory : " + videoTemp);
        }

        String gifFramesDir = ImageToVideoMakerActivity_loveVedioMaker.gifFramesDir;
        int gifLength = 0;
        File gifListFile = null;
        if (gifFramesDir != null) {
            // Takes the last path segment as the frame prefix; for a directory ".../sparkle" the
            // frames are expected to be named sparkle1.png, sparkle2.png, and so on.
            String gifName = gifFramesDir.substring(gifFramesDir.lastIndexOf('/') + 1, gifFramesDir.length());
            gifListFile = new File(AppPaths.tempDir , "gif.txt");
            gifListFile.delete();
            float gifTemp = 0;
            // Frames are listed from index 1, and the loop restarts at 1 when a file is missing.
            // It breaks once the summed GIF duration reaches videoTemp, so the GIF list is at
            // least as long as the frame list.
            for(int i = 1; i < 500; i++) {
                String gifPath = gifFramesDir + File.separator + gifName + i + ".png";
                File newFile = new File(gifPath);
                if (!newFile.exists()){
                    Log.d("ImageNotExist", ""+gifLength);
                    // Start again from the first frame so the GIF loops
                    i = 1;
                }
                System.out.println("WHILELOOPIN1");
                appendGifLog(String.format("file '" + gifFramesDir+ File.separator +gifName + i + ".png" + "'"));
                String durationLine;
                // Uses the same duration rule as the frame list, but the edge test compares the
                // GIF index i with the number of slideshow frames.
                if (!MyApplication.extendEdgeFrames) {
                    durationLine = "duration "+ this.app.getSecondsPerImage() / 30.0F;
                    appendGifLog(durationLine);
                    gifTemp += this.app.getSecondsPerImage() / 30.0F;
                } else if (i < 30) {
                    durationLine = "duration "+ (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F;
                    appendGifLog(durationLine);
                    gifTemp += (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F;
                } else if (i < this.app.framePaths.size() - 30) {
                    durationLine = "duration "+ this.app.getSecondsPerImage() / 30.0F;
                    appendGifLog(durationLine);
                    gifTemp += this.app.getSecondsPerImage() / 30.0F;
                } else {
                    durationLine = "duration "+ (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F;
                    appendGifLog(durationLine);
                    gifTemp += (this.app.getSecondsPerImage() + this.app.extraDuration) / 30.0F;
                }
                if (gifTemp >= videoTemp){
                    break;
                }
                Log.d("sumSecond", "Gif : "+ gifTemp);
                Log.d("ImageNotExist", "gifPathdd  : " + durationLine);
            }
        }
        String outputVideoPath = new File(AppPaths.videoDir, generateOutputName()).getAbsolutePath();
        // Without music, the command only encodes the frame list at 30 fps with libx264; it has no
        // watermark, overlay or audio input, and -y overwrites an existing file.
        if (this.app.getMusicData() == null)
        {
            cmdArray = new String[16];
            AppPaths.frameFile.getAbsolutePath();
            cmdArray[0] = "-y";
            cmdArray[1] = "-f";
            cmdArray[2] = "concat";
            cmdArray[3] = "-safe";
            cmdArray[4] = "0";
            cmdArray[5] = "-i";
            cmdArray[6] = frameListFile.getAbsolutePath();
            cmdArray[7] = "-r";
            cmdArray[8] = "30";
            cmdArray[9] = "-c:v";
            cmdArray[10] = "libx264";
            cmdArray[11] = "-preset";
            cmdArray[12] = "ultrafast";
            cmdArray[13] = "-pix_fmt";
            cmdArray[14] = "yuv420p";
            cmdArray[15] = outputVideoPath;
        }
        else if (this.app.getFrameResId() != 0)
        {
            File thumbFile = AppPaths.frameFile;
            // The frame PNG is created once and reused by later renders.
            if (!thumbFile.exists()) {
                try {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), this.app.getFrameResId());
                    // The frame is resized only when its size differs from the video size.
                    if ((b.getWidth() != MyApplication.videoWidth) || (b.getHeight() != MyApplication.videoHeight)) {
                        b = BitmapScaler.resize(b, MyApplication.videoWidth, MyApplication.videoHeight);
                    }
                    FileOutputStream out = new FileOutputStream(thumbFile);
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    b.recycle();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String seconds =String.valueOf(totalSeconds);
            // Without a GIF, the inputs are: 0 frames, 1 frame image, 2 watermark, 3 music list.
            // The first overlay puts input 1 on input 0. The watermark is then placed at the
            // bottom-right, but enable='between(t,T,T)' with T = totalSeconds makes it active only
            // at time T. The -r value is 30/secondsPerImage, which gives 10 for 3 seconds per
            // image.
            if (gifListFile == null)
                cmdArray = new String[] {"-r", String.valueOf(30.0F / this.app.getSecondsPerImage()), "-f", "concat", "-safe", "0",
                        "-i", frameListFile.getAbsolutePath(), "-i",
                        AppPaths.frameFile.getAbsolutePath(), "-i", watermarkFile.getAbsolutePath(), "-f",
                        "concat", "-safe", "0", "-i", concatListFile.getAbsolutePath(),
                        "-filter_complex", "overlay[tmp];[tmp]overlay=W-w:H-h:enable='between(t,"
                        + this.totalSeconds + "," + this.totalSeconds + ")'",
                        "-strict", "experimental", "-r", String.valueOf(30.0F / this.app.getSecondsPerImage()), "-t", "30",
                        "-t", seconds, "-c:v", "libx264","-preset","ultrafast", "-pix_fmt", "yuv420p", "-ac", "2",
                        outputVideoPath};
            else {
                // With a GIF, the inputs are: 0 frames, 1 watermark, 2 music list, 3 GIF list, 4
                // frame image. The GIF is scaled to the video size. The watermark goes 10 pixels
                // in from the bottom-right corner, then the GIF and finally the frame image are
                // laid over the whole picture.
                cmdArray = new String[]{"-f", "concat", "-safe", "0",
                        "-i", frameListFile.getAbsolutePath(), "-i", watermarkFile.getAbsolutePath(), "-f",
                        "concat", "-safe", "0", "-i", concatListFile.getAbsolutePath(),
                        "-f", "concat", "-safe", "0", "-i", gifListFile.getAbsolutePath(),
                        "-i", AppPaths.frameFile.getAbsolutePath(),
                        "-filter_complex", "[3:v]scale=" + MyApplication.videoWidth + ":" + MyApplication.videoHeight
                        + "[3_scalled];[0:v][1:v]overlay=main_w-overlay_w-10:main_h-overlay_h-10:enable='between(t,"
                        + this.totalSeconds + "," + this.totalSeconds + ")'[out_vid];[out_vid][3_scalled]overlay=0:0[out];[out][4:v]overlay=0:0",
                        "-strict", "experimental", "-t", String.valueOf(totalSeconds), "-c:v", "libx264",
                        "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2",
                        outputVideoPath};
            }
        }
        else if (gifFramesDir != null)
        {

            // Same as the GIF branch above, but with no frame image input, so the output of the
            // GIF overlay is the final picture.
            cmdArray = new String[]{"-f", "concat", "-safe", "0",
                    "-i", frameListFile.getAbsolutePath(), "-i", watermarkFile.getAbsolutePath(), "-f",
                    "concat", "-safe", "0", "-i", concatListFile.getAbsolutePath(),
                    "-f", "concat", "-safe", "0", "-i", gifListFile.getAbsolutePath(),
                    "-filter_complex", "[3:v]scale="+MyApplication.videoWidth +":"+ MyApplication.videoHeight+"[3_scalled];[0:v][1:v]overlay=main_w-overlay_w-10:main_h-overlay_h-10:enable='between(t,"
                    + this.totalSeconds + "," + this.totalSeconds + ")'[out];[out][3_scalled]overlay=0:0",
                    "-strict", "experimental", "-t", String.valueOf(totalSeconds), "-c:v",
                    "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2", outputVideoPath};
        }
        else
        {
            // Music with neither a GIF nor a frame: the watermark is overlaid on the frames, and
            // the music list supplies the audio, downmixed to two channels by -ac 2.
            cmdArray = new String[] {"-f", "concat", "-safe", "0",
                    "-i", frameListFile.getAbsolutePath(), "-i",
                    watermarkFile.getAbsolutePath(), "-f", "concat", "-safe", "0",
                    "-i", concatListFile.getAbsolutePath(),"-filter_complex", "[0:v][1:v]overlay=main_w-overlay_w-10:main_h-overlay_h-10:enable='between(t,"
                    + this.totalSeconds + "," + this.totalSeconds + ")'",
                    "-strict", "experimental", "-t", String.valueOf(totalSeconds), "-c:v", "libx264","-preset","ultrafast", "-pix_fmt", "yuv420p", "-ac", "2",
                    outputVideoPath};
        }
        Log.e("CmdArr","" + Arrays.toString(cmdArray));
        StringBuilder command = new StringBuilder();
        for (int ik = 0; ik < cmdArray.length; ik++) {
            String s = cmdArray[ik];
            // An argument that holds a space (a video name) stays one argument: "\ " is a space in it.
            command.append(s.replace(" ", "\\ ")).append(" ");
        }
        // The expected length is passed in microseconds; for example, 14 seconds gives 14,000,000.
        FFmpeg.execute(command.toString(), (long) (1000000 * totalSeconds), new ConversionCallback(this, outputVideoPath));
    }
    /**
     * Points concatListFile and audioFile at their files and clears the old music list. It returns
     * early when no music is chosen. Otherwise it reads the track length in milliseconds and
     * appends the track until the list covers totalSeconds. The exit test runs after each entry is
     * written. For example, 14 seconds with a 5,000 ms track writes entries at i = 0, 1, 2 and 3,
     * and returns once 14,000 <= 15,000, leaving 4 entries (20 seconds of audio).
     */
    private void prepareFrames() {
        concatListFile = new File(AppPaths.tempDir, "temp.txt");

        if (AppPaths.audioPath.isEmpty())
        {
            audioFile = new File(AppPaths.appDir, "temp.mp3");
        }else
        {
            audioFile = new File(AppPaths.audioPath);
        }

        concatListFile.delete();
        if (this.app.getMusicData() == null) {
            return;
        }
        Uri uri = Uri.parse(this.app.getMusicData().path);
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // A missing duration makes parseInt throw; the outer catch prints it, and the
                // music list stays empty.
                long durationMs = Integer.parseInt(duration);
                int i = 0;
                // Repeat the music track until it covers the whole video
                while (true) {
                    System.out.println("WHILELOOPIN3");
                    try {
                        if (this.app.getMusicData() != null) {
                            appendTempLog(String.format("file '%s'", new Object[] {this.app.getMusicData().path}));
                            if (this.totalSeconds * 1000 <= (int) (i * durationMs)) {
                                return;
                            }
                            i++;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
    /**
     * Appends ".mp4" to the stored name in place, so a second call does not add it again; for
     * example, "trip" becomes "trip.mp4". With no name, it builds "video_" plus the current time,
     * formatted with English month abbreviations.
     */
    private String generateOutputName() {
        String fileName = this.videoName;
        if (fileName != null) {
            if (!fileName.endsWith(".mp4")) {
                this.videoName += ".mp4";
            }
            return this.videoName;
        }
        return "video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4";
    }
    /**
     * Builds the command from AppConfig.settingsObject. Each entry of "images" wraps the copied
     * image at the same index with its "prefix" and "postfix" arguments. Each entry of
     * "initial_inputs" does the same for a file in AppConfig.cacheDir. The strings of "a", "b",
     * "c" and "d" are then added with placeholders expanded. Any failure, such as more JSON images
     * than selected images or a missing key, is caught at the end, and ffmpeg is not run.
     */
    private void renderJsonVideo() {
        ArrayList<String> commandLineAsList = new ArrayList<>();
        outputPath = new File(AppPaths.videoDir, generateOutputName()).getAbsolutePath();
        ArrayList<String> imgPath = new ArrayList<>();
        for (int i = 0; i < app.getSelectedImages().size(); i++) {
            imgPath.add(app.getSelectedImages().get(i).getImagePath());
        }

        ArrayList<String> finalImgPath = new ArrayList<>();
        for (int j = 0; j < app.getSelectedImages().size(); j++) {
            String name = app.getSelectedImages().get(j).getImagePath().substring(app.getSelectedImages().get(j).getImagePath().lastIndexOf("."));
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss" + j)
                    .format(new Date());
            File temp = new File(AppPaths.imageCopyDir, timeStamp + name);
            File mg = new File(app.getSelectedImages().get(j).getImagePath());
            try {
                copyFile(mg, temp);
            } catch (IOException e) {
                e.printStackTrace();
            }
            finalImgPath.add(temp.getAbsolutePath());
        }
        try {
            this.config = AppConfig.settingsObject;
            // Image entry j takes finalImgPath.get(j), so the JSON order matches the order of the
            // user's selection.
            JSONArray images = this.config.getJSONArray("images");
            for (int j = 0; j < images.length(); j++) {
                JSONObject image = images.getJSONObject(j);
                JSONArray xfade_array3 = image.getJSONArray("prefix");
                if (xfade_array3.length() > 0) {
                    for (int j2 = 0; j2 < xfade_array3.length(); j2++) {
                        commandLineAsList.add(xfade_array3.getString(j2));
                    }
                }
                Log.d("CheckAppppp","" + finalImgPath.get(j));
                commandLineAsList.add(finalImgPath.get(j));
                JSONArray xfade_array32 = image.getJSONArray("postfix");
                if (xfade_array32.length() > 0) {
                    for (int j2 = 0; j2 < xfade_array32.length(); j2++) {
                        commandLineAsList.add(xfade_array32.getString(j2));
                    }
                }
            }
            JSONArray inputs = this.config.getJSONArray("initial_inputs");
            for (int k = 0; k < inputs.length(); k++) {
                JSONObject input = inputs.getJSONObject(k);
                JSONArray xfade_array22 = input.getJSONArray("prefix");
                if (xfade_array22.length() > 0) {
                    for (int j2 = 0; j2 < xfade_array22.length(); j2++) {
                        commandLineAsList.add(xfade_array22.getString(j2));
                    }
                }
                File musicFile = new File (AppConfig.templatePath);
                String musicLocationToParse = AppConfig.cacheDir.getAbsolutePath();
                // Rejects any name that resolves outside the cache directory before it is added as
                // an input; the thrown IOException ends the render without running ffmpeg.
                requireInsideDir(AppConfig.cacheDir, input.getString("name"));
                commandLineAsList.add(new StringBuilder().append(musicLocationToParse).append(File.separator).append(input.getString("name")).toString());
                JSONArray xfade_array33 = input.getJSONArray("postfix");
                if (xfade_array33.length() > 0) {
                    for (int j2 = 0; j2 < xfade_array33.length(); j2++) {
                        commandLineAsList.add(xfade_array33.getString(j2));
                    }
                }
            }
            JSONArray xfade_a = this.config.getJSONArray("a");
            if (xfade_a.length() > 0) {
                for (int p = 0; p < xfade_a.length(); p++) {
                    // Spaces are removed after expansion, so each JSON string becomes one argument
                    // without spaces; for example, "[0] {pythonf}" becomes "[0]fade".
                    commandLineAsList.add(expandTokens(xfade_a.getString(p)).replace(" ", ""));
                }
            }
            JSONArray xfade_b = this.config.getJSONArray("b");
            if (xfade_b.length() > 0) {
                for (int p2 = 0; p2 < xfade_b.length(); p2++) {
                    commandLineAsList.add(expandTokens(xfade_b.getString(p2)).replace(" ", ""));
                }
            }
                JSONArray xfade_c = this.config.getJSONArray("c");
                if (xfade_c.length() > 0) {
                    for (int p3 = 0; p3 < xfade_c.length(); p3++) {
                        commandLineAsList.add(expandTokens(xfade_c.getString(p3)).replace(" ", ""));
                    }
                }
                    JSONArray xfade_d = this.config.getJSONArray("d");
                    if (xfade_d.length() > 0) {
                        for (int p4 = 0; p4 < xfade_d.length(); p4++) {
                            commandLineAsList.add(expandTokens(xfade_d.getString(p4)).replace(" ", ""));
                            // Element 1 of "d" is parsed as the length in seconds; for example,
                            // ["-t","15"] sets videoSeconds to 15. If "d" has only one element,
                            // getString(1) throws, and a value that is not an integer throws
                            // NumberFormatException; both end in the catch below.
                            videoSeconds = Integer.valueOf(expandTokens(xfade_d.getString(1)));
                            totalSeconds = videoSeconds;
                        }
                    }

            commandLineAsList.add("-flags");
            commandLineAsList.add("+global_header");
            commandLineAsList.add(outputPath);
            executeFfmpeg(commandLineAsList.toArray(new String[commandLineAsList.size()]), outputPath);
            } catch (Throwable tx) {
            Log.e("JSONParser>>>", Log.getStackTraceString(tx));
        }
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links, then requires the target
     * to start with the base path plus a separator. For example, "../a.mp3" resolves outside the
     * base and throws. The trailing separator keeps a sibling such as "/cache2/x" from passing for
     * base "/cache". A name of "" or "." resolves to the base itself and is rejected too.
     */
    private static void requireInsideDir(File baseDir, String name) throws IOException {
        File base = baseDir.getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        String basePath = base.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!target.getPath().startsWith(prefix)) {
            throw new IOException("Input file is outside the cache directory: " + name);
        }
    }

    /**
     * Joins the arguments into one command string and starts ffmpeg with CompletionCallback. The
     * expected length is totalSeconds in microseconds, so totalSeconds must be set before this is
     * called.
     */
    private void executeFfmpeg(String[] args, String outputVideoPath) {
        StringBuilder command = new StringBuilder();
        for (int ik = 0; ik < args.length; ik++) {
            String s = args[ik];
            // An argument that holds a space (a video name) stays one argument: "\ " is a space in it.
            command.append(s.replace(" ", "\\ ")).append(" ");
        }
        FFmpeg.execute(command.toString(), (long) (totalSeconds * 1000000), new CompletionCallback(this, outputVideoPath));
    }
}
