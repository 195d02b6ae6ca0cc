/*
 * Builds the form requests that save a task submission or delete one of its images, and reports
 * each response back to the view. Add and edit build the same parallel key and value arrays,
 * differing only in the id field and the endpoint, and both answer through onAdd. Images are
 * appended under numbered keys, with local paths wrapped as files and URLs sent as strings.
 */
package com.pririren.singemall.ui.mine.mytask.submittask;

import com.alibaba.fastjson.JSON;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.util.utilcode.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SubmitTaskPresenter extends BasePresenterImpl<SubmitTaskContract.View> implements SubmitTaskContract.Presenter {


    @Override
    public void addUserTask(String task_id, String title, String content, List<String> images) {
        // Parallel arrays: the value at index i is posted under the key at index i, so both must
        // grow together.
        String[] keys = new String[]{"task_id", "title", "content"};
        Object[] values = new Object[]{task_id, title, content};
        if (images != null && images.size() > 0) {
            // Keys are numbered in list order: images0, images1 and so on.
            String[] imageKeys = new String[images.size()];
            Object[] imageValues = new Object[images.size()];
            // The sizes match, so toArray fills imageValues in place with the raw strings; the
            // loop then swaps local paths for File objects.
            images.toArray(imageValues);
            for (int i = 0; i < imageValues.length; i++) {
                imageKeys[i] = "images" + i;
                Object url = images.get(i);
                // local paths are uploaded as files, remote urls are sent as they are
                if (!url.toString().startsWith("http")) {
                    imageValues[i] = new File(images.get(i));
                }
            }
            // Appends the image entries after the text fields. For example, two images turn 3 keys
            // into 5, with images0 at index 3 and images1 at index 4; values grows the same way,
            // so the indexes stay paired.
            int oldLength = keys.length;
            keys = Arrays.copyOf(keys, imageKeys.length + keys.length);
            System.arraycopy(imageKeys, 0, keys, oldLength, imageKeys.length);
            oldLength = values.length;
            values = Arrays.copyOf(values, values.length + imageValues.length);
            System.arraycopy(imageValues, 0, values, oldLength, imageValues.length);
        }
        LogUtils.e(JSON.toJSONString(keys), JSON.toJSONString(values));
        // mView.getContext() is read when the request starts, so the view must be attached at call
        // time; the null checks below cover only the response.
        Net.getInstance().post("https://shop.example/Api/TaskApi/addUserTask", keys, values, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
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

    @Override
    public void editUserTask(String task_id, String id, String title, String content, List<String> images) {
        // Same layout as addUserTask, with id in second place, so images0 lands at index 4 here.
        String[] keys = new String[]{"task_id", "id", "title", "content"};
        Object[] values = new Object[]{task_id, id, title, content};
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
            int oldLength = keys.length;
            keys = Arrays.copyOf(keys, imageKeys.length + keys.length);
            System.arraycopy(imageKeys, 0, keys, oldLength, imageKeys.length);
            oldLength = values.length;
            values = Arrays.copyOf(values, values.length + imageValues.length);
            System.arraycopy(imageValues, 0, values, oldLength, imageValues.length);
        }
        LogUtils.e(JSON.toJSONString(keys), JSON.toJSONString(values));
        Net.getInstance().post("https://shop.example/Api/TaskApi/editUserTask", keys, values, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // Edit results use onAdd as well, so the view handles both kinds of save the
                    // same way.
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

    @Override
    public void delTaskImg(String id, String pic) {
        Net.getInstance().post("https://shop.example/Api/TaskApi/delTaskImg", new String[]{"id", "images"},
                new Object[]{id,("" + pic).replace("https://shop.example","")}, new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);

                        if (mView != null) {
                            // the picture is passed back unchanged so the view removes the entry
                            // the user confirmed.
                            mView.onDelete(1, response.getInfo(),pic);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            // The picture is returned on failure too, but the view removes it only
                            // when result is 1.
                            mView.onDelete(0, response.getInfo(),pic);
                        }
                    }
                });
    }
}
