// Stand-in for FlowLayout's TagAdapter: written for this app from its callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes one tag view per item of a list for a TagFlowLayout. */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when a tap selects the tag. */
    public void onSelected(int position, View view) {
    }

    /** Called when a tap clears the tag's selection. */
    public void unSelected(int position, View view) {
    }
}
