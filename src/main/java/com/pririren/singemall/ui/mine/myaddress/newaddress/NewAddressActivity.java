/*
 * Form for creating or editing a delivery address. When started with an "address" JSON extra, it
 * fills the fields from the parsed MyAddressModel. "isEdit" sets the title and decides whether
 * submit calls editUserAddress or addUserAddress. The region line is filled by launching
 * AddressSelecterActivity and receiving its ids and names in onActivityResult. When the presenter
 * reports success through onAdd or onEdit, the screen finishes with RESULT_OK.
 */
package com.pririren.singemall.ui.mine.myaddress.newaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.ui.mine.myaddress.MyAddressModel;
import com.pririren.singemall.ui.mine.myaddress.addressselecter.AddressSelecterActivity;

public class NewAddressActivity extends MVPBaseActivity<NewAddressContract.View, NewAddressPresenter> implements NewAddressContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.et_address2)
    EditText etAddress2;
    @BindView(R.id.ck_default)
    CheckBox ckDefault;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The region names are used for checking and display. The ids default to empty strings, are
     * set only from a selector result and are sent on submit.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mDistrictId = "";
    private String mCityId = "";
    private String mProvinceId = "";
    private MyAddressModel myAddressModel;
    /**
     * Raw JSON of the address being edited, kept so it can be saved and parsed again when the
     * activity is recreated.
     */
    private String address;
    private boolean isEdit=false;

    @Override
    protected int getLayoutId() {
        return R.layout.add_address_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        address = getIntent().getStringExtra("address");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // An empty or missing extra leaves myAddressModel null, so the form starts blank.
        if (!TextUtils.isEmpty(address)) {
            myAddressModel = JSON.parseObject(address, MyAddressModel.class);
        }
        if (myAddressModel != null) {
            initText();
        }

        tvTitle.setText(isEdit ? "编辑地址" : "新增地址");
    }

    private void initText() {
        etName.setText(myAddressModel.getConsignee());
        etPhone.setText(myAddressModel.getMobile());
        // Names are joined with no separator: province P, city C and district D show as PCD.
        tvAddress1.setText(myAddressModel.getProvince() + myAddressModel.getCity() + myAddressModel.getDistrict());
        mProvince = myAddressModel.getProvince();
        mCity = myAddressModel.getCity();
        mDistrict = myAddressModel.getDistrict();
        etAddress2.setText(myAddressModel.getAddress());
        // is_default 1 checks the box; any other value leaves it unchecked.
        ckDefault.setChecked(myAddressModel.getIs_default() == 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("address", address);
        outState.putBoolean("isEdit", isEdit);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Parsing again restores myAddressModel, which submit needs for address_id in edit mode.
        address = savedInstanceState.getString("address");
        isEdit = savedInstanceState.getBoolean("isEdit");
        if (!TextUtils.isEmpty(address)) {
            myAddressModel = JSON.parseObject(address, MyAddressModel.class);
        }
    }

    @Override
    protected void initView_Bindings() {

    }

    @Override
    protected void onReady() {
    }

    @Override
    protected void onDestroyed() {
    }

    @Override
    protected void onPaused() {
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onAdd(int result, String msg) {
        // Only result 1 closes the screen with RESULT_OK. The message is toasted in both cases, so
        // on failure the user stays on the form and sees the server's reason.
        if (result == 1) {
            //反回结果
            setResult(Activity.RESULT_OK);
            finish();
        }
        showToast(msg);
    }

    @Override
    public void onEdit(int result, String msg) {
        if (result == 1) {
            //反回结果
            setResult(Activity.RESULT_OK);
            finish();
        }
        showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.ll_address)
    public void onLlAddress1Clicked() {
        AddressSelecterActivity.startForResust(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getResult calls back only for a finished region choice, so a cancelled selector leaves
        // the current region unchanged.
        AddressSelecterActivity.getResult(requestCode, resultCode, data, new AddressSelecterActivity.CallBack() {
            @Override
            public void onSelect(String provinceId, String privince, String cityId, String city, String districtId, String district) {
                mProvince = privince;
                mProvinceId = provinceId;
                mCity = city;
                mCityId = cityId;
                mDistrict = district;
                mDistrictId = districtId;
                tvAddress1.setText(mProvince + mCity + mDistrict);
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // This local address is the street line; it hides the field that holds the JSON.
        String mobile = etPhone.getText().toString();
        String consignee = etName.getText().toString();
        String address = etAddress2.getText().toString();

        // Checks run in form order and stop at the first empty field, showing that view's hint as
        // the toast text, so each of these views needs a hint in the layout.
        if (TextUtils.isEmpty(consignee)) {
            showToast(etName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast(etPhone.getHint().toString());
            return;
        }
        // All three names must be set, either from the prefill or from the selector.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict)) {
            showToast(tvAddress1.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(etAddress2.getHint().toString());
            return;
        }
        int is_default = ckDefault.isChecked() ? 1 : 0;

        if (isEdit) {
          // Edit mode reads address_id from myAddressModel, so isEdit must come with an "address"
          // extra.
          mPresenter.editUserAddress(mobile,consignee,mProvinceId,mCityId,mDistrictId,address,is_default,myAddressModel.getAddress_id());

        } else {
            mPresenter.addUserAddress(mobile,consignee,mProvinceId,mCityId,mDistrictId,address,is_default);
        }

    }
}
