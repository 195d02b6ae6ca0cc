/*
 * Lets an activity pick a single image, from the gallery or a new photo, and receive it in its
 * usual onActivityResult. seletcImage opens Album, whose result and cancel callbacks call deliver.
 * deliver invokes the activity's onActivityResult by reflection, passing REQUEST_CODE and an
 * Intent that carries the path and the caller's mark. The activity then hands those arguments to
 * withActivityResult, which calls onSelect or onSelectNone. The mark lets one screen tell several
 * pickers apart.
 */
package com.pririren.singemall.base.z.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Picks one image (gallery or camera) with Album. Album answers through its own callbacks, so the
 * outcome is handed to the calling activity's onActivityResult under REQUEST_CODE (path and mark
 * in the data Intent), where withActivityResult turns it into OnResult calls.
 */
public class ImageSelectHelper {

    /**
     * Keeps these results apart from the activity's own request codes.
     */
    static final int REQUEST_CODE = 0x5e1;
    static final String EXTRA_PATH = "image_select_path";
    static final String EXTRA_MARK = "image_select_mark";

    private final Activity activity;

    private ImageSelectHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImageSelectHelper with(Activity activity) {
        return new ImageSelectHelper(activity);
    }

    /**
     * mark comes back unchanged, so with marks 1 and 2 for two image slots the callback knows
     * which slot was picked.
     */
    public void seletcImage(String title, final int mark) {
        Album.image(activity)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(Widget.newDarkBuilder(activity).title(title).build())
                .onResult((ArrayList<AlbumFile> files) -> {
                    // An empty list, or a file without a path, is treated as a cancel.
                    String path = files == null || files.isEmpty() ? null : files.get(0).getPath();
                    deliver(TextUtils.isEmpty(path) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, path, mark);
                })
                .onCancel((String reason) -> deliver(Activity.RESULT_CANCELED, null, mark))
                .start();
    }

    private void deliver(int resultCode, String path, int mark) {
        Intent data = new Intent().putExtra(EXTRA_PATH, path).putExtra(EXTRA_MARK, mark);
        try {
            // onActivityResult is protected, hence the reflective lookup on Activity.
            // Method.invoke dispatches virtually, so the subclass override is the one that runs.
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, resultCode, data);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is thrown as an unchecked exception instead of losing the pick
            // without notice.
            throw new IllegalStateException(e);
        }
    }

    /** Call from onActivityResult; results this helper did not start are ignored. */
    public static void withActivityResult(int requestCode, int resultCode, Intent data, OnResult cb) {
        // Other request codes, or a missing callback, return without calling anything.
        if (requestCode != REQUEST_CODE || cb == null) return;
        // With no data Intent, the mark defaults to 0.
        int mark = data == null ? 0 : data.getIntExtra(EXTRA_MARK, 0);
        String path = data == null ? null : data.getStringExtra(EXTRA_PATH);
        // Both RESULT_OK and a non-empty path are required. Anything else, including a null
        // Intent, goes to onSelectNone.
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(path)) {
            cb.onSelect(path, mark);
        } else {
            cb.onSelectNone(mark);
        }
    }

    public interface OnResult {
        void onSelect(String path, int mark);

        void onSelectNone(int mark);
    }
}
