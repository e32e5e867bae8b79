package util;

import android.util.Log;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5String(String str) {
        Log.e("C4411c", "m23222a(String str) called str = " + str);
        // getBytes uses the default charset, so non-ASCII input hashes in that encoding. The input
        // is also logged.
        return md5Hex(str.getBytes());
    }

    /**
     * Uppercase hex with two characters per byte; for example {0x1F, 0xA0} gives "1FA0". An empty
     * array gives an empty string.
     */
    public static String toHex(byte[] bArr) {
        char[] cArr = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] cArr2 = new char[(bArr.length * 2)];
        int i = 0;
        for (byte b : bArr) {
            int next = i + 1;
            // The byte is sign-extended before the shift, so the mask is needed to keep the index
            // in 0..15.
            cArr2[i] = cArr[(b >>> 4) & 15];
            i = next + 1;
            cArr2[next] = cArr[b & 15];
        }
        return new String(cArr2);
    }

    public static String md5Hex(byte[] bArr) {
        return toHex(md5(bArr));
    }

    public static byte[] md5(byte[] bArr) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bArr);
            return instance.digest();
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }
}
