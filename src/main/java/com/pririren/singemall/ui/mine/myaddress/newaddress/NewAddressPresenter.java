/*
 * Sends the new-address and edit-address forms to the user-center endpoints and reports each
 * outcome to the attached view as a result code plus the server's info text. Both methods post
 * parallel arrays of field names and values, so the two arrays must keep the same order. The edit
 * call differs only by the extra address_id that identifies the record to change.
 */
package com.pririren.singemall.ui.mine.myaddress.newaddress;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class NewAddressPresenter extends BasePresenterImpl<NewAddressContract.View>
		implements NewAddressContract.Presenter {

	@Override
	public void addUserAddress(String mobile, String consignee, String province, String city, String district,
			String address, int is_default) {
		// The listener takes the view's context when the request is built, and the callbacks check
		// mView again because it may be null by the time the response arrives.
		Net.getInstance().post("https://mall.example/Api/UserCenterApi/addUserAddress", new String[] { "mobile",
				"consignee", "province", "city", "district", "address", "is_default" }, new Object[] { mobile,
						consignee, province, city, district, address, is_default },
				new CallbackListener<ResponseResult>(mView.getContext()) {

					@Override
					public void onSucceed(ResponseResult response) {
						super.onSucceed(response);
						if (mView != null) {
							// Result 1 marks success and 0 marks failure, and onEdit follows the
							// same rule.
							mView.onAdd(1, response.getInfo());
						}
					}

					@Override
					public void onFailed(ResponseResult response) {
						super.onFailed(response);
						if (mView != null) {
							mView.onAdd(0, response.getInfo());
						}
					}
				});
	}

	@Override
	public void editUserAddress(String mobile, String consignee, String province, String city, String district,
			String address, int is_default, String address_id) {
		Net.getInstance().post("https://mall.example/Api/UserCenterApi/editUserAddress", new String[] { "mobile",
				"consignee", "province", "city", "district", "address", "is_default", "address_id" }, new Object[] {
						mobile, consignee, province, city, district, address, is_default, address_id },
				new CallbackListener<ResponseResult>(mView.getContext()) {

					@Override
					public void onSucceed(ResponseResult response) {
						super.onSucceed(response);
						if (mView != null) {
							mView.onEdit(1, response.getInfo());
						}
					}

					@Override
					public void onFailed(ResponseResult response) {
						super.onFailed(response);
						if (mView != null) {
							mView.onEdit(0, response.getInfo());
						}
					}
				});
	}
}
