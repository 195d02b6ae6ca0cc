/*
 * Lets the user pick a province, then a city, then a district from lists loaded one level at a
 * time, and returns the choice to the caller as Intent extras. Selecting a tab drives each load:
 * the tab asks the presenter for the regions under the id chosen on the previous tab. onRegionList
 * then replaces the shared datas list and records in currentTYpe which level it holds. onItemClick
 * reads currentTYpe to decide which level a tapped row belongs to and moves to the next tab; a
 * tapped district finishes the screen with RESULT_OK. Callers start the screen with startForResust
 * and read the result with getResult from their onActivityResult.
 */
package com.pririren.singemall.ui.mine.myaddress.addressselecter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressSelecterActivity extends MVPListBaseActivity<AddressSelecterContract.View, AddressSelecterPresenter, AddressModel> implements AddressSelecterContract.View {

    /**
     * Request code used by startForResust; getResult ignores any result whose request code
     * differs.
     */
    public static final int REQ_ADDRESS = 4;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.bgView)
    LinearLayout bgView;
    /**
     * Backing list shared with the list adapter. It is cleared and refilled on each response, so a
     * row position in onItemClick indexes into the level loaded most recently.
     */
    private List<AddressModel> datas = new ArrayList<>();
    private static final int TYPE_PROVINCE = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_DISTRICT = 3;

    /**
     * Level of the list now shown. It is set only when a response arrives, not when a tab is
     * tapped, so until the next list loads, taps are still handled as the previous level.
     */
    private int currentTYpe = TYPE_PROVINCE;
    /**
     * Name and id of each chosen level. The ids decide which tabs may load, and all six values are
     * copied into the result Intent.
     */
    String privince;
    String privinceId;
    String city;
    String cityId;
    String district;
    String districtId;

    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.pop_address_selecter_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
    }

    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.item_address_selecter, datas, new LinearLayoutManager(getContext()));
        // Tab positions 0, 1 and 2 map to TYPE_PROVINCE, TYPE_CITY and TYPE_DISTRICT. The layout
        // must provide at least three tabs, or getTabAt returns null in these handlers.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        getProvince();
                        break;
                    case 1:
                        // Without a chosen province there is no parent id to query, so the user is
                        // sent back to tab 0, and selecting tab 0 reloads the province list.
                        if (TextUtils.isEmpty(privinceId)) {
                            showToast("请选择省");
                            tabLayout.getTabAt(0).select();
                        } else {
                            getCity(privinceId);
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(cityId)) {
                            tabLayout.getTabAt(1).select();
                            showToast("请选择市");
                        } else {
                            getDistrict(cityId);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Adding the listener does not fire it for the tab already selected, so the first list is
        // requested here.
        getProvince();
    }

    private void getProvince() {
        // Provinces have no parent, so an empty parent_id is sent.
        mPresenter.regionList("", TYPE_PROVINCE);
    }

    private void getCity(String parent_id) {
        mPresenter.regionList(parent_id, TYPE_CITY);
    }

    private void getDistrict(String parent_id) {
        mPresenter.regionList(parent_id, TYPE_DISTRICT);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Example: after provinces load, tapping row 2 stores that province, resets the city tab
        // and selects tab 1. The tab listener then requests cities under this province's id, and
        // when they arrive currentTYpe becomes TYPE_CITY, so the next tap takes the second branch.
        AddressModel region = datas.get(position);
        if (currentTYpe == TYPE_PROVINCE) {
            privince = region.getRegion_name();
            privinceId = region.getId();
            tabLayout.getTabAt(0).setText(privince);
            // A city picked under an earlier province no longer applies.
            city = null;
            cityId = null;
            tabLayout.getTabAt(1).setText("请选择");
            tabLayout.getTabAt(1).select();
        }
        if (currentTYpe == TYPE_CITY) {
            city = region.getRegion_name();
            cityId = region.getId();
            tabLayout.getTabAt(1).setText(city);
            tabLayout.getTabAt(2).select();
        }
        if (currentTYpe == TYPE_DISTRICT) {
            district = region.getRegion_name();
            districtId = region.getId();
            tabLayout.getTabAt(2).setText(district);
            // The extra keys here must match the keys read in getResult. A district row ends the
            // flow here instead of loading another level.
            Intent data = new Intent();
            data.putExtra("privince", privince);
            data.putExtra("privinceId", privinceId);
            data.putExtra("city", city);
            data.putExtra("cityId", cityId);
            data.putExtra("district", district);
            data.putExtra("districtId", districtId);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, AddressModel item) {
        // Each row shows only the region name.
        helper.setText(R.id.tv_name, item.getRegion_name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    public interface CallBack {
        void onSelect(String provinceId, String privince, String cityId, String city, String districtId, String district);
    }

    /**
     * @param result 回调 1 成功
     * @param type   查询的方式 1：查省份，2：城市，3区域
     */
    @Override
    public void onRegionList(int result, String msg, List<AddressModel> list, int type) {
        // type comes back from the request unchanged, so currentTYpe names the level of whichever
        // list was put into datas last, even if responses for different tabs arrive out of order.
        currentTYpe = type;
        try {
            // The old list is cleared before the result is checked. A failed request (result 0,
            // list null) therefore leaves an empty list, shows the empty view and toasts the
            // failure message.
            datas.clear();
            if (result == 0) {
                showToast(msg);
            }
            if (list != null) {
                datas.addAll(list);
            }
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);

            } else {
                layoutEmpty.setVisibility(View.VISIBLE);

            }
            getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bgView)
    public void onBgViewClicked() {
        // Finishing without setResult gives the caller RESULT_CANCELED, which getResult ignores.
        finish();
    }

    /**
     * Reads the Intent built in onItemClick and calls mCallBack only for REQ_ADDRESS with
     * RESULT_OK. For a cancel or another request code nothing is called, so callers can pass every
     * onActivityResult through it.
     */
    public static void getResult(int requestCode, int resultCode, Intent data, CallBack mCallBack) {
        if (requestCode == REQ_ADDRESS&& RESULT_OK == resultCode) {
            String privinceId =data.getStringExtra("privinceId");
            String privince = data.getStringExtra("privince");
            String cityId =data.getStringExtra("cityId");
            String city = data.getStringExtra("city");
            String districtId =data.getStringExtra("districtId");
            String district = data.getStringExtra("district");
            mCallBack.onSelect( privinceId,  privince,  cityId,  city,  districtId,  district);

        }
    }

    /**
     * Pairs with getResult: the starting Activity receives the choice in its onActivityResult
     * under REQ_ADDRESS.
     */
    public static void startForResust(Activity  mActivity) {
        Intent intent = new Intent(mActivity, AddressSelecterActivity.class);
        mActivity.startActivityForResult(intent, REQ_ADDRESS);
    }
}
