/*
 * Loads audio into interleaved 16-bit samples, records from the microphone, and writes frame
 * ranges back out as WAV, MP3 or M4A. create reads WAV directly and sends the other listed
 * extensions through FFmpeg to a temporary WAV first, so readWav fills sampleRate, channels and
 * samples on both paths and then computes frame gains. Every writer starts from sampleRange, which
 * turns frame numbers into a clamped sample index range. MP3 and AAC go through encode, which
 * writes a temporary WAV and runs FFmpeg on it, and writeM4a then repackages FFmpeg's ADTS output
 * into an MP4 box tree.
 */
package app.addmusic.tag;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.music.tag.Mp4Box;
import ffmpeg.FFmpeg;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Decoded audio for the editors: 16-bit PCM samples (interleaved), grouped in frames of
 * SAMPLES_PER_FRAME samples per channel, with one gain value per frame for the waveform.
 * WAV is read here; other formats are decoded, and MP3/M4A segments encoded, by the app's FFmpeg
 * (the library that the video export also runs).
 */
public class SoundFile {

    /**
     * record passes the seconds recorded so far, while readSamples passes a 0-1 fraction of the
     * expected samples.
     */
    public interface ProgressListener {
        /** Returns false to stop the load or recording. */
        boolean onProgress(double fractionComplete);
    }

    /**
     * One frame is 1024 samples per channel, so a frame spans 1024 × channels interleaved shorts.
     */
    public static final int SAMPLES_PER_FRAME = 1024;
    /**
     * Microphone rate in Hz; WaveformView also uses it for pixel conversion while no file is
     * loaded.
     */
    public static final int RECORD_RATE = 44100;
    /**
     * create accepts only these extensions, compared after lower-casing; anything else yields null
     * rather than an exception.
     */
    private static final String[] EXTENSIONS = {"mp3", "wav", "m4a", "aac", "3gp", "3gpp", "amr", "ogg"};

    public File inputFile;
    public int sampleRate;
    /**
     * Interleaved channel count; each instant in time takes this many consecutive entries of
     * samples.
     */
    public int channels;
    public short[] samples;
    public int numFrames;
    /**
     * One 0-255 gain per frame, numFrames long, filled by computeGains.
     */
    public int[] frameGains;

    /** Loads a sound file; null when the extension is not an audio type this editor reads. */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        // Locale.ENGLISH keeps the lower-casing for the extension check the same whatever the
        // device language.
        String name = file.getName().toLowerCase(Locale.ENGLISH);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        // With no dot, lastIndexOf is -1 and ext becomes the whole name, so the dot test is what
        // rejects a file named just mp3.
        if (name.indexOf('.') < 0 || !Arrays.asList(EXTENSIONS).contains(ext)) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.inputFile = file;
        if (ext.equals("wav")) {
            soundFile.readWav(file, listener);
        } else {
            // FFmpeg decodes to 16-bit little-endian PCM WAV, so readWav parses every format; -vn
            // drops any video stream.
            File wav = File.createTempFile("decode", ".wav");
            try {
                ffmpeg("-i", file.getAbsolutePath(), "-vn", "-acodec", "pcm_s16le", wav.getAbsolutePath());
                soundFile.readWav(wav, listener);
            } finally {
                // The temporary WAV is deleted even when decoding or parsing throws.
                wav.delete();
            }
        }
        // Here an empty result is an error, unlike record, which returns null when it gets no
        // audio.
        if (soundFile.samples.length == 0) {
            throw new IOException("No audio samples in " + path);
        }
        return soundFile;
    }

    /** Records mono audio from the microphone until the listener returns false (20 min at most). */
    public static SoundFile record(ProgressListener listener) throws IOException {
        int minSize = AudioRecord.getMinBufferSize(RECORD_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The buffer holds at least one second of 16-bit mono audio: 44100 × 2 = 88200 bytes.
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, RECORD_RATE * 2));
        // A recorder that failed to initialize is released before throwing, so the microphone is
        // not held.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            throw new IOException("Microphone unavailable");
        }
        short[] buffer = new short[SAMPLES_PER_FRAME];
        // Starts with room for ten seconds; a single doubling per read is enough because a read
        // adds at most 1024 samples.
        short[] all = new short[RECORD_RATE * 10];
        int total = 0;
        recorder.startRecording();
        try {
            // The cap is 44100 × 60 × 20 = 52,920,000 samples, twenty minutes of mono; the last
            // read may pass it by up to 1023 samples.
            while (total < RECORD_RATE * 60 * 20) {
                int n = recorder.read(buffer, 0, buffer.length);
                if (n < 0) {
                    throw new IOException("Recording failed: " + n);
                }
                if (total + n > all.length) {
                    all = Arrays.copyOf(all, all.length * 2);
                }
                System.arraycopy(buffer, 0, all, total, n);
                total += n;
                // Progress here is seconds, not a fraction; e.g. 88200 samples reports 2.0.
                if (!listener.onProgress((double) total / RECORD_RATE)) {
                    break;
                }
            }
        } finally {
            // Stop and release run even when a read fails or the listener throws.
            recorder.stop();
            recorder.release();
        }
        // When no sample was captured, e.g. the listener stopped after a read that returned
        // nothing, the result is null rather than an empty SoundFile.
        if (total == 0) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.sampleRate = RECORD_RATE;
        soundFile.channels = 1;
        // Trims the growth slack so samples.length equals the recorded count.
        soundFile.samples = Arrays.copyOf(all, total);
        soundFile.computeGains();
        return soundFile;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** Writes frames [startFrame, startFrame + frameCount) as a 16-bit PCM WAV file. */
    public void writeWav(File outFile, int startFrame, int frameCount) throws IOException {
        // The clamped range keeps the copy inside samples even when the requested frames run past
        // the end.
        int[] range = sampleRange(startFrame, frameCount);
        // Two bytes per sample; e.g. 10 stereo frames are 10 × 1024 × 2 = 20480 samples, or 40960
        // data bytes.
        int dataSize = (range[1] - range[0]) * 2;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        // The RIFF size counts everything after this field: the remaining 36 header bytes plus the
        // data.
        putLE(header, 4, 36 + dataSize, 4);
        putAscii(header, 8, "WAVEfmt ");
        putLE(header, 16, 16, 4);
        // Format tag 1 is uncompressed PCM, the only kind readWav accepts.
        putLE(header, 20, 1, 2);
        putLE(header, 22, channels, 2);
        putLE(header, 24, sampleRate, 4);
        // Byte rate and block align follow from 16-bit samples: sampleRate × channels × 2 and
        // channels × 2.
        putLE(header, 28, sampleRate * channels * 2, 4);
        putLE(header, 32, channels * 2, 2);
        putLE(header, 34, 16, 2);
        putAscii(header, 36, "data");
        putLE(header, 40, dataSize, 4);
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            out.write(header);
            byte[] chunk = new byte[8192];
            int pos = 0;
            for (int i = range[0]; i < range[1]; i++) {
                // Little-endian order: the low byte goes first, then the high byte from the shift.
                chunk[pos++] = (byte) samples[i];
                chunk[pos++] = (byte) (samples[i] >> 8);
                if (pos == chunk.length) {
                    out.write(chunk);
                    pos = 0;
                }
            }
            // Writes out the partly filled final chunk.
            out.write(chunk, 0, pos);
        } finally {
            out.close();
        }
    }

    /** Writes the frames as an MP3 file. */
    public void writeSegment(File outFile, int startFrame, int frameCount) throws IOException {
        // Encodes through a temporary WAV with the LAME MP3 encoder at 128 kbit/s.
        encode(outFile, startFrame, frameCount, "-codec:a", "libmp3lame", "-b:a", "128k");
    }

    /** Writes the frames as AAC in an MP4 (.m4a) container built from Mp4Box nodes. */
    public void writeM4a(File outFile, int startFrame, int frameCount) throws IOException {
        // The temporary ADTS file is read fully into memory and is deleted even if encoding fails.
        File adts = File.createTempFile("segment", ".aac");
        byte[] stream;
        try {
            // ADTS gives each AAC frame its own header, which the loop below parses to find frame
            // boundaries.
            encode(adts, startFrame, frameCount, "-codec:a", "aac", "-b:a", "96k", "-f", "adts");
            stream = readAll(adts);
        } finally {
            adts.delete();
        }
        // Split the ADTS stream into raw AAC frames.
        List<byte[]> frames = new ArrayList<>();
        int asc = 0;
        // Every ADTS header is at least seven bytes, so trailing bytes shorter than that are
        // ignored.
        for (int i = 0; i + 7 <= stream.length; ) {
            // Each frame must begin with the 12-bit sync word; anything else aborts the write.
            if ((stream[i] & 0xFF) != 0xFF || (stream[i + 1] & 0xF0) != 0xF0) {
                throw new IOException("Bad AAC stream");
            }
            // If the protection-absent bit is set there is no CRC and the header is 7 bytes; if it
            // is clear, a 2-byte CRC makes it 9.
            int headerSize = (stream[i + 1] & 1) == 1 ? 7 : 9;
            // The 13-bit frame length spans bytes 3 to 5 and includes the header, so it both ends
            // the payload copy and advances i.
            int length = ((stream[i + 3] & 3) << 11) | ((stream[i + 4] & 0xFF) << 3) | ((stream[i + 5] & 0xFF) >> 5);
            int profile = ((stream[i + 2] & 0xFF) >> 6) + 1;
            int rateIndex = (stream[i + 2] >> 2) & 0xF;
            int channelConfig = ((stream[i + 2] & 1) << 2) | ((stream[i + 3] & 0xFF) >> 6);
            // Object type (the profile field plus 1) fills the top five bits, then four bits of
            // rate index and four of channel configuration. For example, a profile field of 1 with
            // rate index 4 and 2 channels gives 4096 + 512 + 16 = 4624. Each frame overwrites the
            // value, so the last header's fields are used.
            asc = (profile << 11) | (rateIndex << 7) | (channelConfig << 3);
            frames.add(Arrays.copyOfRange(stream, i + headerSize, i + length));
            i += length;
        }
        int count = frames.size();
        // Each AAC frame yields 1024 samples per channel, so duration counts samples in a
        // sampleRate timescale.
        int duration = count * 1024;
        int dataSize = 0;
        // The first four bytes stay zero, then the frame count at offset 4 and each frame's byte
        // size from offset 8.
        byte[] stsz = new byte[8 + 4 * count];
        putBE(stsz, 4, count, 4);
        for (int i = 0; i < count; i++) {
            putBE(stsz, 8 + 4 * i, frames.get(i).length, 4);
            dataSize += frames.get(i).length;
        }

        Mp4Box ftyp = box("ftyp", "M4A \0\0\0\0M4A mp42isom".getBytes("ISO-8859-1"));
        byte[] mvhd = new byte[96];
        // The movie header uses sampleRate as its timescale, with duration in samples; e.g. 430
        // frames at 44100 Hz is 440320 samples, about 9.98 s.
        putBE(mvhd, 8, sampleRate, 4);
        putBE(mvhd, 12, duration, 4);
        // Rate 1.0 in 16.16 and volume 1.0 in 8.8 fixed point; offset 92 gives 2 as the next track
        // ID after this file's track 1.
        putBE(mvhd, 16, 0x10000, 4);
        putBE(mvhd, 20, 0x100, 2);
        putMatrix(mvhd, 32);
        putBE(mvhd, 92, 2, 4);
        byte[] tkhd = new byte[80];
        putBE(tkhd, 8, 1, 4);
        putBE(tkhd, 16, duration, 4);
        putBE(tkhd, 32, 0x100, 2);
        putMatrix(tkhd, 36);
        byte[] mdhd = new byte[20];
        putBE(mdhd, 8, sampleRate, 4);
        putBE(mdhd, 12, duration, 4);
        putBE(mdhd, 16, 0x55C4, 2);
        byte[] hdlr = new byte[33];
        putAscii(hdlr, 4, "soun");
        putAscii(hdlr, 20, "SoundHandler");
        // Of this descriptor only the two bytes built from asc vary from file to file.
        byte[] esds = {3, 25, 0, 0, 0, 4, 17, 0x40, 0x15, 0, 0x60, 0, 0, 1, 0x77, 0, 0, 1, 0x77, 0,
                5, 2, (byte) (asc >> 8), (byte) asc, 6, 1, 2};
        byte[] mp4a = new byte[28];
        putBE(mp4a, 6, 1, 2);
        putBE(mp4a, 16, channels, 2);
        putBE(mp4a, 18, 16, 2);
        putBE(mp4a, 24, sampleRate, 2);
        // The sample description has one entry: an mp4a box wrapping the audio fields and the esds
        // box.
        byte[] stsd = concat(new byte[]{0, 0, 0, 1}, box("mp4a", concat(mp4a, fullBox("esds", esds).toBytes())).toBytes());
        byte[] stts = new byte[12];
        // A single time-to-sample run: all count frames last 1024 ticks each.
        putBE(stts, 0, 1, 4);
        putBE(stts, 4, count, 4);
        putBE(stts, 8, 1024, 4);
        byte[] stsc = new byte[16];
        // One sample-to-chunk entry puts every frame in chunk 1, so a single chunk offset covers
        // the whole mdat payload.
        putBE(stsc, 0, 1, 4);
        putBE(stsc, 4, 1, 4);
        putBE(stsc, 8, count, 4);
        putBE(stsc, 12, 1, 4);
        // Eight zero bytes hold room for the entry count and one offset, which are filled in below
        // once the size of moov is known.
        Mp4Box stco = fullBox("stco", new byte[8]);

        Mp4Box stbl = new Mp4Box("stbl");
        stbl.addChild(fullBox("stsd", stsd));
        stbl.addChild(fullBox("stts", stts));
        stbl.addChild(fullBox("stsc", stsc));
        stbl.addChild(fullBox("stsz", stsz));
        stbl.addChild(stco);
        Mp4Box dinf = new Mp4Box("dinf");
        dinf.addChild(fullBox("dref", concat(new byte[]{0, 0, 0, 1}, new Mp4Box("url ", (byte) 0, 1).toBytes())));
        Mp4Box minf = new Mp4Box("minf");
        minf.addChild(fullBox("smhd", new byte[4]));
        minf.addChild(dinf);
        minf.addChild(stbl);
        Mp4Box mdia = new Mp4Box("mdia");
        mdia.addChild(fullBox("mdhd", mdhd));
        mdia.addChild(fullBox("hdlr", hdlr));
        mdia.addChild(minf);
        Mp4Box trak = new Mp4Box("trak");
        // Flags 7 mark the track as enabled, in the movie and in the preview.
        Mp4Box tkhdBox = new Mp4Box("tkhd", (byte) 0, 7);
        tkhdBox.setData(tkhd);
        trak.addChild(tkhdBox);
        trak.addChild(mdia);
        Mp4Box moov = new Mp4Box("moov");
        moov.addChild(fullBox("mvhd", mvhd));
        moov.addChild(trak);
        // The chunk offset is where the audio data starts, right after ftyp, moov and mdat's header.
        byte[] offset = new byte[8];
        putBE(offset, 0, 1, 4);
        putBE(offset, 4, ftyp.getSize() + moov.getSize() + 8, 4);
        System.arraycopy(offset, 0, stco.getData(), 0, 8);

        FileOutputStream out = new FileOutputStream(outFile);
        try {
            // The write order ftyp, moov, mdat header, frames is the order the chunk offset was
            // computed for.
            out.write(ftyp.toBytes());
            out.write(moov.toBytes());
            byte[] mdatHeader = new byte[8];
            // The mdat size includes its own 8-byte header.
            putBE(mdatHeader, 0, dataSize + 8, 4);
            putAscii(mdatHeader, 4, "mdat");
            out.write(mdatHeader);
            for (byte[] frame : frames) {
                out.write(frame);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Writes the frame range to a temporary WAV, deleted afterwards, and has FFmpeg convert it
     * with the given codec options.
     */
    private void encode(File outFile, int startFrame, int frameCount, String... codec) throws IOException {
        File wav = File.createTempFile("segment", ".wav");
        try {
            writeWav(wav, startFrame, frameCount);
            // The output path is appended last, after the codec options.
            List<String> args = new ArrayList<>(Arrays.asList("-i", wav.getAbsolutePath()));
            args.addAll(Arrays.asList(codec));
            args.add(outFile.getAbsolutePath());
            ffmpeg(args.toArray(new String[0]));
        } finally {
            wav.delete();
        }
    }

    private int[] sampleRange(int startFrame, int frameCount) {
        // Frame numbers become interleaved indexes clamped to [0, samples.length]; e.g. stereo
        // frame 2 starts at 2 × 1024 × 2 = 4096. end never falls below start, so a negative count
        // gives an empty range.
        int start = Math.max(0, Math.min(samples.length, startFrame * SAMPLES_PER_FRAME * channels));
        int end = Math.max(start, Math.min(samples.length, (startFrame + frameCount) * SAMPLES_PER_FRAME * channels));
        return new int[]{start, end};
    }

    private void readWav(File file, ProgressListener listener) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            byte[] id = new byte[4];
            in.readFully(id);
            if (!new String(id, "ISO-8859-1").equals("RIFF")) {
                throw new IOException("Not a WAV file");
            }
            // Skips the RIFF size; the next read consumes the four-byte form type.
            readLE(in, 4);
            in.readFully(id);
            int bits = 0;
            while (true) {
                in.readFully(id);
                String chunk = new String(id, "ISO-8859-1");
                // Chunk sizes are unsigned 32-bit values, so they are masked into a long.
                long size = readLE(in, 4) & 0xFFFFFFFFL;
                if (chunk.equals("fmt ")) {
                    int format = readLE(in, 2);
                    channels = readLE(in, 2);
                    sampleRate = readLE(in, 4);
                    // Skips byte rate and block align, then reads bits per sample; any fmt bytes
                    // beyond 16 are skipped.
                    in.skipBytes(6);
                    bits = readLE(in, 2);
                    in.skipBytes((int) size - 16);
                    if (format != 1 || bits != 16 || channels < 1) {
                        throw new IOException("Unsupported WAV format");
                    }
                } else if (chunk.equals("data")) {
                    // bits stays 0 until a fmt chunk has been read, so a data chunk that comes
                    // first is rejected.
                    if (bits == 0) {
                        throw new IOException("WAV data before format");
                    }
                    // The data size is capped at the file length, so a header that claims more
                    // than the file holds does not set the array size.
                    readSamples(in, (int) Math.min(size, file.length()), listener);
                    break;
                } else {
                    // Unknown chunks are skipped along with the pad byte that follows an odd-sized
                    // chunk.
                    in.skipBytes((int) size + (int) (size & 1));
                }
            }
        } catch (EOFException e) {
            // A stream that ends inside a header becomes an IOException that says the file is
            // truncated.
            throw new IOException("Truncated WAV file", e);
        } finally {
            in.close();
        }
        computeGains();
    }

    private void readSamples(InputStream in, int byteCount, ProgressListener listener) throws IOException {
        // One short per two bytes; an odd final byte is dropped.
        short[] data = new short[byteCount / 2];
        byte[] chunk = new byte[65536];
        int total = 0;
        while (total < data.length) {
            // Never asks for more bytes than data has room left for, so the loop cannot overrun
            // the array.
            int n = in.read(chunk, 0, Math.min(chunk.length, (data.length - total) * 2));
            if (n <= 0) {
                break;
            }
            // An odd count would split a sample, so one more byte is read to complete it.
            if ((n & 1) == 1) {
                chunk[n++] = (byte) in.read();
            }
            for (int i = 0; i < n; i += 2) {
                // The low byte is masked to unsigned and the high byte keeps its sign, giving a
                // signed 16-bit value.
                data[total++] = (short) ((chunk[i] & 0xFF) | (chunk[i + 1] << 8));
            }
            // Stopping early keeps what has been read so far.
            if (!listener.onProgress((double) total / data.length)) {
                break;
            }
        }
        // Trims to the count actually read, which is shorter after an early stop or a short
        // stream.
        samples = Arrays.copyOf(data, total);
    }

    private void computeGains() {
        int perFrame = SAMPLES_PER_FRAME * channels;
        // Rounds up so a partial last frame still gets a gain; e.g. 2500 mono samples give 3
        // frames.
        numFrames = (samples.length + perFrame - 1) / perFrame;
        frameGains = new int[numFrames];
        // Gain is the square root of the mean absolute sample, scaled so that a root of 181 maps
        // to 255; e.g. a mean of 8190 gives a root of about 90.5 and a gain of 127.
        for (int f = 0; f < numFrames; f++) {
            long sum = 0;
            int end = Math.min(samples.length, (f + 1) * perFrame);
            for (int i = f * perFrame; i < end; i++) {
                sum += Math.abs(samples[i]);
            }
            // Gains on a 0-255 scale, as the waveform draws them.
            frameGains[f] = (int) Math.min(255, Math.sqrt(sum / Math.max(1, end - f * perFrame)) * 255 / 181);
        }
    }

    /** Runs the app's FFmpeg with the arguments (a space inside one is escaped as "\ "). */
    private static void ffmpeg(String... args) throws IOException {
        // -v error limits FFmpeg's output to errors, and -y overwrites the output, which
        // createTempFile has already created.
        StringBuilder command = new StringBuilder("-v error -y");
        for (String arg : args) {
            command.append(' ').append(arg.replace(" ", "\\ "));
        }
        // Success is judged only by the code execute returns; both callbacks are empty.
        int rc = FFmpeg.execute(command.toString(), 0, new FFmpeg.ExecuteCallback() {
            @Override
            public void onProgress(long timeUs) {
            }

            @Override
            public void onEnd(int returnCode) {
            }
        });
        if (rc != 0) {
            throw new IOException("Audio codec failed (" + rc + ")");
        }
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies until read returns -1 at end of stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Mp4Box box(String type, byte[] data) {
        Mp4Box frame = new Mp4Box(type);
        frame.setData(data);
        return frame;
    }

    private static Mp4Box fullBox(String type, byte[] data) {
        Mp4Box frame = new Mp4Box(type, (byte) 0, 0);
        frame.setData(data);
        return frame;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * Writes the identity transform: 1.0 in 16.16 fixed point on the first two diagonal entries
     * and 1.0 in 2.30 on the last.
     */
    private static void putMatrix(byte[] b, int at) {
        putBE(b, at, 0x10000, 4);
        putBE(b, at + 16, 0x10000, 4);
        putBE(b, at + 32, 0x40000000, 4);
    }

    private static void putBE(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Big-endian, most significant byte first; e.g. 0x1234 in 2 bytes gives 0x12, 0x34.
            b[at + i] = (byte) (value >> (8 * (bytes - 1 - i)));
        }
    }

    private static void putLE(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Little-endian, least significant byte first; e.g. 44100 in 4 bytes gives 0x44, 0xAC,
            // 0x00, 0x00.
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            // Each char is cut to its low byte, so only ASCII text comes out as written.
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static int readLE(DataInputStream in, int bytes) throws IOException {
        int value = 0;
        for (int i = 0; i < bytes; i++) {
            // Bytes are assembled little-endian as unsigned values; with 4 bytes the top bit can
            // make the int negative, which is why chunk sizes are masked by the caller.
            value |= in.readUnsignedByte() << (8 * i);
        }
        return value;
    }
}
