/*
 * Pairs the address list screen with its presenter. Each request carries the page or row position
 * it was made for. The matching view callback gets that value back, together with a 1/0 result and
 * the server message.
 */
package com.pririren.singemall.ui.mine.myaddress;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MyAddressContract {
    interface Presenter extends BasePresenter<View> {
        void userAddress(int page);
        void setDefaultAddress(String address_id,int position);
        void deleteUserAddress(String address_id,int position);
    }

    interface View extends BaseView {
        void onShowList(int result, String msg, List<MyAddressModel> list,int requestPage);

        void onSetDefault(int result, String msg,int position);

        void onDelete(int result, String msg,int position);

    }
}
