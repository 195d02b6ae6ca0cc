package com.pririren.singemall.ui.mine.mytask;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MyTaskPresenter extends BasePresenterImpl<MyTaskContract.View> implements MyTaskContract.Presenter {
    @Override
    public void taskList(final int pageNo) {
        // pageNo is posted as the page number and passed back unchanged, so the view can clear on
        // page 1 or step back. This listener takes no context, so mView may be null when the call
        // starts.
        Net.getInstance().post("https://api.shop.example/Api/TaskApi/taskList", new String[]{"p"}, new Object[]{pageNo},
                new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onShowList(1, response.getInfo(), response.getList(MyTaskModel.class), pageNo);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onShowList(0, response.getInfo(), null, pageNo);
                }
            }

        });
    }
}
