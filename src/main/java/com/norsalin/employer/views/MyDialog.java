/*
 * Confirm dialog with a title, a message and two buttons. The constructor inflates a fixed layout
 * and wires each button once; a click forwards to whichever listener is stored at that moment, so
 * listeners can be set or replaced after construction. Each button setter changes the button's
 * label together with its listener, and the other setters write straight into the layout's text
 * views.
 */
package com.norsalin.employer.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norsalin.employer.R;

/**
 * 确认对话框：标题、消息和 确定/取消 两个按钮，按钮只回调，由调用者关闭
 */
public class MyDialog extends Dialog {

    private TextView mTitle, mMessage;
    private Button mYes, mNo;
    private onYesOnclickListener yesListener;
    private onNoOnclickListener noListener;

    public MyDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.view_my_dialog);
        // Only outside touches are blocked; the dialog stays cancelable, so the back key still
        // closes it without calling either listener.
        setCanceledOnTouchOutside(false);
        mTitle = (TextView) findViewById(R.id.my_dialog_title);
        mMessage = (TextView) findViewById(R.id.my_dialog_message);
        mYes = (Button) findViewById(R.id.my_dialog_yes);
        mNo = (Button) findViewById(R.id.my_dialog_no);
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with no listener set does nothing when clicked, and the dialog stays
                // open.
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /**
     * @param colorRes 颜色资源 id，如 R.color.black
     */
    public void setMessageColor(int colorRes) {
        // Resources.getColor resolves a resource id, so passing a raw ARGB value instead of an id
        // throws Resources.NotFoundException.
        mMessage.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        // The label is replaced on every call, so pass the current text if you only want to change
        // the listener.
        mYes.setText(text);
        yesListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        mNo.setText(text);
        noListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
