// Stand-in for Android-PickerView 3.x (shared builder setters): written for this app from callers.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Setters shared by the option and time picker builders, and the dialog both pickers show. */
abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {

    final Context context;
    private String submitText = "确定";
    private String cancelText = "取消";
    String titleText;
    // 0 leaves the dialog's own colour
    private int submitColor;
    private int cancelColor;
    private int titleBgColor;
    private int bgColor;

    BasePickerBuilder(Context context) {
        this.context = context;
    }

    /** Always shown as a dialog here. */
    public B isDialog(boolean isDialog) {
        return self();
    }

    public B setSubmitText(String text) {
        submitText = text;
        return self();
    }

    public B setCancelText(String text) {
        cancelText = text;
        return self();
    }

    public B setSubmitColor(int color) {
        submitColor = color;
        return self();
    }

    public B setCancelColor(int color) {
        cancelColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        titleBgColor = color;
        return self();
    }

    public B setBgColor(int color) {
        bgColor = color;
        return self();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /** Shows content in a dialog (tests find it by ShadowDialog); confirm calls onSubmit. */
    void showDialog(View content, final View.OnClickListener onSubmit) {
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        if (titleBgColor != 0) {
            title.setBackgroundColor(titleBgColor);
        }
        if (bgColor != 0) {
            content.setBackgroundColor(bgColor);
        }
        // This stub uses a plain AlertDialog with a custom title and dialog buttons.
        // Android-PickerView instead draws its own top bar holding cancel, title and submit above
        // the wheels.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(content)
                .setPositiveButton(submitText, (d, which) ->
                        onSubmit.onClick(((AlertDialog) d).getButton(which)))
                .setNegativeButton(cancelText, null)
                .create();
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
