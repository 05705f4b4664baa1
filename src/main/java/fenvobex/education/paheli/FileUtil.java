/*
 * Reads a whole asset file into one String, line by line, ending every line with the platform line
 * separator, including the last one. It returns null, after printing the stack trace, when the
 * asset cannot be opened or read.
 */
package fenvobex.education.paheli;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    public static String readFileFromAssetsToString(Context context, String file) {
        try {
            BufferedReader fileReader = new BufferedReader(new InputStreamReader(context.getAssets().open(file)));
            StringBuilder buf = new StringBuilder();
            String line;
            String newLine = System.getProperty("line.separator");
            try {
                // readLine drops each line terminator, so the separator is appended back here.
                while (( line = fileReader.readLine()) != null) {
                    buf.append(line).append(newLine);
                }
                return buf.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                fileReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
