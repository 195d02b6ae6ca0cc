/*
 * Base fragment for the MVP screens, with the same hooks as MVPBaseActivity spread over the
 * fragment lifecycle. The presenter lives from onCreate to onDestroy, which is longer than the
 * view, so it survives the view being torn down and rebuilt. The ButterKnife binding lives only
 * from onCreateView to onDestroyView. onFirstIn and initView_Bindings run again each time the view
 * is recreated.
 */
package com.pririren.singemall.base.z.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pririren.singemall.util.utilcode.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP fragment: the presenter (second type argument) is created and attached in onCreate; the
 * layout is inflated and bound in onCreateView; onFirstIn and initView_Bindings run in
 * onViewCreated, onReady in onResume, onPaused in onPause, onDestroyed in onDestroy.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>>
        extends Fragment implements BaseView {

    protected T mPresenter;
    /**
     * Kept so the bindings can be released when the view goes away.
     */
    private Unbinder baseUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so presenter calls in onFirstIn always find it attached.
        mPresenter = BasePresenterImpl.create(getClass());
        mPresenter.attachView((V) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the root to the container
        // itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        baseUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // There is no isFinishing check here, unlike the activity, so both hooks always run.
        onFirstIn(savedInstanceState);
        initView_Bindings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after coming back from another screen.
        onReady();
    }

    @Override
    public void onPause() {
        onPaused();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseUnbinder != null) {
            // Unbinding clears the bound view fields so the old view tree is released. They stay
            // null until onCreateView binds a new view.
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        onDestroyed();
        // Detaching after onDestroyed lets that hook still reach the presenter.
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
        // Empty or null messages are skipped.
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    /** Starts cls with the extras; finish closes the host activity afterwards. */
    protected void gotoActivity(Class<?> cls, boolean finish, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        // Once the fragment is detached, getActivity is null and finishing is skipped.
        if (finish && getActivity() != null) getActivity().finish();
    }
}
