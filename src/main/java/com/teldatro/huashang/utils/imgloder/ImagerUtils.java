/*
 * Writes a drawable's bitmap as a full-quality JPEG to a fixed external-storage path named after
 * the caller's string.
 */
package com.teldatro.huashang.utils.imgloder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

public class ImagerUtils {

	/**
	 * SD卡目录
	 */
	private static final String SDCARD_DIR = "/mnt/sdcard/";

	/**
	 * 把图片保存到SD卡，文件为/mnt/sdcard/name.jpg
	 */
	public static void saveDrawable(Drawable drawable, String name) {
		// Only BitmapDrawable works; any other drawable throws ClassCastException here, before the
		// try.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		File file = new File(SDCARD_DIR + name + ".jpg");
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				// The finally block closes the stream even when compress or flush fails; the error
				// is then only logged.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
