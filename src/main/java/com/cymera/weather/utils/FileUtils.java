/*
 * Decodes the image file at a path into a Bitmap through BitmapFactory.
 */
package com.cymera.weather.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FileUtils {
	/** 读取本地图片, 读不到时返回null */
	public static Bitmap getLoacalBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
