/*
 * Declares the region-list exchange: the presenter's regionList takes a parent id and a level, and
 * the view's onRegionList receives a result flag, a message, the list and that same level.
 */
package com.pririren.singemall.ui.mine.myaddress.addressselecter;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class AddressSelecterContract {
    interface View extends BaseView {
        void onRegionList(int result, String msg, List<AddressModel> list,int type);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 查询地址列表
         * @param parent_id 父id 查省传空
         * @param type  1：查省份，2：城市，3区域
         */
        void regionList(String parent_id,int type);
    }
}
