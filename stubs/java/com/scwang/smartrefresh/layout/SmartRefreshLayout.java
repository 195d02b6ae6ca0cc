// Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: written for this app from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Wraps one scrolling child. Pulling down at its top refreshes, pulling up at its bottom loads more;
 * autoRefresh/autoLoadmore ask for the same from code. The listener runs on the main looper
 * and the screen ends it with finishRefresh/finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private boolean refreshing, loading, refreshPending, loadPending;
    private float downY;
    private int dragDirection; // 1 pulls down (refresh), -1 pulls up (load more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        // Setting only a refresh listener drops any load-more listener here, so pulling up stops
        // working; SmartRefreshLayout keeps the two listeners apart.
        loadmoreListener = null;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    /** Starts a refresh now (posted); it runs even when an earlier one was never finished. */
    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        if (refreshListener == null || refreshPending) return false;
        refreshPending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPending = false;
                refreshing = true;
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (loadmoreListener == null || loadPending) return false;
        loadPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadPending = false;
                loading = true;
                loadmoreListener.onLoadmore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Ends the refresh at once, whereas the library keeps its header shown until the refresh
        // has lasted about a second.
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && loadmoreListener != null && !content.canScrollVertically(1)) {
                    dragDirection = -1;
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) onInterceptTouchEvent(ev);
                // Only the content moves, by half the finger's travel, and nothing is drawn in the
                // gap, whereas the library shows a header or footer view there.
                if (dragDirection == 1) content.setTranslationY(Math.max(0, pulled));
                if (dragDirection == -1) content.setTranslationY(Math.min(0, pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content snaps back with no animation and is not held open while the listener
                // works, unlike the library, which keeps the header shown until finish.
                content.setTranslationY(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && pulled * dragDirection >= triggerDistance;
                if (released && dragDirection == 1) autoRefresh();
                if (released && dragDirection == -1) autoLoadmore();
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
