/*
 * Runs the countdown labels for sending SMS codes. Each countdown is keyed by a tag and held in
 * one static instance, so it outlives the screen that started it. startTimer records an end time,
 * and attach remembers the label and its original text. tick then redraws the label once a second
 * on the main looper until time is up; at that point it re-enables the label and restores the
 * saved text. load re-attaches a label to a tag and draws its current state.
 */
package com.pririren.singemall.base.z.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * SMS-code countdowns kept per tag for the life of the process: startTimer disables the label
 * and counts down; load re-attaches a running countdown to a new label (e.g. a reopened screen).
 */
public class SendCodeTextTimerHelper {

    private static final SendCodeTextTimerHelper INSTANCE = new SendCodeTextTimerHelper();
    /**
     * Ticks are posted to the main looper, the thread on which TextViews may be changed.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Countdown end per tag, in elapsedRealtime millis. */
    private final Map<String, Long> ends = new HashMap<>();
    /**
     * Held weakly, so a closed screen's label can be collected while its countdown keeps running.
     */
    private final Map<String, WeakReference<TextView>> labels = new HashMap<>();
    /**
     * The text put back on the label when its countdown ends.
     */
    private final Map<String, CharSequence> texts = new HashMap<>();

    /**
     * The context is unused, and every call returns the same instance.
     */
    public static SendCodeTextTimerHelper with(Context ctx) {
        return INSTANCE;
    }

    public void load(String tag, TextView tv) {
        attach(tag, tv);
        tick(tag);
    }

    public void startTimer(String tag, TextView tv, int seconds) {
        attach(tag, tv);
        // For example, 60 seconds started at elapsedRealtime 5000 ends at 65000. Multiplying by a
        // long avoids int overflow.
        ends.put(tag, SystemClock.elapsedRealtime() + seconds * 1000L);
        tick(tag);
    }

    private void attach(String tag, TextView tv) {
        WeakReference<TextView> old = labels.get(tag);
        // Remember the label's own text unless this label is already showing a countdown.
        if (old == null || old.get() != tv || !ends.containsKey(tag)) texts.put(tag, tv.getText());
        labels.put(tag, new WeakReference<>(tv));
    }

    private void tick(final String tag) {
        // Interning turns equal tags into the same object, which matters because the Handler
        // matches tokens by identity. Removing pending ticks first stops two tick chains from
        // running for one tag.
        Object token = tag.intern();
        MAIN.removeCallbacksAndMessages(token);
        WeakReference<TextView> ref = labels.get(tag);
        TextView tv = ref == null ? null : ref.get();
        Long end = ends.get(tag);
        // Rounds up: 1500 ms left shows 2, 1 ms shows 1, and 0 or less ends the countdown.
        long left = end == null ? 0 : (end - SystemClock.elapsedRealtime() + 999) / 1000;
        if (left <= 0) {
            // With the end time removed, the next attach saves the label's fresh text.
            ends.remove(tag);
            if (tv != null) {
                tv.setEnabled(true);
                tv.setText(texts.get(tag));
            }
            return;
        }
        if (tv != null) {
            tv.setEnabled(false);
            tv.setText(left + "秒后重发");
        }
        // Posted with the tag's token, so the next tick for this tag can cancel it.
        MAIN.postAtTime(new Runnable() {
            @Override
            public void run() {
                tick(tag);
            }
        }, token, SystemClock.uptimeMillis() + 1000);
    }
}
