// Stand-in for VerticalBannerView's BaseBannerAdapter: written for this app from its callers.
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The entries of a VerticalBannerView and how to show one: getView makes a row, setItem fills it. */
public abstract class BaseBannerAdapter<T> {

    private List<T> data;
    private VerticalBannerView bannerView;

    public BaseBannerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (bannerView != null) bannerView.reset();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);

    void attach(VerticalBannerView view) {
        bannerView = view;
    }
}
