// Stand-in for Umeng's analytics SDK: online parameters come from the JSON file named by the system property
// umeng.online.config; the analytics server is not rebuilt, so sessions are logged.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONObject;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener listener;

	private static SharedPreferences cache(Context context) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}

	/**
	 * An unreadable or unparsable file only logs an error, leaving the cache and the listener
	 * untouched, whereas Umeng's SDK fetches from its servers.
	 */
	public static void updateOnlineConfig(final Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			JSONObject params;
			try {
				params = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("umeng.online.config"))), "UTF-8"));
			} catch (Exception e) {
				Log.e(TAG, "online parameters not fetched", e);
				return;
			}
			SharedPreferences.Editor editor = cache(context).edit();
			for (Iterator<String> keys = params.keys(); keys.hasNext();) {
				String key = keys.next();
				editor.putString(key, params.optString(key));
			}
			editor.apply();
			if (listener != null)
				listener.onDataReceived(params);
		});
	}

	public static String getConfigParams(Context context, String key) {
		return cache(context).getString(key, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener onlineConfigureListener) {
		listener = onlineConfigureListener;
	}

	public static void onResume(Context context) {
		Log.i(TAG, "session start " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session end " + context.getClass().getName());
	}
}
