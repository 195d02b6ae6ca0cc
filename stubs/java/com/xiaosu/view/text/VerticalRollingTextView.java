// Stand-in for the VerticalRollingTextView library's view: written for this app from its callers.
package com.xiaosu.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows one adapter text at a time; while running it moves to the next every few seconds. */
public class VerticalRollingTextView extends TextView {

    private static final long INTERVAL_MS = 3000;

    private DataSetAdapter<?> adapter;
    private int index;
    private boolean running;
    private final Runnable next = this::showNext;

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSetAdapter(DataSetAdapter<?> adapter) {
        this.adapter = adapter;
        index = 0;
        setText(adapter.getCount() > 0 ? adapter.getText(0) : null);
    }

    public boolean isRunning() {
        return running;
    }

    public void run() {
        if (running || adapter == null) {
            return;
        }
        running = true;
        postDelayed(next, INTERVAL_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    private void showNext() {
        int count = adapter.getCount();
        if (count > 1) {
            index = (index + 1) % count;
            setText(adapter.getText(index));
        }
        postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
