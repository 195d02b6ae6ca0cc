/*
 * Requests one page of help topics from the server and reports the outcome to the attached view
 * through onShowList.
 */
package com.pririren.singemall.ui.mine.helpcenter;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class HelpCenterPresenter extends BasePresenterImpl<HelpCenterContract.View> implements HelpCenterContract.Presenter {

    @Override
    public void helpList(int pageNo) {
        // The page number is sent as the form field p. The callback captures pageNo, so each
        // answer names the page it belongs to even when requests overlap.
        Net.getInstance().post("https://api.shop.example/Api/AboutApi/helpList", new String[]{"p"}, new Object[]
                        {
                                pageNo,
                        },
                new CallbackListener<ResponseResult>() {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // The callback can arrive when no view is attached; in that case the
                        // result is dropped.
                        if (mView != null) {
                            mView.onShowList(1, response.getInfo(), response.getList(HelpinfoModel.class), pageNo);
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
