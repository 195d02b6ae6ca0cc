// Stand-in for Android-PickerView 3.x's TimePickerView: written for this app from its callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Date/time picker: a dialog with one NumberPicker per field on; confirm reports the date. */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerBuilder<Builder> {

        private final OnTimeSelectListener listener;
        // year, month, day, hour, minute, second
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * Uses one Android NumberPicker per enabled field, where the library draws its own wheel
     * views.
     */
    public void show() {
        final Calendar cal = (Calendar) date.clone();
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker fieldPicker = new NumberPicker(builder.context);
            fieldPicker.setMinValue(MIN[i]);
            fieldPicker.setMaxValue(MAX[i]);
            // months are shown 1-12
            fieldPicker.setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            fieldPicker.setOnValueChangedListener((picker, oldVal, newVal) -> read(cal, pickers));
            pickers[i] = fieldPicker;
            row.addView(fieldPicker);
        }
        read(cal, pickers);
        builder.showDialog(row, v -> {
            read(cal, pickers);
            builder.listener.onTimeSelect(cal.getTime(), v);
        });
    }

    /** Copies the pickers into cal and keeps the day within the chosen month. */
    private static void read(Calendar cal, NumberPicker[] pickers) {
        int day = pickers[2] != null ? pickers[2].getValue() : cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2 && pickers[i] != null) {
                cal.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
        if (pickers[2] != null) {
            pickers[2].setMaxValue(max);
        }
    }
}
