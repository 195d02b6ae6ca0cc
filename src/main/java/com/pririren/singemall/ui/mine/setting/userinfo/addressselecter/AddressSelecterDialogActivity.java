/*
 * A dialog-styled activity for choosing a province, city and district, each level shown in its own
 * RecyclerView. Each list is filled by a presenter request carrying that level's type. Replies
 * arrive in onRegionList, which uses the echoed type to pick a list and replaces that list's
 * entries. Confirm returns six name and id extras as the result. Callers launch the activity with
 * startForResust and decode the reply through getResult, which invokes the CallBack only for
 * REQ_ADDRESS with RESULT_OK. Tapping the background or cancel finishes without setting a result.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.addressselecter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 完全模仿dialog
 */
public class AddressSelecterDialogActivity extends MVPBaseActivity<AddressSelecterContract.View, AddressSelecterPresenter> implements AddressSelecterContract.View {
    /**
     * The level types are sent with each request and echoed back in onRegionList to choose the
     * adapter. Any value other than 1 or 2 selects the district list.
     */
    private static final int TYPE_PROVINCE = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_DISTRICT = 3;
    /**
     * Updated in onRegionList to the level of the most recent reply, whether it succeeded or
     * failed.
     */
    private int currentTYpe = TYPE_PROVINCE;

    @BindView(R.id.bgView)
    LinearLayout bgView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.provinceList)
    RecyclerView provinceList;
    @BindView(R.id.cityList)
    RecyclerView cityList;
    @BindView(R.id.districtList)
    RecyclerView districtList;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_address_selecter_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {

    }


    /**
     * Each backing list is handed to its adapter at construction; onRegionList later refills it
     * through adapter.getData().
     */
    private List<AddressModel> provinceDataList = new ArrayList<>();
    private List<AddressModel> cityDataList = new ArrayList<>();
    private List<AddressModel> districtDataList = new ArrayList<>();
    private BaseQuickAdapter<AddressModel, BaseViewHolder> provinceAdapter;
    private BaseQuickAdapter<AddressModel, BaseViewHolder> cityAdapter;
    private BaseQuickAdapter<AddressModel, BaseViewHolder> districtAdapter;

    @Override
    protected void initView_Bindings() {
        // All three adapters share one item layout and show only the region_name in tv_name.
        provinceAdapter = new BaseQuickAdapter<AddressModel, BaseViewHolder>(R.layout.item_address_selecter, provinceDataList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressModel item) {
                helper.setText(R.id.tv_name, item.getRegion_name());
            }
        };
        // bindToRecyclerView attaches the adapter to its list. A LinearLayoutManager is set just
        // after.
        provinceAdapter.bindToRecyclerView(provinceList);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        provinceList.setLayoutManager(new LinearLayoutManager(getContext()));


        cityAdapter = new BaseQuickAdapter<AddressModel, BaseViewHolder>(R.layout.item_address_selecter, cityDataList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressModel item) {
                helper.setText(R.id.tv_name, item.getRegion_name());
            }
        };
        cityAdapter.bindToRecyclerView(cityList);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        cityList.setLayoutManager(new LinearLayoutManager(getContext()));

        districtAdapter = new BaseQuickAdapter<AddressModel, BaseViewHolder>(R.layout.item_address_selecter, districtDataList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressModel item) {
                helper.setText(R.id.tv_name, item.getRegion_name());
            }
        };
        districtAdapter.bindToRecyclerView(districtList);
        districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        districtList.setLayoutManager(new LinearLayoutManager(getContext()));


        // Only provinces load on open. Cities and districts load only when getCity or getDistrict
        // is called with a parent id.
        getProvince();
    }

    //获取省份
    private void getProvince() {
        // The empty parent id asks for the top level of regions.
        mPresenter.regionList("", TYPE_PROVINCE);

    }

    //获取城市
    private void getCity(String privinceId) {
        mPresenter.regionList(privinceId, TYPE_CITY);

    }

    //获取区县
    private void getDistrict(String cityId) {
        mPresenter.regionList(cityId, TYPE_DISTRICT);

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and @OnClick handlers through the generated _ViewBinding
        // class.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.bgView)
    public void onBgViewClicked() {
        finish();
    }

    @Override
    public void onRegionList(int result, String msg, List<AddressModel> list, int type) {
        this.currentTYpe = type;
        // A failure shows the server message. The toast is wrapped so an error while showing it
        // cannot escape the callback.
        if (result == 0) {
            try {
                showToast(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The entries fill the list of their level, kept in that level's own data list.
        BaseQuickAdapter<AddressModel, BaseViewHolder> adapter = type == TYPE_PROVINCE ? provinceAdapter
                : type == TYPE_CITY ? cityAdapter : districtAdapter;
        // A failed reply passes a null list, so the shown entries stay as they were. For example,
        // a failed city request shows a toast and leaves the city list unchanged.
        if (list != null) {
            // Clearing before adding replaces the level's entries instead of appending to them.
            // notifyDataSetChanged then redraws the whole list.
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The selection returned on confirm: a display name and an id for each of the three levels.
     */
    String privince, privinceId, city, cityId, district, districtId;

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onTvConfirmClicked() {
        // The extra keys must match the keys that getResult reads, or the values come back null.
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


    /**
     * The request code and result code are checked first. For example, requestCode 4 with
     * RESULT_OK reads the six extras and calls onSelect; any other pair does nothing. A matching
     * call needs a non-null data and a non-null callback.
     */
    public static void getResult(int requestCode, int resultCode, Intent data, CallBack mCallBack) {
        if (requestCode == REQ_ADDRESS && resultCode == RESULT_OK) {
            String privinceId = data.getStringExtra("privinceId");
            String privince = data.getStringExtra("privince");
            String cityId = data.getStringExtra("cityId");
            String city = data.getStringExtra("city");
            String districtId = data.getStringExtra("districtId");
            String district = data.getStringExtra("district");
            mCallBack.onSelect(privinceId, privince, cityId, city, districtId, district);
        }
    }

    /**
     * Launching with REQ_ADDRESS is what lets getResult recognise this activity's reply in the
     * caller's onActivityResult.
     */
    public static void startForResust(Activity mActivity) {
        Intent intent = new Intent(mActivity, AddressSelecterDialogActivity.class);
        mActivity.startActivityForResult(intent, REQ_ADDRESS);
    }

    /**
     * This request code is shared by startForResust and getResult.
     */
    public static final int REQ_ADDRESS = 4;

    /**
     * onSelect receives each level as an id followed by its name, ordered province, city,
     * district.
     */
    public interface CallBack {
        void onSelect(String privinceId, String privince, String cityId, String city, String districtId, String district);
    }
}
