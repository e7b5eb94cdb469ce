/*
 * A dialog built in code rather than from a layout: a centred title, a full-width text field and a
 * row of two buttons. The constructor builds the whole view tree, so callers only set texts and
 * click listeners through the setters and read the input through getEditText. The buttons start
 * with no text, and a button whose setter was never called shows empty and does nothing when
 * clicked.
 */
package com.norsalin.employer.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input dialog: a title, one text field and two buttons whose listeners the screen sets.
 */
public class BaseDialog extends Dialog {

    private TextView title;
    private EditText editText;
    private Button positive, negative;

    public BaseDialog(Context context) {
        super(context);
        // The title feature has to be removed before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        editText = new EditText(context);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        // Width 0 with weight 1 on both buttons splits the row into equal halves. The negative
        // button sits on the left because it is added first.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result: on a density of 1.5, dp(16) is 24 and
        // dp(280) is 420.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public EditText getEditText() {
        return editText;
    }

    public void SetTitle(String text) {
        title.setText(text);
    }

    public void setOnPositiveListener(String text, View.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
    }
}
