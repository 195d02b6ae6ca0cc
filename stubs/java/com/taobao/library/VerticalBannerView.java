// Stand-in for VerticalBannerView's VerticalBannerView: written for this app from its callers.
package com.taobao.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one adapter entry at a time; once started, the next entry slides up into view
 * every few seconds, round and round.
 */
public class VerticalBannerView extends FrameLayout {

    /**
     * Timings here are fixed; the library reads its gap and slide duration from layout attributes,
     * which this stub never reads.
     */
    private static final long GAP = 4000;
    private static final long SLIDE = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter adapter;
    private View shown, next;
    private int position;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            slide();
            handler.postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        if (this.adapter != null) this.adapter.attach(null);
        this.adapter = adapter;
        adapter.attach(this);
        reset();
    }

    /** Rebuilds the two rows from the adapter and shows its first entry. */
    @SuppressWarnings("unchecked")
    void reset() {
        removeAllViews();
        shown = next = null;
        position = 0;
        if (adapter == null || adapter.getCount() == 0) return;
        shown = adapter.getView(this);
        next = adapter.getView(this);
        adapter.setItem(shown, adapter.getItem(0));
        next.setVisibility(INVISIBLE);
        addView(shown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    private void slide() {
        if (adapter == null || shown == null || adapter.getCount() < 2) return;
        position = (position + 1) % adapter.getCount();
        final View out = shown;
        final View in = next;
        adapter.setItem(in, adapter.getItem(position));
        int height = getHeight();
        in.setTranslationY(height);
        in.setVisibility(VISIBLE);
        in.animate().translationY(0).setDuration(SLIDE).start();
        out.animate().translationY(-height).setDuration(SLIDE).withEndAction(new Runnable() {
            @Override
            public void run() {
                out.setVisibility(INVISIBLE);
                out.setTranslationY(0);
            }
        }).start();
        shown = in;
        next = out;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, GAP);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
