/*
 * Progress dialog using the ProgressDialog style and the view_progress_dialog layout, and touching
 * outside it never dismisses it. The one-argument constructor makes it cancelable. The String
 * constructor keeps Dialog's default and shows its message.
 */
package com.norsalin.employer.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norsalin.employer.R;

/**
 * 全局的进度条
 */
public class CustomProgressDialog extends Dialog {


    public CustomProgressDialog(Context context) {
        this(context, true);

    }

    public CustomProgressDialog(Context context, boolean cancel) {
        super(context, R.style.ProgressDialog);
        setContentView(R.layout.view_progress_dialog);
        setCancelable(cancel);
        setCanceledOnTouchOutside(false);
    }

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.ProgressDialog);
        setContentView(R.layout.view_progress_dialog);
        setCanceledOnTouchOutside(false);
        SetMessage(message);
    }

    /**
     * Works only after setContentView has installed the layout containing message1.
     */
    public void SetMessage(String message) {
        TextView txt = (TextView) findViewById(R.id.message1);
        txt.setText(message);
    }

}
