/*
 * Declares the presenter and view pair for picking a region: the presenter fetches the children of
 * parent_id for a level type, and the view receives them tagged with that same type.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.addressselecter;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class AddressSelecterContract {

    interface Presenter extends BasePresenter<View> {

        void regionList(String parent_id, int type);

    }

    interface View extends BaseView {
        void onRegionList(int result, String msg, List<AddressModel> list, int type);

    }
}
