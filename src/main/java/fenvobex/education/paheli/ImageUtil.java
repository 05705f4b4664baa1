/*
 * Decodes a bitmap from a stream with default options, then closes the stream. OutOfMemoryError is
 * rethrown to the caller, and an IOException on close is ignored while the bitmap is still
 * returned.
 */
package fenvobex.education.paheli;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
	public static Bitmap decodeFile(InputStream fis) throws OutOfMemoryError {
		Bitmap b = null;

		try {
			BitmapFactory.Options o = new BitmapFactory.Options();

			b = BitmapFactory.decodeStream(fis, null, o);
			fis.close();
		} catch (OutOfMemoryError oome) {
			throw oome;
		} catch (IOException ioe) {
			ioe.toString();
		}
		
		return b;
	}
}
