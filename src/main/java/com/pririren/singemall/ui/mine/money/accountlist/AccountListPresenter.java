/*
 * Sends the list and delete requests through the shared Net client and turns each callback into a
 * View call. Success is reported as result 1 and failure as 0, along with the server's info
 * message. The requested page or row position is passed back unchanged, so the view knows which
 * page or row the reply is for. Each callback checks mView first, so a reply that arrives after
 * the view has gone is dropped.
 */
package com.pririren.singemall.ui.mine.money.accountlist;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class AccountListPresenter extends BasePresenterImpl<AccountListContract.View> implements AccountListContract.Presenter {
    @Override
    public void getUserBank(final int page) {
        // The page is sent as parameter "p"; names and values are paired by array index.
        Net.getInstance().post("https://api.example/Api/UserCenterApi/getUserBank", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null)
                    mView.onShowList(1,response.getInfo(),response.getList(AccountModel.class),page);
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                // Failure passes a null list, so onShowList handles it like an empty page and
                // rolls the page counter back.
                if (mView != null)
                    mView.onShowList(0,response.getInfo(),null,page);
            }
        });
    }

    @Override
    public void deleteUserBank(String id, final int pos) {
        Net.getInstance().post("https://api.example/Api/UserCenterApi/deleteUserBank", new String[]{"id"}, new Object[]{id}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null)
                    mView.onDelete(1,response.getInfo(),pos);
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null)
                    mView.onDelete(0,response.getInfo(),pos);
            }
        });
    }
}
