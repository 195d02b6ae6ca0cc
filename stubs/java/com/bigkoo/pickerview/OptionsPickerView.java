// Stand-in for Android-PickerView 3.x's OptionsPickerView: written for this app from its callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/** One-column option picker: a dialog with a NumberPicker; confirm reports the chosen index. */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends BasePickerBuilder<Builder> {

        private final OnOptionsSelectListener listener;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /** Option text size in sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items = Collections.emptyList();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(builder.context);
        picker.setMinValue(0);
        if (!items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
        }
        picker.setWrapSelectorWheel(false);
        if (builder.contentTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.contentTextSize, builder.context.getResources().getDisplayMetrics()));
        }
        // options2 and options3 are always 0 here because only one column exists. The library can
        // show up to three linked columns and reports each column's index.
        builder.showDialog(picker,
                v -> builder.listener.onOptionsSelect(picker.getValue(), 0, 0, v));
    }
}
