/*
 * Declares the add and edit calls and their replies. Edit takes the same fields plus address_id,
 * is_default is sent as 1 or 0, and onAdd and onEdit report result 1 on success.
 */
package com.pririren.singemall.ui.mine.myaddress.newaddress;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class NewAddressContract {
    interface View extends BaseView {
        void onAdd(int result, String msg);


        void onEdit(int result, String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void addUserAddress(String mobile,String consignee,String province_id,String city_id,String district_id,String address,int is_default);


        void editUserAddress(String mobile,String consignee,String province_id,String city_id,String district_id,String address,int is_default,String address_id);
    }
}
