package com.norsalin.employer.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dims the activity while a popup shows and restores it when the popup is dismissed.
 */
public class poponDismissListener implements PopupWindow.OnDismissListener {

    private Activity activity;

    public poponDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * @param alpha 0.0 (transparent) to 1.0 (opaque)
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
