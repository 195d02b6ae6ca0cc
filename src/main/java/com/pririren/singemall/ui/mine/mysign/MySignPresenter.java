/*
 * Sends the sign-in page's server requests (sign-in, retroactive sign-in, sign status, sign text,
 * sharing, withdrawal log, goods list and add-to-cart) and hands each reply back to the view.
 * Every request is a POST whose field names and values are given as two parallel arrays. Every
 * callback first runs the base listener's handling, then reports result 1 on success or 0 on
 * failure together with the server's info message. The only shared state is the inherited mView,
 * so each callback checks it for null, because the view may be gone when the reply arrives.
 */
package com.pririren.singemall.ui.mine.mysign;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

/**
 * Each method sends one request and returns at once; the result arrives later through a view
 * callback, never as a return value.
 */
public class MySignPresenter extends BasePresenterImpl<MySignContract.View> implements MySignContract.Presenter {

    @Override
    public void userShare() {
        // Empty name and value arrays mean no fields are posted. The listener takes
        // mView.getContext() right away, so this must only be called while the view is attached,
        // or it throws before anything is sent.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/userShare", new String[0], new Object[0],
                new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The success path and the failure path both end in onShare and differ only in the
                // first argument.
                if (mView != null) mView.onShare(1, response.getInfo());
            }


            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) mView.onShare(0, response.getInfo());
            }
        });
    }

    @Override
    public void shareGoods(String goods_id) {
        // goods_id is the only field posted. The reply goes to the same onShare as userShare, so
        // the view cannot tell which of the two requests answered.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/shareGoods", new String[]{"goods_id"},
                new Object[]{goods_id}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) mView.onShare(1, response.getInfo());
            }


            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) mView.onShare(0, response.getInfo());
            }
        });
    }

    @Override
    public void userWithdrawLog() {
        // No context is passed to this listener, so, unlike userShare, mView is not read when the
        // request starts.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/userWithdrawLog", new String[0],
                new Object[0], new CallbackListener<ResponseResult>() {

            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // The reply's list is converted to UserWithdrawLog items. A failure passes
                    // null instead of a list, so the view must handle null.
                    mView.onUserWithdrawLog(1, response.getInfo(), response.getList(UserWithdrawLog.class));
                }

            }


            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onUserWithdrawLog(0, response.getInfo(), null);
                }
            }
        });
    }

    @Override
    public void userSignStatus() {
        // Posts no fields and asks for the current sign-in state; the reply is read as a single
        // object, not a list.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/userSignStatus", new String[0],
                new Object[0], new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // getConvert turns the reply into one SignStatusModel; the view can then
                    // decode its day flags with getSignArray or getLastSignDay.
                    mView.onGetSignStatus(1, response.getInfo(), response.getConvert(SignStatusModel.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGetSignStatus(0, response.getInfo(), null);
                }
            }
        });
    }

    @Override
    public void indexGoods(final int page) {
        // Only the fixed type value is posted; page is never sent. page is just handed back to
        // onShowList so the view knows which page the reply belongs to.
        Net.getInstance().post("https://api.shop.example/Api/IndexApi/indexGoods", new String[]{"type"},
                new Object[]{4}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // page is the value captured when indexGoods was called, so a late reply still
                    // names the page it was started for.
                    mView.onShowList(1, response.getInfo(), response.getList(SignGoodsModel.class), page);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    // A failure sends a null list but still sends the page, so the view can undo
                    // that page.
                    mView.onShowList(0, response.getInfo(), null, page);
                }
            }
        });
    }

    @Override
    public void addCart(String goods_ids, int type) {
        // goods_ids is posted exactly as the caller builds it, and the int type is boxed into the
        // values array.
        Net.getInstance().post("https://api.shop.example/Api/CartApi/addCart", new String[]{"goods_ids", "type"},
                new Object[]{goods_ids, type}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onAddCart(1, response.getInfo());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onAddCart(0, response.getInfo());
                }
            }
        });
    }

    @Override
    public void signCentent() {
        Net.getInstance().post("https://api.shop.example/Api/AboutApi/signCentent", new String[0], new Object[0],
                new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // getData is passed on unconverted; how to read it is left to the view.
                    mView.onSignContent(1, response.getInfo(), response.getData());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSignContent(0, response.getInfo(), null);
                }
            }
        });
    }

    @Override
    public void userSign() {
        // Needs the view attached when called, because the listener is built with
        // mView.getContext().
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/userSign", new String[0], new Object[0],
                new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // The last argument 1 marks a normal sign-in; retroactive sends 2 through the
                    // same onSign, so the view tells the two apart only by this flag.
                    mView.onSign(1, response.getInfo(), response.getConvert(SignResult.class), 1);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSign(0, response.getInfo(), null, 1);
                }
            }
        });
    }

    @Override
    public void retroactive() {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/retroactive", new String[0], new Object[0],
                new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // Also converts the reply to SignResult, so a retroactive sign-in and a normal
                    // one return the same fields.
                    mView.onSign(1, response.getInfo(), response.getConvert(SignResult.class), 2);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onSign(0, response.getInfo(), null, 2);
                }
            }
        });
    }
}
