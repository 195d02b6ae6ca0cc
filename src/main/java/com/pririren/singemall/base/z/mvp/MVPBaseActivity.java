/*
 * Base activity for the MVP screens. onCreate always runs the same order: layout, view binding,
 * presenter creation and attachment, then the subclass hooks. So the presenter exists before any
 * hook runs, and views are bound before the presenter is used. The three message callbacks all
 * become short toasts, and gotoActivity wraps moving to another screen.
 */
package com.pririren.singemall.base.z.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.pririren.singemall.util.utilcode.ToastUtils;

import butterknife.ButterKnife;

/**
 * MVP screen: sets the layout, binds ButterKnife, creates and attaches the presenter named by the
 * second type argument, then runs onFirstIn and initView_Bindings (skipped if onFirstIn
 * finished the screen). onReady runs in onResume, onPaused in onPause, onDestroyed in onDestroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>>
        extends AppCompatActivity implements BaseView {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding before the hooks means the bound view fields are already set when onFirstIn
        // runs.
        ButterKnife.bind(this);
        mPresenter = BasePresenterImpl.create(getClass());
        // The unchecked cast relies on the subclass implementing V.
        mPresenter.attachView((V) this);
        onFirstIn(savedInstanceState);
        // A screen finished inside onFirstIn skips initView_Bindings, and onResume then skips
        // onReady as well.
        if (!isFinishing()) initView_Bindings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) onReady();
    }

    @Override
    protected void onPause() {
        // The subclass hook runs before the framework's own pause handling.
        onPaused();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        onDestroyed();
        // Detaching only after onDestroyed lets that hook still use the presenter with its view
        // attached.
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void onFirstIn(Bundle savedInstanceState);

    protected abstract void initView_Bindings();

    protected abstract void onReady();

    protected abstract void onPaused();

    protected abstract void onDestroyed();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onMessage(String msg) {
        showToast(msg);
    }

    protected void showToast(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    /** Starts cls with the extras; finish closes this screen afterwards. */
    protected void gotoActivity(Class<?> cls, boolean finish, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        if (finish) finish();
    }
}
