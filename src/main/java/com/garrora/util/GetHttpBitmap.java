package com.garrora.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image on its own thread (start()); getBitmap() then waits for the download to end
 * (at most Utils.TIMEOUT ms) and returns the image, or null when it could not be loaded.
 */
public class GetHttpBitmap extends Thread {

	private final String url;
	private volatile Bitmap bitmap;

	public GetHttpBitmap(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(Utils.TIMEOUT);
			connection.setReadTimeout(Utils.TIMEOUT);
			connection.setDoInput(true);
			connection.connect();
			in = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public Bitmap getBitmap() {
		if (isAlive()) {
			try {
				join(Utils.TIMEOUT);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return bitmap;
	}
}
