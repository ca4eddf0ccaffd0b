/*
 * Shows a picture from a URL in an ImageView. A map shared by all instances answers URLs already
 * fetched at once. Otherwise a two-thread pool downloads and decodes the picture, stores it in the
 * map, and posts setImageBitmap to a handler on the main looper. A failed download caches nothing
 * and leaves the view as it was, so the next call for that URL tries again.
 */
package com.weldazo.lpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches pictures off the main thread and sets them on their view on the main thread. A picture
 * already fetched is taken from memory.
 */
public class ImageLoader {

	/**
	 * The map is static and synchronized because pool threads write to it while the main thread
	 * reads it.
	 */
	private static final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(url);
				if (bitmap == null) {
					return;
				}
				// Two calls for one URL made before the first download finishes both fetch it, and
				// the later put replaces the earlier bitmap.
				cache.put(url, bitmap);
				handler.post(new Runnable() {
					public void run() {
						// Posted through the main-looper handler because views may only be changed
						// on the main thread.
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap fetch(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(20000);
			InputStream in = con.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			con.disconnect();
			return bitmap;
		} catch (Exception e) {
			Log.e("ImageLoader", "Could not fetch " + url + ": " + e);
			return null;
		}
	}
}
