/*
 * Base screen for the older, non-MVP pages. onCreate stores the context, then calls loadViewLayout
 * and then processLogic. Because of that order, processLogic can rely on the layout, views and
 * presenter set up in the first hook.
 */
package com.pririren.singemall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.pririren.singemall.util.utilcode.ToastUtils;

/**
 * Older base screen: subclasses set their layout, bind views and build their presenter in
 * loadViewLayout; processLogic runs right after.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass hooks run, so they can use it.
        context = this;
        loadViewLayout();
        processLogic();
    }

    protected abstract void loadViewLayout();

    protected abstract void processLogic();

    protected void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
    }

    protected void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
