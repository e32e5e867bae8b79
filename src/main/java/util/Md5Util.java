/*
 * Computes MD5 digests and renders them as uppercase hexadecimal, two characters per byte.
 */
package util;

import android.util.Log;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5String(String text) {
        Log.e("C4411c", "m23222a(String str) called str = " + text);
        // getBytes uses the platform default charset, and a null text throws NullPointerException.
        return md5Hex(text.getBytes());
    }

    public static String toHex(byte[] bytes) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] chars = new char[(bytes.length * 2)];
        int i = 0;
        for (byte b : bytes) {
            int next = i + 1;
            // For byte -85 (0xAB), int promotion gives 0xFFFFFFAB, and >>> 4 then & 15 yields 10
            // ('A'); b & 15 yields 11 ('B'). The masks keep sign extension out of the digits.
            chars[i] = hexDigits[(b >>> 4) & 15];
            i = next + 1;
            chars[next] = hexDigits[b & 15];
        }
        return new String(chars);
    }

    public static String md5Hex(byte[] bytes) {
        return toHex(md5(bytes));
    }

    public static byte[] md5(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            return digest.digest();
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }
}
