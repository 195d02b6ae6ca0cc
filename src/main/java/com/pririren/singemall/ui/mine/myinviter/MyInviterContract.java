/*
 * Pairs the inviter screen and presenter: bindUserParent submits a code, and onBind returns result
 * 1 or 0 with the server message.
 */
package com.pririren.singemall.ui.mine.myinviter;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class MyInviterContract {
        interface View extends BaseView {
                void onBind(int result, String info);
        }

        interface Presenter extends BasePresenter<View> {
                void bindUserParent(String user_no);
        }
}
