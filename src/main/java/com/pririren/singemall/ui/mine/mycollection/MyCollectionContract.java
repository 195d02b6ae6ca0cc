/*
 * Declares the view callbacks and presenter requests for the favourites screen, where result is 1
 * for success and 0 for failure and the requested page or type comes back to the view unchanged.
 */
package com.pririren.singemall.ui.mine.mycollection;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MyCollectionContract {

	interface View extends BaseView {
		void onShowList(int result, String msg, List<MyCollectionModel> data, int page);

		void onAddCart(int result, String msg, int type);

		void onDelete(int result, String msg);

	}

	interface Presenter extends BasePresenter<MyCollectionContract.View> {
		void userFavorite(int page);

		void addCart(String goods_ids, int type);

		void deleteUserFavorite(String favorite_ids);
	}

}
