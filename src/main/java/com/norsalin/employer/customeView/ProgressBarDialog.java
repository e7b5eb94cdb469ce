/*
 * A wait dialog built from fixed resources; callers use Dialog's own show and dismiss, and the
 * back key can still cancel it.
 */
package com.norsalin.employer.customeView;

import android.app.Dialog;
import android.content.Context;

import com.norsalin.employer.R;

/**
 * 加载等待框：转圈进度条和“加载中...”，点外部不关闭
 */
public class ProgressBarDialog extends Dialog {

    public ProgressBarDialog(Context context) {
        super(context, R.style.ProgressDialog);
        setContentView(R.layout.view_progress_dialog);
        setCanceledOnTouchOutside(false);
    }
}
