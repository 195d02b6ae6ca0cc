/*
 * Shows the delivery trace of one order: a status header, the carrier and waybill number, a
 * product image and a timeline of trace steps. The order id and image address come from intent
 * extras and are saved and restored across recreation. The pull-to-refresh listener sends the
 * order id to the presenter, which answers through onGetData. That callback fills the header,
 * refills the list the adapter is bound to, toggles the empty placeholder and ends the refresh.
 * convertView then draws each row as a node in the timeline.
 */
package com.pririren.singemall.ui.mine.myorder.traceinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情
 */

public class TraceInfoActivity extends MVPListBaseActivity<TraceInfoContract.View, TraceInfoPresenter, TraceInfoModel.TracesBean>
        implements TraceInfoContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    private String data;
    private String order_id;
    private String good_img;
    /**
     * Backing list handed to the adapter in bindList. It is cleared and refilled in place, so the
     * adapter always sees the same instance.
     */
    private List<TraceInfoModel.TracesBean> datas = new ArrayList<>();


    @BindView(R.id.tv_trace_company)
    TextView tvTraceCompany;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_trace_num)
    TextView tvTraceNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;


    @Override
    protected int getLayoutId() {
        return R.layout.traceinfo_list_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra("order_id");
        good_img = getIntent().getStringExtra("good_img");

        // Without an order id no trace can be queried, so the screen shows a toast and closes.
        if (TextUtils.isEmpty(order_id)) {
            showToast("订单号错误，请联系客服");
            finish();
            return;
        }

        ImageLoader.loadImage(getContext(), ivImg, good_img);
        tvTitle.setText("物流详情");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在屏幕发生旋转的时候，保存数据到此bundle，此方法被调用
        outState.putString("order_id", order_id);
        outState.putString("good_img", good_img);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the id keeps later refreshes querying the same order after recreation.
        order_id = savedInstanceState.getString("order_id");
        good_img = savedInstanceState.getString("good_img");
    }

    @Override
    protected void initView_Bindings() {
        bindList(rvMList, R.layout.traceinfo_item, datas, new LinearLayoutManager(getContext()));

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getExpressTraces(order_id);
            }


        });
        // Starts a refresh at once, which fires the listener above and performs the first load
        // without the user pulling.
        mSmartRefreshLayout.autoRefresh();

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
    public void onGetData(int result, String msg, TraceInfoModel info) {

        // The image is reloaded on every result, including failures.
        ImageLoader.loadImage(getContext(), ivImg, good_img);
        if (result == 1 && info != null) {

            String state = "";
            // Values 0, 1 and 2 all read as in transit, 3 as signed for and 4 as a problem parcel.
            // Any other value leaves the label blank after the prefix.
            switch (info.getState()) {
                case 0:
                    state = "在途中";
                    break;
                case 1://在途中
                    state = "在途中";
                    break;
                case 2://在途中
                    state = "在途中";
                    break;
                case 3://已签收
                    state = "签收";
                    break;
                case 4://问题件
                    state = "问题件";
                    break;
            }

            tvStatus.setText(String.format("物流状态  %s", state));
            tvTraceCompany.setText(String.format("承运公司：%s", info.getExpress_name()));
            tvTraceNum.setText(String.format("运单编号：%s", info.getLogisticCode()));

            datas.clear();
            // A null trace list is treated as empty, so the timeline is cleared rather than
            // keeping the old rows.
            datas.addAll(info.getTraces() == null ? new ArrayList<>() : info.getTraces());
            getAdapter().notifyDataSetChanged();

        } else {
            // On failure the earlier rows stay in place and only the message is shown.
            showToast(msg);
        }

        // The placeholder follows the list contents, not the result. A failed refresh over earlier
        // rows therefore still shows those rows instead of the placeholder.
        if (datas.size() > 0) {
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }

        // Called on both branches, so the refresh indicator always stops.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, TraceInfoModel.TracesBean item) {
        helper.setText(R.id.tv_content, item.getAcceptStation())
                .setText(R.id.tv_time, item.getAcceptTime());


        // The first row gets a pink dot and no upper connector, later rows get a gray dot, and the
        // last row has no lower connector. With three rows: row 0 is pink with no top line, row 1
        // has both lines, and row 2 has a top line but no bottom line. A single row has neither
        // line. Hidden lines become invisible and keep their space, while the unused dot is
        // removed from the layout.
        helper.setVisible(R.id.lineTop, helper.getLayoutPosition() == 0 ? false : true)
                .setGone(R.id.circlePink, helper.getLayoutPosition() == 0 ? true : false)
                .setGone(R.id.circleGray, helper.getLayoutPosition() == 0 ? false : true)
                .setVisible(R.id.lineBottom, helper.getLayoutPosition() == getAdapter().getData().size() - 1 ? false : true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
