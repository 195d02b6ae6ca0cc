// Stand-in for VerticalRollingTextView's DataSetAdapter: written for this app from its callers.
package com.xiaosu.view.text;

import java.util.List;

/** Supplies the texts a VerticalRollingTextView cycles through. */
public abstract class DataSetAdapter<T> {

    private final List<T> data;

    public DataSetAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract CharSequence text(T t);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    CharSequence getText(int position) {
        return text(data.get(position));
    }
}
