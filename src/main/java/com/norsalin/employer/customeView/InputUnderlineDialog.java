/*
 * Shows a centered, full-width dialog where the user picks an hourly price from a fixed spinner of
 * five values and hands the choice to a caller-supplied listener. onCreate inflates the layout and
 * widens the window, then initView wires the spinner and the buttons. The current choice is kept
 * in selectPrice: it starts from the stored "price" value and is replaced on each spinner
 * selection. Cancel dismisses the dialog, while Next only passes selectPrice on and leaves
 * dismissing to the caller.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.norsalin.employer.R;
import com.norsalin.employer.utils.SpUtils;

public class InputUnderlineDialog extends AppCompatDialog {

    private Context context;
    /**
     * The order matters because a stored price becomes a spinner position by subtracting 8, so "8"
     * is at 0 and "12" at 4.
     */
    private String[] prices = {"8", "9", "10", "11", "12"};
    private OnNextClickListener listener;
    private String selectPrice;

    public InputUnderlineDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public InputUnderlineDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_input_underline);
        setupDialog();
        initView();

    }

    private void initView() {
        Spinner mSpinner = findViewById(R.id.spinner);
        Button mCancel = findViewById(R.id.cancel);
        Button mNextStep = findViewById(R.id.next_step);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.custom_spiner_text_item, prices);
        spinnerAdapter.setDropDownViewResource(R.layout.custom_spiner_text_item);
        selectPrice = SpUtils.getString("price");
        mSpinner.setAdapter(spinnerAdapter);
        // A stored "11" selects position 11 - 8 = 3; this lines up with the list only for the
        // values "8" to "12".
        if(selectPrice!=null && selectPrice.length() != 0){
            mSpinner.setSelection(Integer.valueOf(selectPrice) - 8, true);
        }else{
            // With nothing stored, position 2 is selected and selectPrice is set to its value "10"
            // directly, so Next has a price even before any selection callback runs.
            mSpinner.setSelection(2, true);
            selectPrice = "10";
        }
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectPrice = prices[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputUnderlineDialog.this.dismiss();
            }
        });

        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, Next does nothing, and the dialog stays open in
                // either case.
                if (listener != null) {
                    listener.onNextClick(selectPrice);
                }
            }
        });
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
        void onNextClick(String price);
    }
}
