/*
 * A centered, full-width confirmation dialog whose title says whether a single settlement or a
 * one-click settlement is being confirmed. The caller sets the kind with setType, and Next passes
 * that same value back to the listener; Cancel only dismisses.
 */
package com.norsalin.employer.customeView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norsalin.employer.R;

public class SettlementConfirmationDialog extends AppCompatDialog {
    private OnNextClickListener listener;
  Button mCancel,mNextStep;
  private TextView mTitle;
  /**
   * Stays 0 until setType runs, so Next reports 0 if setType was never called.
   */
  private int type;

    public SettlementConfirmationDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public SettlementConfirmationDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_settlement_confirmation);
        setupDialog();
        initView();

    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mCancel = findViewById(R.id.cancel);
        mNextStep = findViewById(R.id.next_step);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettlementConfirmationDialog.this.dismiss();
            }
        });

        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next does not dismiss the dialog, and with no listener set the click has no
                // effect.
                if (listener != null) {
                    listener.onNextClick(type);
                }
            }
        });
    }

    /**
     * @param type  0 单人结算确认    1 一键结算确认
     */
    public void setType(int type){
        this.type=type;
        // mTitle is assigned only in initView during onCreate, so setType must be called after
        // show() has created the dialog. Any non-zero type gets the one-click title.
        mTitle.setText(type==0?"单人结算确认":"一键结算确认");
    }

    private void setupDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.listener = listener;
    }

    public interface OnNextClickListener {
        void onNextClick(int  type);
    }
}
