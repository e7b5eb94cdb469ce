/*
 * A small dialog with an address field, a confirm button and a cancel button. Its layout is
 * inflated in onCreate, which Dialog runs on the first show. On confirm, the listener receives the
 * trimmed text.
 */
package com.norsalin.employer.customeView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norsalin.employer.R;

/**
 * Asks for the e-mail address that the monthly report is sent to, and hands it to the listener.
 */
public class ExportReportDialog extends AppCompatDialog {

    /**
     * Stays null until onCreate has run, which is why setEmailAddress needs the dialog to be shown
     * first.
     */
    private EditText mEmail;
    private OnSureClickListener listener;

    public ExportReportDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_report);
        mEmail = (EditText) findViewById(R.id.dialog_export_report_email);
        TextView sure = (TextView) findViewById(R.id.dialog_export_report_sure);
        TextView cancel = (TextView) findViewById(R.id.dialog_export_report_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is only trimmed, so an empty address is passed on as well.
                String address = mEmail.getText().toString().trim();
                if (listener != null) {
                    listener.onSureClick(address);
                }
                // The dialog closes whether or not a listener is set. Cancel closes it without
                // ever calling the listener.
                dismiss();
            }
        });
    }

    /**
     * Prefills the address; call it after show().
     */
    public void setEmailAddress(String address) {
        mEmail.setText(address);
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    public interface OnSureClickListener {
        void onSureClick(String address);
    }
}
