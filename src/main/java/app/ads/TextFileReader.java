/*
 * Reads a whole text file into one string using the platform default charset, joining lines with
 * no separator.
 */
package app.ads;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class TextFileReader {
    public static String readFileToString(String fileName) {

        String ret = "";
        try {
            FileInputStream fileInputStream  = new FileInputStream (new File(fileName));
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;

            while ( (line = reader.readLine()) != null ) {
                // readLine strips line terminators, so a two-line file "a" and "b" yields "ab".
                stringBuilder.append(line);
            }

            fileInputStream.close();
            ret = stringBuilder.toString();

        } catch(Throwable t) {
            // Any Throwable, including a missing file, is logged, and ret keeps its initial value.
            Log.e("FileException>>>>", Log.getStackTraceString(t));
        }

        return ret;
    }
}
