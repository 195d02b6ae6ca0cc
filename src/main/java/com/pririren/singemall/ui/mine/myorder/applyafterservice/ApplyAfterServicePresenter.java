/*
 * Turns one after-sale request into parallel key and value arrays, posts them through the shared
 * Net client and reports the outcome to the attached view. Image entries are appended after the
 * three fixed fields, each under its own numbered key. The server's info text is passed back with
 * a code of 1 on success or 0 on failure.
 */
package com.pririren.singemall.ui.mine.myorder.applyafterservice;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.util.utilcode.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ApplyAfterServicePresenter extends BasePresenterImpl<ApplyAfterServiceContract.View>
        implements ApplyAfterServiceContract.Presenter {

    @Override
    public void addOrderReturn(String order_id, int refund_type, String reason, List<String> images) {

        String[] keys = {"order_id", "refund_type", "reason"};
        Object[] values = {order_id, refund_type, reason};

        // With two images, one starting with http and one local path, keys become order_id,
        // refund_type, reason, images0, images1. The first image value stays a string while the
        // second is wrapped in a File, so local pictures go up as files and remote ones as text.
        if (images != null && images.size() > 0) {

            String[] imageKeys = new String[images.size()];
            Object[] imageValues = new Object[images.size()];
            images.toArray(imageValues);
            for (int i = 0; i < imageValues.length; i++) {
                imageKeys[i] = "images" + i;
                Object url = images.get(i);
                if (!url.toString().startsWith("http")) {
                    imageValues[i] = new File(images.get(i));
                }
            }

            // Arrays.copyOf grows each array and System.arraycopy fills the new tail, keeping key
            // i aligned with value i.
            int oldLength = keys.length;
            keys = Arrays.copyOf(keys, keys.length + imageKeys.length);
            System.arraycopy(imageKeys, 0, keys, oldLength, imageKeys.length);

            oldLength = values.length;
            values = Arrays.copyOf(values, values.length + imageValues.length);
            System.arraycopy(imageValues, 0, values, oldLength, imageValues.length);
        }
        LogUtils.e(keys, values);

        Net.getInstance().post("https://api.shop.example/Api/OrderReturnApi/addOrderReturn", keys, values, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The view may have been detached while the request was running, so it is called
                // only when still set.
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
