/*
 * Shows toasts placed at the top of the screen, offset 200 pixels down. Messages given by resource
 * id use the short duration, and plain-text messages use the long one.
 */
package com.norsalin.employer.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * 吐司提示消息
     */
    public static void show(Context context, int stringId) {

        Toast toast = Toast.makeText(context, context.getText(stringId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 200);
        toast.show();
    }

    /**
     * 吐司提示消息
     */
    public static void ShowText(Context context, String text) {

        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 200);
        toast.show();
    }

}
