// Stand-in for VerificationCodeView's VerificationCodeView: written for this app from its callers.
package com.tuo.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A box for a six-digit code, typed hidden; its only child is the EditText. */
public class VerificationCodeView extends LinearLayout {

    private static final int LENGTH = 6;

    private final EditText editText;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single plain EditText stands in for the library's row of separate digit boxes, and no
        // digit-count or styling attributes are read.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(1f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** What has been typed so far, never null. */
    public String getInputContent() {
        return editText.getText().toString();
    }
}
