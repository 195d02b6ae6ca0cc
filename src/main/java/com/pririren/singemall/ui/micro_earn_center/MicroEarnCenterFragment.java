/*
 * Shows the earnings centre screen: a header with the user's balance, rank and earnings totals, an
 * HTML task blurb, an ad banner, a category tab strip and five earnings lists. A pull-to-refresh,
 * an automatic refresh when the views are set up, or the fragment becoming visible runs getdata,
 * which sends four presenter requests and hides the message badge. The presenter answers through
 * the View callbacks below, each filling its own part of the screen. The shared isFirst flag ties
 * refreshes to the tab listener. Clicks open detail activities, and a popup menu can start a QR
 * scan whose result comes back in onActivityResult under request code 11.
 */
package com.pririren.singemall.ui.micro_earn_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseFragment;
import com.pririren.singemall.ui.home.AdChangeBannerBean;
import com.pririren.singemall.ui.home.GoodsCategoryListBean;
import com.pririren.singemall.ui.home.search.SearchActivity;
import com.pririren.singemall.ui.home.sort.SortActivity;
import com.pririren.singemall.ui.micro_earn_center.allnetvipearn.AllNetEarnModel;
import com.pririren.singemall.ui.micro_earn_center.allnetvipearn.AllNetVipEarnActivity;
import com.pririren.singemall.ui.micro_earn_center.areavipearn.AeraVipEarnModel;
import com.pririren.singemall.ui.micro_earn_center.areavipearn.AreaVipEarnActivity;
import com.pririren.singemall.ui.micro_earn_center.inoutdetaillist.InOutDetailListActivity;
import com.pririren.singemall.ui.micro_earn_center.inoutdetaillist.InOutDetailModel;
import com.pririren.singemall.ui.micro_earn_center.secondvipearn.SecondEarnModel;
import com.pririren.singemall.ui.micro_earn_center.secondvipearn.SecondVipEarnActivity;
import com.pririren.singemall.ui.micro_earn_center.thirdvipearn.ThirdEarnModel;
import com.pririren.singemall.ui.micro_earn_center.thirdvipearn.ThirdVipEarnActivity;
import com.pririren.singemall.ui.mine.message.MessageActivity;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.mysign.MySignActivity;
import com.pririren.singemall.ui.mine.mytask.taskinfo.TaskInfoActivity;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;
import com.pririren.singemall.util.utilcode.LogUtils;
import com.pririren.singemall.util.utilcode.TimeUtils;
import com.pririren.singemall.widget.banner.CustomBanner;
import com.pririren.singemall.widget.webview.CustomWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that is the MVP view for this screen; the base fragment supplies mPresenter, the layout
 * hook and gotoActivity/showToast, and the ButterKnife fields below are only valid between
 * onCreateView and onDestroyView.
 */
public class MicroEarnCenterFragment extends MVPBaseFragment<Micro_earn_centerContract.View, Micro_earn_centerPresenter> implements Micro_earn_centerContract.View {


    /**
     * Minimum row count each list is padded to with empty models; the pad loops run
     * DEFAULT_LIST_LINES - size times, so with 0 and a list of 3 they run -3 times and add
     * nothing.
     */
    private static final int DEFAULT_LIST_LINES = 0;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_messageCount)
    TextView tv_messageCount;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.tvTodayEarn)
    TextView tvTodayEarn;
    @BindView(R.id.tvMonthEarn)
    TextView tvMonthEarn;
    @BindView(R.id.tvAllEarn)
    TextView tvAllEarn;
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.todayPromotionHeader)
    LinearLayout todayPromotionHeader;
    @BindView(R.id.wvTodayTask)
    WebView wvTodayTask;
    @BindView(R.id.ll_todayTask)
    LinearLayout ll_todayTask;
    @BindView(R.id.earn_header)
    LinearLayout earnHeader;
    @BindView(R.id.tvSecondVip)
    TextView tvSecondVip;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.tvThirdVip)
    TextView tvThirdVip;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.tvAreaPeople)
    TextView tvAreaPeople;
    @BindView(R.id.tvAreaEarn)
    TextView tvAreaEarn;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.earn_body)
    LinearLayout earnBody;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rv_inOutList)
    RecyclerView rvInOutList;
    @BindView(R.id.tvInOutMore)
    TextView tvInOutMore;
    @BindView(R.id.ll_in_out_detail)
    LinearLayout llInOutDetail;
    @BindView(R.id.tv_thirdTime)
    TextView tv_thirdTime;
    @BindView(R.id.rv_thirdVipEarnList)
    RecyclerView rvThirdVipEarnList;
    @BindView(R.id.tvThirdEarnMore)
    TextView tvThirdEarnMore;
    @BindView(R.id.ll_thirdVipEarn)
    LinearLayout llThirdVipEarn;
    @BindView(R.id.tv_secondTime)
    TextView tvSecondTime;
    @BindView(R.id.rv_secondVipEarnList)
    RecyclerView rvSecondVipEarnList;
    @BindView(R.id.tvSecondEarnMore)
    TextView tvSecondEarnMore;
    @BindView(R.id.ll_secondVipEarn)
    LinearLayout llSecondVipEarn;
    @BindView(R.id.tv_allnetTime)
    TextView tvAllnetTime;
    @BindView(R.id.rv_allVipEarnList)
    RecyclerView rvAllVipEarnList;
    @BindView(R.id.tvAllVipEarnMore)
    TextView tvAllVipEarnMore;
    @BindView(R.id.ll_allVipEarn)
    LinearLayout llAllVipEarn;
    @BindView(R.id.tv_aera_time)
    TextView tvAeraTime;
    @BindView(R.id.rv_areaVipEarnList)
    RecyclerView rvAreaVipEarnList;
    @BindView(R.id.tvAreaEarnMore)
    TextView tvAreaEarnMore;
    @BindView(R.id.ll_areaEarn)
    LinearLayout llAreaEarn;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.tv_inOut_time)
    TextView tv_inOut_time;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_people)
    TextView tvPeople;

    /**
     * Empty public constructor, which the framework needs to re-create the fragment.
     */
    public MicroEarnCenterFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_earn_center;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
    }

    /**
     * Wires the refresh and tab listeners, then calls autoRefresh so the first load goes through
     * the same path as a manual pull.
     */
    @Override
    protected void initView_Bindings() {

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every pull re-runs the full set of requests, not just the header.
                getdata();
            }
        });
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The first select or reselect event after each getdata call only clears isFirst;
                // later events open SortActivity with the tapped tab's position as the "tag"
                // extra.
                if (!isFirst) {
                    Intent intent = new Intent(getContext(), SortActivity.class);
                    intent.putExtra("tag", tab.getPosition());
                    startActivity(intent);
                } else {
                    isFirst = false;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Reselect follows the same rule as select, so tapping the current tab again still
            // opens SortActivity once the flag is cleared.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                if (!isFirst) {
                    Intent intent = new Intent(getContext(), SortActivity.class);
                    intent.putExtra("tag", tab.getPosition());
                    startActivity(intent);
                } else {
                    isFirst = false;
                }
            }
        });
        // autoRefresh triggers the OnRefreshListener above, which calls getdata.
        srl.autoRefresh();
    }

    /**
     * Shared between getdata, which sets it, and the tab listener, which clears it. It swallows
     * the one tab event that can follow a refresh, such as when tabs are rebuilt in
     * onGoodsCategoryList.
     */
    private boolean isFirst = true;

    /**
     * Reloads every time the fragment becomes visible, as in a pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The srl null check skips calls made before ButterKnife has bound the views, since this
        // hint can arrive before onCreateView.
        if (srl != null && isVisibleToUser) {
            getdata();
        }
    }

    /**
     * Starts the four requests without waiting for any of them; their answers can arrive in any
     * order.
     */
    private void getdata() {
        mPresenter.UserMake(getContext());
        mPresenter.adBanner(getContext());
        mPresenter.goodsCategoryList();
        // Hides the unread badge up front so a stale count never shows; onShowCount turns it back
        // on only for a non-zero count.
        tv_messageCount.setVisibility(View.GONE);
        mPresenter.userCount();
        // Re-arms the tab guard so the tab event that may come from rebuilding the category tabs
        // does not open SortActivity.
        isFirst = true;
    }

    /**
     * Fills the header and lists when result is 1 and a model is present; any other result shows
     * msg as a toast. The refresh spinner is stopped either way.
     */
    @Override
    public void onGetData(int result, String msg, final EarnInfoModel model) {
        try {
            if (result == 1) {
                if (model != null) {
                    initText(model);
                }
            } else {
                showToast(msg);
            }
            // This line is not reached if initText throws, because the catch only prints the stack
            // trace.
            srl.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every field of the earnings model to the views and rebuilds the five list adapters
     * from scratch, so each refresh replaces the old adapters rather than updating them.
     */
    private void initText(final EarnInfoModel model) {
        // Only a manager value of 1 shows the all-network earnings section and its divider; any
        // other value hides both.
        if (model.getManager() == 1) {
            line4.setVisibility(View.VISIBLE);
            llAllVipEarn.setVisibility(View.VISIBLE);
        } else {
            line4.setVisibility(View.GONE);
            llAllVipEarn.setVisibility(View.GONE);
        }
        tvUserName.setText(model.getNickname());
        // The balance gets a currency prefix; a null user_money shows as "￥null".
        tvMoney.setText("￥" + model.getUser_money());
        // Maps rank_id "1" to "4" onto four member labels; any other value, including null, falls
        // back to the same label as "1".
        tvRange.setText(
                "1".equals(model.getRank_id()) ? "普通会员" :
                        "2".equals(model.getRank_id()) ? "铜牌会员" :
                                "3".equals(model.getRank_id()) ? "银牌会员" :
                                        "4".equals(model.getRank_id()) ? "金牌会员" :
                                                "普通会员");
        // Appending "" turns the sums into text, so setText takes the String overload and never
        // treats a number as a resource id.
        tvTodayEarn.setText(model.getDay_sum() + "");
        tvMonthEarn.setText(model.getMonth_sum() + "");
        tvAllEarn.setText(model.getCount_sum() + "");

        tvSecondVip.setText(model.getFirst_user());
        tvThirdVip.setText(model.getTwo_user());
        tvAreaPeople.setText(model.getAddress_user_count() + "");
        tvAreaEarn.setText(model.getAddress_user_money());
        wvTodayTask.setClickable(false);
        wvTodayTask.setOnTouchListener(null);
        // Tapping the task container opens TaskInfoActivity with the task_id of the model captured
        // here, so it always uses the data from the latest bind.
        ll_todayTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("task_id", model.getTask_id());
                gotoActivity(TaskInfoActivity.class, false, bundle);
            }
        });
        // Settings for the task blurb WebView: JavaScript and DOM storage on, file access and
        // file-URL cross access off, wide viewport with overview mode so the HTML fits the screen
        // width.
        WebSettings webSettings = wvTodayTask.getSettings();
        LogUtils.d(wvTodayTask.getSettings().getUserAgentString());
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//支持对象存储
        // setMixedContentMode only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvTodayTask.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        // Loads the model's explain text as inline HTML with no base URL.
        wvTodayTask.loadDataWithBaseURL(null, model.getExplain(), "text/html", "utf-8", null);
        // Each list header shows the current time, meaning the moment of this bind, not a time
        // sent by the server.
        tv_inOut_time.setText(TimeUtils.getNowString());
        //短期金额变动明细 money_log
        BaseQuickAdapter<InOutDetailModel, BaseViewHolder> inOutAdapter = new BaseQuickAdapter<InOutDetailModel, BaseViewHolder>(R.layout.inout_detail_item) {
            @Override
            protected void convert(BaseViewHolder helper, InOutDetailModel t) {
                // Rows alternate background by adapter position: even positions (0, 2, 4) get
                // color_f2 and odd ones white.
                helper.setBackgroundRes(R.id.ll_bg, helper.getAdapterPosition() % 2 == 0 ? R.color.color_f2 : R.color.white)
                        .setText(R.id.tv_reason, t.getChange_desc())
                        .setText(R.id.tv_people, t.getMobile())
                        .setText(R.id.tv_money, t.getUser_money());
            }
        };
        rvInOutList.setAdapter(inOutAdapter);
        rvInOutList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A missing list becomes empty, so the pad loop and setNewData never see null.
        List<InOutDetailModel> inOutList = model.getMoney_log();
        if (inOutList == null) {
            inOutList = new ArrayList<>();
        }
        // The bound is recomputed each pass, but since size grows by one each time the loop still
        // adds DEFAULT_LIST_LINES - size rows in total.
        for (int i = 0; i < DEFAULT_LIST_LINES - inOutList.size(); i++) {
            inOutList.add(new InOutDetailModel());
        }
        // The list passed here is the model's own list or the new empty one, so any padding rows
        // are added to it.
        inOutAdapter.setNewData(inOutList);

        tvSecondTime.setText(TimeUtils.getNowString());
        // Adapter for second-level member rows: name, county, member count, month sum and
        // contribution.
        BaseQuickAdapter<SecondEarnModel, BaseViewHolder> secondAdap = new BaseQuickAdapter<SecondEarnModel, BaseViewHolder>(R.layout.second_earn_item) {

            @Override
            protected void convert(BaseViewHolder helper, SecondEarnModel t) {
                helper.setBackgroundRes(R.id.ll_bg, helper.getAdapterPosition() % 2 == 0 ? R.color.color_f2 : R.color.white)
                        .setText(R.id.tv_name, t.getNickname())
                        .setText(R.id.tv_area, t.getCounty())
                        .setText(R.id.tv_count, t.getFirst_user())
                        .setText(R.id.tv_month, t.getMonth_sum())
                        .setText(R.id.tv_gongxian, t.getContribute_money());
            }
        };
        rvSecondVipEarnList.setAdapter(secondAdap);
        rvSecondVipEarnList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Same null-to-empty and padding steps as the money log list, applied to first_user_list.
        List<SecondEarnModel> secondVipEarnList = model.getFirst_user_list();
        if (secondVipEarnList == null) {
            secondVipEarnList = new ArrayList<>();
        }
        for (int i = 0; i < DEFAULT_LIST_LINES - secondVipEarnList.size(); i++) {
            secondVipEarnList.add(new SecondEarnModel());
        }
        secondAdap.setNewData(secondVipEarnList);


        tv_thirdTime.setText(TimeUtils.getNowString());
        // Adapter for third-level member rows; its layout has no count column, so first_user is
        // not shown.
        BaseQuickAdapter<ThirdEarnModel, BaseViewHolder> thirdAdap = new BaseQuickAdapter<ThirdEarnModel, BaseViewHolder>(R.layout.third_earn_item) {

            @Override
            protected void convert(BaseViewHolder helper, ThirdEarnModel t) {
                helper.setBackgroundRes(R.id.ll_bg, helper.getAdapterPosition() % 2 == 0 ? R.color.color_f2 : R.color.white)
                        .setText(R.id.tv_name, t.getNickname())
                        .setText(R.id.tv_area, t.getCounty())
                        .setText(R.id.tv_month, t.getMonth_sum())
                        .setText(R.id.tv_gongxian, t.getContribute_money());
            }
        };
        rvThirdVipEarnList.setAdapter(thirdAdap);
        rvThirdVipEarnList.setLayoutManager(new LinearLayoutManager(getContext()));
        // two_user_list feeds this list, the same way first_user_list feeds the second-level list.
        List<ThirdEarnModel> thirdList = model.getTwo_user_list();
        if (thirdList == null) {
            thirdList = new ArrayList<>();
        }
        for (int i = 0; i < DEFAULT_LIST_LINES - thirdList.size(); i++) {
            thirdList.add(new ThirdEarnModel());
        }
        thirdAdap.setNewData(thirdList);

        tvAllnetTime.setText(TimeUtils.getNowString());
        // Adapter for all-network member rows, bound even when the section is hidden for
        // non-managers.
        BaseQuickAdapter<AllNetEarnModel, BaseViewHolder> allNetAdapter = new BaseQuickAdapter<AllNetEarnModel, BaseViewHolder>(R.layout.allnetvip_earn_item) {

            @Override
            protected void convert(BaseViewHolder helper, AllNetEarnModel t) {
                // The month sum goes into tv_month_money in this layout rather than tv_month.
                helper.setBackgroundRes(R.id.ll_bg, helper.getAdapterPosition() % 2 == 0 ? R.color.color_f2 : R.color.white)
                        .setText(R.id.tv_name, t.getNickname())
                        .setText(R.id.tv_area, t.getCounty())
                        .setText(R.id.tv_count, t.getFirst_user())
                        .setText(R.id.tv_month_money, t.getMonth_sum());

            }
        };
        rvAllVipEarnList.setAdapter(allNetAdapter);
        rvAllVipEarnList.setLayoutManager(new LinearLayoutManager(getContext()));
        List<AllNetEarnModel> allNetList = model.getAll_user_list();
        if (allNetList == null) {
            allNetList = new ArrayList<>();
        }
        for (int i = 0; i < DEFAULT_LIST_LINES - allNetList.size(); i++) {
            allNetList.add(new AllNetEarnModel());
        }
        allNetAdapter.setNewData(allNetList);

        tvAeraTime.setText(TimeUtils.getNowString());
        // The area list reuses the second-level row layout and starts with an empty list until
        // setNewData replaces it.
        BaseQuickAdapter<AeraVipEarnModel, BaseViewHolder> aeraAdapter = new BaseQuickAdapter<AeraVipEarnModel, BaseViewHolder>(R.layout.second_earn_item,new ArrayList<AeraVipEarnModel>()) {

            @Override
            protected void convert(BaseViewHolder helper, AeraVipEarnModel t) {
                helper.setBackgroundRes(R.id.ll_bg, helper.getAdapterPosition() % 2 == 0 ? R.color.color_f2 : R.color.white)
                        .setText(R.id.tv_name, t.getNickname())
                        .setText(R.id.tv_area, t.getCounty())
                        .setText(R.id.tv_count, t.getFirst_user())
                        .setText(R.id.tv_month, t.getMonth_sum())
                        .setText(R.id.tv_gongxian, t.getContribute_money());
            }
        };
        rvAreaVipEarnList.setAdapter(aeraAdapter);
        rvAreaVipEarnList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Area rows come from address_user_list, and the header's area counts come from the same
        // model.
        List<AeraVipEarnModel> aeraList = model.getAddress_user_list();
        if (aeraList == null) {
            aeraList = new ArrayList<>();
        }
        for (int i = 0; i < DEFAULT_LIST_LINES - aeraList.size(); i++) {
            aeraList.add(new AeraVipEarnModel());
        }
        aeraAdapter.setNewData(aeraList);

    }

    /**
     * Stops the refresh spinner first, so the banner response alone can end a pull, then rebuilds
     * the banner from the list when result is 1.
     */
    @Override
    public void onGetBanner(int result, String msg, final List<AdChangeBannerBean> list) {
        try {
            srl.finishRefresh();
            if (result == 1 && list != null) {
                // Builds the image list in the same order as the beans, so a banner click position
                // indexes straight back into list.
                List<String> images = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i).getContent());
                }
                // Slides change every 3000 ms; the image loader casts each path back to String,
                // since only strings were added above.
                banner.setImages(images)
                        .setDelayTime(3000)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                com.pririren.singemall.util.ImageLoader.loadImage(context, imageView, (String) path);
                            }
                        })
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {

                                // Clicking a slide opens the in-app web view only when both title
                                // and link URL are non-empty; otherwise nothing happens.
                                AdChangeBannerBean model = list.get(position);
                                Bundle bundle = new Bundle();
                                bundle.putString("title", model.getTitle());
                                bundle.putString("url", model.getLink_url());
                                if (!TextUtils.isEmpty(model.getLink_url()) && !TextUtils.isEmpty(model.getTitle())) {
                                    CustomWebViewActivity.start(getContext(), model.getTitle(), model.getLink_url());
                                }
                            }
                        })
                        .start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces all category tabs with one tab per category, in list order, each tagged with its
     * index, so a tab's position equals its index in list.
     */
    @Override
    public void onGoodsCategoryList(int result, String msg, List<GoodsCategoryListBean> list) {
        if (result == 1 && list != null) {
            try {
                // Clearing first keeps repeated refreshes from stacking duplicate tabs.
                tabLayout.removeAllTabs();
                for (int i = 0; i < list.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getCat_name()).setTag(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the unread count badge only for a result of 1 with a non-empty count other than "0";
     * in every other case the badge stays hidden as getdata left it.
     */
    @Override
    public void onShowCount(int result, String msg, UserMessageCountModel info) {
        try {
            if (result == 1) {
                if (info != null && !TextUtils.isEmpty(info.getMessages_count())) {
                    if (!"0".equals(info.getMessages_count())) {
                        tv_messageCount.setText(info.getMessages_count());
                        tv_messageCount.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onReady() {
    }

    @Override
    protected void onPaused() {
    }

    @Override
    protected void onDestroyed() {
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

    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;

    /**
     * Lets the base class inflate the view, then binds the annotated fields and click handlers to
     * that root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding after super.onDestroyView clears the view fields, which is why setUserVisibleHint
     * checks srl for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑定
        unbinder.unbind();
    }

    /**
     * One handler for the header buttons and the "more" links; each id maps to one action and
     * unknown ids do nothing.
     */
    @OnClick({R.id.btnLeft, R.id.tvAllVipEarnMore, R.id.tvAreaEarnMore, R.id.tvInOutMore, R.id.tvSecondEarnMore, R.id.tvThirdEarnMore, R.id.ll_search, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // The left header button opens the popup menu anchored under itself.
                popwindow();
                break;

            case R.id.ll_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.iv_message:
                gotoActivity(MessageActivity.class);
                break;

            //short detail
            case R.id.tvInOutMore:
                gotoActivity(InOutDetailListActivity.class);
                break;
            //Level two vip earn
            case R.id.tvSecondEarnMore:
                gotoActivity(SecondVipEarnActivity.class);
                break;
            //Level three vip earn
            case R.id.tvThirdEarnMore:
                gotoActivity(ThirdVipEarnActivity.class);
                break;
            //全网vip收益明细
            case R.id.tvAllVipEarnMore:
                gotoActivity(AllNetVipEarnActivity.class);
                break;
            //区域达人
            case R.id.tvAreaEarnMore:
                gotoActivity(AreaVipEarnActivity.class);
                break;
        }
    }

    /**
     * The currently built popup, kept so a second open or an activity result can dismiss it.
     */
    PopupWindow pop;

    /**
     * Dismisses any popup that is still showing, then builds a new one each time, so only one menu
     * is ever on screen.
     */
    private void popwindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        pop = new PopupWindow(getContext());
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_home_star, null, false);
        popView.findViewById(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的订单
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent);
            }
        });
        // The scan item starts the capture screen with request code 11, the code onActivityResult
        // checks for.
        popView.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, 11);
            }
        });
        popView.findViewById(R.id.tv_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MySignActivity.class);
                startActivity(intent);
            }
        });
        pop.setContentView(popView);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focusable and outsideTouchable, lets a touch
        // outside the popup or the back key close it.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Drops the menu directly below btnLeft with no offset.
        pop.showAsDropDown(btnLeft, 0, 0);
    }

    /**
     * Closes the popup first, whatever the request, since the user has returned from one of its
     * screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        // Only handles results for request 11 that carry data; a cancelled scan with no data is
        // ignored.
        if (requestCode == 11 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 opens the decoded string as a URL in the in-app web view; 2 shows
                // a failure toast; any other value does nothing.
                if (bundle.getInt("result_type") == 1) {  //二维码解析成功
                    String result = bundle.getString("result_string");

                    Intent intent = new Intent(getActivity(), CustomWebViewActivity.class);
                    intent.putExtra("url", result);
                    intent.putExtra("title", "扫描结果");
                    startActivity(intent);
                } else if (bundle.getInt("result_type") == 2) {  //二维码解析失败
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
