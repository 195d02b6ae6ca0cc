/*
 * Turns a review into parallel key and value arrays, posts them with Net, and reports the server's
 * reply to the view as onAdd with code 1 or 0.
 */
package com.pririren.singemall.ui.mine.myorder.addcomment;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.util.utilcode.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class AddCommentPresenter extends BasePresenterImpl<AddCommentContract.View> implements AddCommentContract.Presenter {

    @Override
    public void addComment(String order_id, String degree, String content, List<String> images) {

        // keys[i] names values[i], so the two arrays must keep the same length and order.
        String[] keys = {"order_id", "degree", "content"};
        Object[] values = {order_id, degree, content};

        if (images != null && images.size() > 0) {

            String[] image_keys = new String[images.size()];
            Object[] image_values = new Object[images.size()];
            images.toArray(image_values);

            // local paths are uploaded as files, remote urls are sent as-is
            for (int i = 0; i < image_values.length; i++) {
                // Keys are numbered from zero, so two photos give images0 and images1 after the
                // three text fields, five entries in all.
                image_keys[i] = "images" + i;
                // Strings starting with http stay as text; any other entry is taken as a local
                // path and wrapped in a File.
                if (!images.get(i).toString().startsWith("http")) {
                    image_values[i] = new File(images.get(i));
                }
            }

            int keyCount = keys.length;

            // Grows the array, then copies the image keys in after the text fields; values is
            // extended the same way so the pairs line up.
            keys = Arrays.copyOf(keys, keyCount + image_keys.length);
            System.arraycopy(image_keys, 0, keys, keyCount, image_keys.length);

            int valueCount = values.length;
            values = Arrays.copyOf(values, valueCount + image_values.length);
            System.arraycopy(image_values, 0, values, valueCount, image_values.length);
        }

        LogUtils.e(keys, values);

        Net.getInstance().post("https://api.example/Api/CommentApi/addComment", keys, values, new CallbackListener<ResponseResult>(mView.getContext()) {

            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The view may be detached by the time the reply arrives, so it is checked before
                // use.
                if (mView != null) {
                    mView.onAdd(1, response.getInfo());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onAdd(0, response.getInfo());
                }
            }
        });
    }

}
