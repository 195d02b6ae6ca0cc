/*
 * Implements the screen's presenter by posting four parameterless requests through the shared Net
 * instance. Each request reports back through a CallbackListener whose success and failure
 * branches run the base handling first and then call one view callback. Success sends status 1 and
 * the parsed payload, and failure sends status 0 and null. Every delivery checks mView first, and
 * detachView cancels two of the requests by URL.
 */
package com.pririren.singemall.ui.micro_earn_center;

import android.content.Context;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.ui.home.AdChangeBannerBean;
import com.pririren.singemall.ui.home.GoodsCategoryListBean;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;

public class Micro_earn_centerPresenter extends BasePresenterImpl<Micro_earn_centerContract.View> implements Micro_earn_centerContract.Presenter {


    @Override
    public void UserMake(Context context) {
        // Posts with empty key and value arrays and gives the listener the caller's context. The
        // response is converted to a single EarnInfoModel.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/UserMake", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>(context) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // Delivery is skipped when mView is null, so a reply that comes after the view is
                // detached reaches no one.
                if (mView != null) {
                    mView.onGetData(1,response.getInfo(),response.getConvert(EarnInfoModel.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    // On failure the payload is always null, so onGetData must check status or
                    // null before using earnInfo.
                    mView.onGetData(0,response.getInfo(),null);

                }
            }
        });
    }

    @Override
    public void adBanner(Context context) {
        Net.getInstance().post("https://api.shop.example/Api/IndexApi/adChangeBanner", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>(context) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // getList parses the response as a list of AdChangeBannerBean, unlike
                    // UserMake, which converts a single object with getConvert.
                    mView.onGetBanner(1,response.getInfo(),response.getList(AdChangeBannerBean.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGetBanner(0,response.getInfo(),null);

                }
            }
        });
    }

    @Override
    public void goodsCategoryList() {
        // The context comes from mView rather than from a parameter, so this must be called while
        // a view is attached.
        Net.getInstance().post("https://api.shop.example/Api/IndexApi/goodsCategoryList", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onGoodsCategoryList(1,response.getInfo(),response.getList(GoodsCategoryListBean.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGoodsCategoryList(0,response.getInfo(),null);

                }
            }
        });
    }

    @Override
    public void userCount() {
        // The listener is built with no context, unlike the other three requests.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/userCount", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onShowCount(1,response.getInfo(),response.getConvert(UserMessageCountModel.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onShowCount(0,response.getInfo(),null);

                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // cancel is keyed by the same URL string passed to post, so a changed URL needs the
        // matching change here. The category and count requests are not cancelled here and rely on
        // the mView checks alone.
        Net.getInstance().cancel("https://api.shop.example/Api/IndexApi/adChangeBanner");
        Net.getInstance().cancel("https://api.shop.example/Api/UserCenterApi/UserMake");
    }
}
