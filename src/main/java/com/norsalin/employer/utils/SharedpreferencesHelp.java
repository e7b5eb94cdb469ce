package com.norsalin.employer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Named preference files, one per stored item (employerId, userCode, password, unLogin).
 */
public class SharedpreferencesHelp {

    public static void save(Context context, String fileName, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * @return a one-element list holding the stored value, "" when nothing is stored
     */
    public static List<String> read(Context context, String fileName, String key) {
        List<String> list = new ArrayList<>();
        list.add(context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, ""));
        return list;
    }

    public static void delete(Context context, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
