/*
 * Sends the favourites-list, add-to-cart and delete requests and reports each outcome back to the
 * view. Each method posts parallel name and value arrays to one endpoint. On success or failure it
 * calls the matching view method with result 1 or 0 plus the server's info text, and skips the
 * call if mView is null by then. The page and type arguments are final so the callbacks can echo
 * them, which tells the view which page a list answer belongs to.
 */
package com.pririren.singemall.ui.mine.mycollection;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MyCollectionPresenter extends BasePresenterImpl<MyCollectionContract.View>
		implements MyCollectionContract.Presenter {

	@Override
	public void userFavorite(final int page) {
		// Unlike addCart and deleteUserFavorite, this listener is built without the view's
		// context, and the page goes out as the field p.
		Net.getInstance().post("https://mall.example/Api/UserCenterApi/userFavorite", new String[]{"p"}, new Object[]{page}, new CallbackListener<ResponseResult>() {

			@Override
			public void onSucceed(ResponseResult response) {
				super.onSucceed(response);
				if (mView != null) {
					mView.onShowList(1, response.getInfo(), response.getList(MyCollectionModel.class), page);
				}
			}

			@Override
			public void onFailed(ResponseResult response) {
				super.onFailed(response);
				if (mView != null) {
					// On failure the list is null, which onShowList treats like an empty page, so
					// it steps its page counter back.
					mView.onShowList(0, response.getInfo(), null, page);
				}
			}
		});
	}

	@Override
	public void addCart(String goods_ids, final int type) {
		Net.getInstance().post("https://mall.example/Api/CartApi/addCart", new String[]{"goods_ids", "type"}, new Object[]{goods_ids, type},
				new CallbackListener<ResponseResult>(mView.getContext()) {

					@Override
					public void onSucceed(ResponseResult response) {
						super.onSucceed(response);
						if (mView != null) {
							mView.onAddCart(1, response.getInfo(), type);
						}
					}

					@Override
					public void onFailed(ResponseResult response) {
						super.onFailed(response);
						if (mView != null) {
							mView.onAddCart(0, response.getInfo(), type);
						}
					}
				});
	}

	@Override
	public void deleteUserFavorite(String favorite_ids) {
		Net.getInstance().post("https://mall.example/Api/UserCenterApi/deleteUserFavorite", new String[]{"favorite_ids"}, new Object[]{favorite_ids},
				new CallbackListener<ResponseResult>(mView.getContext()) {

					@Override
					public void onSucceed(ResponseResult response) {
						super.onSucceed(response);
						if (mView != null) {
							mView.onDelete(1, response.getInfo());
						}
					}

					@Override
					public void onFailed(ResponseResult response) {
						super.onFailed(response);
						if (mView != null) {
							mView.onDelete(0, response.getInfo());
						}
					}
				});
	}
}
