/*
 * Holds process-wide static state and helpers: the app context, screen width, a typeface, a
 * SharedPreferences wrapper, a shared Gson, image loader setup and small conversion helpers.
 * context must be assigned before setWidth, Toast or any Sp call, since each of them reads it.
 * width and typeface are filled only when setWidth and setTypeface are called. Img.initImageLoader
 * has to run before ImageLoader displays anything.
 */
package com.cymera.weather.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cymera.weather.R;
import com.cymera.weather.utils.Mlog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 全局配置: 应用上下文、屏幕宽度、字体、本地存储(sp)、Gson、图片加载和常用工具方法。
 */
public class Config {
	/**
	 * Application context read by setWidth, Toast and every Sp access; it is null until something
	 * assigns it.
	 */
	public static Context context;
	/** 屏幕宽度(px) */
	public static int width;
	/** MBlackTextView 使用的字体 */
	public static Typeface typeface;
	/** 白色背景的状态栏标记, 与颜色资源id比较, 所以不能是一个资源id */
	public static final int STATE_WHITE_BG = -1;
	public static Gson gson = new Gson();
	public static Sp sp = new Sp();
	public static Img img = new Img();

	/**
	 * Shared Volley error listener that only logs the error, for requests with no error handling
	 * of their own.
	 */
	public static Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			Mlog.e("请求失败:" + error);
		}
	};

	public static void setWidth() {
		width = context.getResources().getDisplayMetrics().widthPixels;
	}

	public static void setTypeface() {
		typeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
	}

	public static void Toast(String str) {
		android.widget.Toast.makeText(context, str, android.widget.Toast.LENGTH_SHORT).show();
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/** 手机号: 1开头的11位数字 */
	public static boolean isMobile(String str) {
		// Matches the whole string: "13812345678" passes, while "23812345678" and any 12-digit
		// string fail; null gives false without matching.
		return str != null && Pattern.matches("^1\\d{10}$", str);
	}

	/** 保留一位小数 */
	public static String getDouble1(double d) {
		// Locale.US keeps the decimal point a dot whatever the device locale; 23.46 becomes
		// "23.5".
		return String.format(Locale.US, "%.1f", d);
	}

	public static Bitmap base64ToBitmap(String base64) {
		// Gives null when decoding throws, for example on null or malformed Base64, and also when
		// the bytes are not a decodable image, because decodeByteArray then returns null.
		try {
			byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	/** 读取图片文件并转成base64, 读不到时返回"" */
	public static String getBase64BitMap(String path) {
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of file; until then each chunk of up to 8 KB is appended, so
			// the whole file is held in memory before encoding.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			// DEFAULT flags wrap the Base64 output with line breaks.
			return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			// A missing or unreadable file gives "", the same result an empty file gives.
			return "";
		}
	}

	public static void setTranslucentStatus(Activity activity) {
		// Makes the status bar translucent so the activity's content is drawn beneath it.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/** 释放ImageView的图片, 图片仍由ImageLoader的缓存持有, 所以不回收 */
	public static void clearImgMemory(ImageView imageView) {
		if (imageView != null) {
			imageView.setImageDrawable(null);
		}
	}

	/**
	 * Holds display options that show icon_dphoto while loading, for an empty URI and on failure.
	 */
	public static class Img {
		public DisplayImageOptions options_baidu;

		public void initImageLoader(Context context) {
			options_baidu = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_dphoto)
					.showImageForEmptyUri(R.drawable.icon_dphoto)
					.showImageOnFail(R.drawable.icon_dphoto)
					.cacheInMemory(true).build();
			// The global default only caches in memory, so options_baidu has to be passed
			// explicitly to get the placeholder image.
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
					.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).build())
					.build());
		}
	}

	/** 本地存储, 未设置的值读作"" */
	public static class Sp {
		/**
		 * Each access fetches the private "weather" preferences through context again. Writes use
		 * apply, which queues the disk write while later reads in the process already see the new
		 * value.
		 */
		private SharedPreferences prefs() {
			return context.getSharedPreferences("weather", Context.MODE_PRIVATE);
		}

		private String get(String key) {
			// A missing key reads as "", so callers test for emptiness rather than null.
			return prefs().getString(key, "");
		}

		private void set(String key, String value) {
			prefs().edit().putString(key, value).apply();
		}

		public String getToken() { return get("token"); }
		public void setToken(String token) { set("token", token); }
		public String getUserid() { return get("userid"); }
		public void setUserid(String userid) { set("userid", userid); }
		public String getName() { return get("name"); }
		public void setName(String name) { set("name", name); }
		public String getJD() { return get("jd"); }
		public void setJD(String jd) { set("jd", jd); }
		public String getWD() { return get("wd"); }
		public void setWD(String wd) { set("wd", wd); }
		public void setUserName(String userName) { set("username", userName); }
		public void setPassword(String password) { set("password", password); }
		public void setImg(String img) { set("img", img); }
		public void setRiseTime(String riseTime) { set("risetime", riseTime); }
		public void setSetTime(String setTime) { set("settime", setTime); }
		/**
		 * alarm is the only value here stored as a boolean; every other key is a string.
		 */
		public void setAlarm(boolean alarm) { prefs().edit().putBoolean("alarm", alarm).apply(); }
	}
}
