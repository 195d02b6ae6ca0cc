/*
 * Requests one page of balance change records, sending the page number as parameter p, and returns
 * it to the list view. Both callbacks pass back the requested page so the view can tell which page
 * a reply belongs to. Failures pass result 0 and a null list.
 */
package com.pririren.singemall.ui.mine.money.moneydetail;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MoneyDetailPresenter extends BasePresenterImpl<MoneyDetailContract.View> implements MoneyDetailContract.Presenter {
    @Override
    public void userMoneyLog(int page) {
        Net.getInstance().post("https://shop-api.example/Api/UserCenterApi/userMoneyLog", new String[]{"p"}, new Object[]{page},
                new CallbackListener<ResponseResult>() {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // Skips delivery when no view is attached at the time the reply arrives.
                        if (mView != null) {
                            mView.onShowList(1, response.getInfo(), response.getList(MoneyDetailModel.class), page);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onShowList(0, response.getInfo(), null, page);
                        }
                    }
                });

    }
}
