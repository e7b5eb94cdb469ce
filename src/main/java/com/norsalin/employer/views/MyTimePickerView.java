/*
 * A dialog anchored to the bottom of the screen with five NumberPicker wheels, built entirely in
 * code from a Builder. The constructor lays out a button bar and the wheels, then seeds the wheels
 * from the builder's Calendar or the current time. updateDays keeps the day wheel's maximum in
 * step with the chosen year and month, both at startup and on every year or month change. Submit
 * rebuilds a Calendar from the wheel values, passes its Date and the submit button to the
 * listener, then dismisses.
 */
package com.norsalin.employer.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.norsalin.employer.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日时分选择框（底部弹出），分钟按 00/15/30/45 选择，确认后回调 OnTimeSelectListener
 */
public class MyTimePickerView {

    /**
     * The minute wheel stores indexes 0 to 3, and these strings are shown in their place; index
     * times 15 gives the real minute.
     */
    private static final String[] MINUTES = {"00", "15", "30", "45"};

    private final Dialog dialog;
    private final NumberPicker year, month, day, hour, minute;

    private MyTimePickerView(final Builder builder) {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        final Button submit = new Button(context);
        submit.setText(builder.submitText);
        View space = new View(context);
        bar.addView(cancel);
        // The zero-width spacer with weight 1 takes the free space, pushing cancel to the left
        // edge and submit to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        // Each wheel gets an equal share of the width and is followed by its unit label; only
        // labels[0] to labels[4] are read.
        year = addWheel(wheels, 1900, 2100, builder.labels[0]);
        month = addWheel(wheels, 1, 12, builder.labels[1]);
        day = addWheel(wheels, 1, 31, builder.labels[2]);
        hour = addWheel(wheels, 0, 23, builder.labels[3]);
        minute = addWheel(wheels, 0, MINUTES.length - 1, builder.labels[4]);
        minute.setDisplayedValues(MINUTES);

        // setDate 给的是真实的分钟数，取所在的 15 分钟档
        Calendar calendar = builder.date != null ? builder.date : Calendar.getInstance();
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // This must run before the day value is set, so the day wheel's maximum already matches
        // the seeded year and month.
        updateDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        // Integer division rounds down, so 10:44 gives index 44 / 15 = 2, which is shown as "30".
        minute.setValue(calendar.get(Calendar.MINUTE) / 15);
        // One listener serves both wheels. Changing the year can alter February's length: 2024
        // gives 29 days and 2023 gives 28.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(monthChange);
        month.setOnValueChangedListener(monthChange);

        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The transparent window background means only the white root view shows. Bottom gravity
        // and full width make the dialog sit along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                // clear() removes the current time's fields, so seconds and milliseconds of the
                // result are zero.
                selected.clear();
                // The month is reduced by one because Calendar months are 0-based, and the minute
                // index is multiplied back by 15.
                selected.set(year.getValue(), month.getValue() - 1, day.getValue(),
                        hour.getValue(), minute.getValue() * 15, 0);
                builder.listener.onTimeSelect(selected.getTime(), submit);
                dialog.dismiss();
            }
        });
    }

    private NumberPicker addWheel(LinearLayout parent, int min, int max, String label) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // This stops the picker's inner text field from taking focus, so no soft keyboard opens
        // and values change only by scrolling or tapping.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView text = new TextView(parent.getContext());
        text.setText(label);
        parent.addView(text);
        return picker;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Setting the first day of the chosen month lets getActualMaximum return that month's
        // length, for example 30 for April.
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确认";
        private Calendar date;
        /**
         * There are six slots to match setLabel's arguments; the constructor reads indexes 0 to 4.
         */
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 只有年月日时分一种，显示全部五列 */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setDate(Calendar date) {
            // Only the year, month, day, hour and minute are read from this Calendar, and a null
            // value falls back to the current time.
            this.date = date;
            return this;
        }

        /** 年、月、日、时、分、秒 的单位文字（没有秒列） */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public MyTimePickerView build() {
            return new MyTimePickerView(this);
        }
    }
}
