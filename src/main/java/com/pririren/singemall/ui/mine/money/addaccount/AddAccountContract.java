/*
 * Declares the add-account contract: the presenter submits type, number and name, and the view
 * gets the outcome through onAdd.
 */
package com.pririren.singemall.ui.mine.money.addaccount;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class AddAccountContract {
    interface View extends BaseView{
        void onAdd(int result,String msg);
    }

    interface Presenter extends BasePresenter<View>{
        void addBank(int type,String account,String name);
    }
}
