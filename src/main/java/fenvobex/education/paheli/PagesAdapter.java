/*
 * Supplies page thumbnails to a grid. The constructor decodes every thumbnail up front into a map
 * keyed by 1-based page number, and getView wraps the cached bitmap in a new ImageView. The page
 * count comes from the number_of_pages integer resource.
 */
package fenvobex.education.paheli;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PagesAdapter extends BaseAdapter {

	private Context mContext;

	private Map<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	public PagesAdapter(Context c) {
		mContext = c;
		try {
			for (int i = 1; i <= getCount(); i++) {
				// Page numbers are zero-padded to three digits, so page 7 reads tmb/007.jpg. A
				// failed open ends the loop and leaves later pages uncached. OutOfMemoryError is
				// not an Exception, so it reaches the caller.
				Bitmap bm = ImageUtil.decodeFile(mContext.getAssets().open("tmb" + File.separator + String.format("%03d", i) + ".jpg"));
				cache.put(i, bm);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		return mContext.getResources().getInteger(R.integer.number_of_pages);
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);
		try {
			// Grid positions start at 0 and cache keys start at 1, so position 0 shows page 1. A
			// missing key gives null and an empty image.
			Bitmap bi = cache.get(position + 1);
			i.setImageBitmap(bi);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				i.setLayoutParams(new AbsListView.LayoutParams(180, 262));
				i.setScaleType(ImageView.ScaleType.FIT_CENTER);
				i.setPadding(3, 3, 3, 3);
			} else {
				i.setLayoutParams(new AbsListView.LayoutParams(320, 440));
				i.setScaleType(ImageView.ScaleType.FIT_CENTER);
				i.setPadding(8, 8, 8, 8);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}
}
