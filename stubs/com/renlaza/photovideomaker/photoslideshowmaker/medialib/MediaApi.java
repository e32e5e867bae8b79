// Stand-in for the app's native media helper library (medialib): probes, muxes and re-times media
// files by running Debian's ffprobe/ffmpeg programs. Called members only.
package com.renlaza.photovideomaker.photoslideshowmaker.medialib;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaApi {

    public interface FrameCallback {
        void onFrame(Bitmap bitmap, int index, int timestamp, int rotationOrDuration);
    }

    /** Returns null when the file is missing or holds no stream ffprobe can read. */
    public MediaInfo readMediaInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        String out = output("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,width,height,bit_rate:stream_side_data=rotation:format=duration", "-of", "default=nw=1", path);
        if (out == null) {
            return null;
        }
        MediaInfo info = new MediaInfo();
        String stream = null;
        for (String line : out.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.equals("codec_type")) {
                stream = value;
                if (value.equals("video")) info.hasVideo = true;
                if (value.equals("audio")) info.hasAudio = true;
            } else if ("video".equals(stream) && key.equals("width")) {
                info.width = parseInt(value);
            } else if ("video".equals(stream) && key.equals("height")) {
                info.height = parseInt(value);
            } else if ("video".equals(stream) && key.equals("bit_rate")) {
                info.bitRate = parseInt(value);
            } else if ("video".equals(stream) && key.equals("rotation")) {
                info.rotation = (parseInt(value) % 360 + 360) % 360;
            } else if (key.equals("duration")) {
                try {
                    info.duration = Double.parseDouble(value);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return info.hasVideo || info.hasAudio ? info : null;
    }

    /** Video of videoOnlyPath with the audio of audioSourcePath from audioStartSec; negative on error. */
    public int mergeVideoEx(String videoOnlyPath, String audioSourcePath, String outPath, int flags, double audioStartSec) {
        return -run("ffmpeg", "-v", "error", "-y", "-i", videoOnlyPath, "-ss", String.valueOf(Math.max(0, audioStartSec)),
                "-i", audioSourcePath, "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-c:a", "aac", "-shortest", outPath);
    }

    /** Plays the video speed times faster (audio dropped); 0 when done. */
    public int videoSpeedy(String in, String out, float speed) {
        return run("ffmpeg", "-v", "error", "-y", "-i", in, "-filter:v", "setpts=PTS/" + speed, "-an",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", out);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Process start(String... command) throws java.io.IOException {
        return new ProcessBuilder(Arrays.asList(command)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    }

    /** Exit code of the command, or 1 when it could not run. */
    static int run(String... command) {
        try {
            Process process = start(command);
            closeQuietly(process.getOutputStream());
            readAll(process.getInputStream());
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /** Standard output of the command, or null when it failed. */
    static String output(String... command) {
        try {
            Process process = start(command);
            closeQuietly(process.getOutputStream());
            String out = new String(readAll(process.getInputStream()), "UTF-8");
            return process.waitFor() == 0 ? out : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Presentation times (seconds) of the first video stream's frames, in decode order. */
    static List<Double> frameTimes(String path) {
        List<Double> times = new ArrayList<>();
        String out = output("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "frame=best_effort_timestamp_time", "-of", "csv=p=0", path);
        if (out != null) {
            for (String line : out.split("\n")) {
                line = line.replace(",", "").trim();
                if (line.length() > 0) {
                    try {
                        times.add(Double.parseDouble(line));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return times;
    }
}
