/*
 * Posts the feedback text as a single content parameter and maps the network outcome to onFeedBack
 * with 1 or 0.
 */
package com.pririren.singemall.ui.mine.setting.feedback;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class FeedBackPresenter extends BasePresenterImpl<FeedBackContract.View> implements FeedBackContract.Presenter{
    @Override
    public void feedBack(String content) {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/feedBack",
                new String[]{"content"},
                new Object[]{content},
                new CallbackListener<ResponseResult>(mView.getContext()){
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // The view is checked again here because this runs when the reply arrives,
                        // after the request; a null view drops the result. The response's info
                        // text becomes the toast message.
                        if(mView != null) mView.onFeedBack(1,response.getInfo());
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if(mView != null) mView.onFeedBack(0,response.getInfo());
                    }
                });
    }
}
