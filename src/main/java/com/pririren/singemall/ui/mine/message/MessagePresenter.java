/*
 * Fetches one page of the user's messages from the server and hands the result to the attached
 * view.
 */
package com.pririren.singemall.ui.mine.message;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {

    @Override
    public void userMessages(int pageNo) {
        // Sends pageNo as the p parameter. The callback keeps pageNo so onShowList can tell which
        // page replied.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/userMessages", new String[]{"p"}, new Object[]
                        {
                                pageNo,
                        },
                new CallbackListener<ResponseResult>() {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView != null) {
                            mView.onShowList(1, response.getInfo(), response.getList(MessageModel.class), pageNo);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        // After the base handling, failure is reported with result 0 and a null
                        // list. The view then shows info as a toast and steps its page back.
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onShowList(0, response.getInfo(), null, pageNo);
                        }
                    }
                });
    }


}
