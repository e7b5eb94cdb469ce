/*
 * Wraps the app's default SharedPreferences in static typed getters and setters that share one
 * lazily created instance. Each accessor first makes sure the instance exists, then writes through
 * apply(), which commits asynchronously, or reads with a fixed default. Missing keys give 0, 0f or
 * an empty string, while getBoolean uses the caller's default. MyApplication.mContext must be set
 * before the first call.
 */
package com.norsalin.employer.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norsalin.employer.MyApplication;

/**
 * SharedPreferences存储工具类
 */
public class SpUtils {
    private static SharedPreferences mSharedPreferences;

    /**
     * Synchronized so that concurrent first calls cannot each create an instance. The public
     * methods reach this lock only after seeing the field null.
     */
    private static synchronized SharedPreferences getSharedPreferences() { // 懒加载单例化
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.mContext);
        }
        return mSharedPreferences;
    }

    /**
     * 清空数据
     */
    public static void clear() {
        if (mSharedPreferences == null)
            getSharedPreferences();
        // Clears every key in the default preferences file, including keys not written through
        // this class.
        mSharedPreferences.edit().clear().apply();
    }

    public static void putInt(String key, int value) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        // A missing key and a stored 0 both return 0, so callers cannot tell them apart.
        return mSharedPreferences.getInt(key, 0);
    }

    public static void putLong(String key, long value) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        return mSharedPreferences.getLong(key, 0);
    }

    public static void putFloat(String key, float value) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        return mSharedPreferences.getFloat(key, 0f);
    }

    public static void putString(String key, String value) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        // Likewise, an absent key and a stored empty string both read as "".
        return mSharedPreferences.getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defalut) {
        if (mSharedPreferences == null)
            getSharedPreferences();
        return mSharedPreferences.getBoolean(key, defalut);
    }


}
