// Stand-in for Android-PickerView's TimePickerView (not served by any registry): a dialog with a NumberPicker per date field.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shows one picker for each field that setType() turns on (year, month, day, hour, minute,
 * second), kept within the range of setRangDate(); the confirm button hands the picked date to
 * the listener and closes the dialog.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;

    private TimePickerView(Builder b) {
        start = b.start;
        end = b.end;
        Context context = b.context;
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select(picked());
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            final boolean month = FIELDS[i] == Calendar.MONTH;
            final String label = b.labels[i];
            pickers[i] = new NumberPicker(context);
            pickers[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (month ? value + 1 : value) + label;
                }
            });
            pickers[i].setOnValueChangedListener(changed);
            if (b.type[i]) {
                wheels.addView(pickers[i], new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        select(Calendar.getInstance());

        // Only a confirm button is built here; the library's picker also has a cancel button and a
        // title in a bar above its wheels.
        Button confirm = new Button(context);
        confirm.setText("确定");
        final OnTimeSelectListener listener = b.listener;
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTimeSelect(picked().getTime(), v);
                dialog.dismiss();
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(confirm);
        // The picker opens as a Dialog in this stub; the library by default adds its view to the
        // activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    /** The date the pickers show; a day past the end of the month becomes its last day. */
    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue(), 1, pickers[3].getValue(),
                pickers[4].getValue(), pickers[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Moves the pickers to the date, kept within the range, and bounds each to what the range allows. */
    private void select(Calendar c) {
        if (c.before(start)) {
            c = (Calendar) start.clone();
        }
        if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = c.get(field);
            pickers[i].setMinValue(atStart ? start.get(field) : c.getActualMinimum(field));
            pickers[i].setMaxValue(atEnd ? end.get(field) : c.getActualMaximum(field));
            pickers[i].setValue(value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar start = new GregorianCalendar(1900, Calendar.JANUARY, 1);
        private Calendar end = new GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins,
                String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
