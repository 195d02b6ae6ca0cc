/*
 * Base fragment for the older pages. onAttach stores the context, onCreateView hands inflation to
 * getLayout, and onViewCreated calls processLogic. That order means the hook always runs with a
 * created view and a set context.
 */
package com.pririren.singemall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Older base fragment: getLayout inflates and binds the view (context is already set), and
 * processLogic runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever getLayout returns becomes the fragment's view. The container is not passed on,
        // so getLayout inflates without a parent.
        return getLayout(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processLogic();
    }

    public abstract View getLayout(LayoutInflater inflater);

    protected abstract void processLogic();

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    /**
     * Extras are optional. Once the fragment is detached getActivity is null, and then finishing
     * the host is skipped.
     */
    protected void gotoActivity(Class<?> cls, boolean finish, Bundle extras) {
        // Uses the context saved in onAttach.
        Intent intent = new Intent(context, cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        if (finish && getActivity() != null) getActivity().finish();
    }
}
