/*
 * Binds a MicroEarnCenterFragment's layout to its fields with ButterKnife's Utils lookups and
 * routes clicks on eight of those views to the fragment's single onViewClicked handler. The
 * constructor walks the inflated source view once, finds each view by id, casts it to the field's
 * type and stores it on the target. The eight clickable views are also kept in private fields of
 * this binding. unbind can then remove their listeners after it has nulled the target's fields.
 * Build one binding per inflated view and call unbind exactly once, because a second call throws.
 */
package com.pririren.singemall.ui.micro_earn_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.pririren.singemall.R;
import com.pririren.singemall.widget.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bound to the fragment type so the same binding serves any subclass of it; target is
 * protected so a subclass binding that extends this one can reach it.
 */
public class MicroEarnCenterFragment_ViewBinding<T extends MicroEarnCenterFragment> implements Unbinder {
    protected T target;

    /**
     * These eight fields hold only the views that get click listeners. unbind nulls the target's
     * own fields first and still needs these to take the listeners off.
     */
    private View llSearchView;
    private View tvInOutMoreView;
    private View tvSecondEarnMoreView;
    private View tvAllVipEarnMoreView;
    private View tvAreaEarnMoreView;
    private View tvThirdEarnMoreView;
    private View btnLeftView;
    private View ivMessageView;


    @UiThread
    public MicroEarnCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing view is reported
        // against both bindings it serves.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // DebouncingOnClickListener drops a second tap that lands before it re-enables itself on
        // the main thread, so a double tap opens a screen once. The handler receives the clicked
        // view, so onViewClicked must tell the eight sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click binding need no separate lookup and cast, so one
        // findRequiredViewAsType call does both.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CustomBanner.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
        target.earnHeader = Utils.findRequiredViewAsType(source, R.id.earn_header, "field 'earnHeader'", LinearLayout.class);
        target.tvTodayEarn = Utils.findRequiredViewAsType(source, R.id.tvTodayEarn, "field 'tvTodayEarn'", TextView.class);
        target.tvMonthEarn = Utils.findRequiredViewAsType(source, R.id.tvMonthEarn, "field 'tvMonthEarn'", TextView.class);
        target.tvAllEarn = Utils.findRequiredViewAsType(source, R.id.tvAllEarn, "field 'tvAllEarn'", TextView.class);
        target.tvSecondVip = Utils.findRequiredViewAsType(source, R.id.tvSecondVip, "field 'tvSecondVip'", TextView.class);
        target.tvThirdVip = Utils.findRequiredViewAsType(source, R.id.tvThirdVip, "field 'tvThirdVip'", TextView.class);
        target.tvAreaPeople = Utils.findRequiredViewAsType(source, R.id.tvAreaPeople, "field 'tvAreaPeople'", TextView.class);
        target.tvAreaEarn = Utils.findRequiredViewAsType(source, R.id.tvAreaEarn, "field 'tvAreaEarn'", TextView.class);
        target.earnBody = Utils.findRequiredViewAsType(source, R.id.earn_body, "field 'earnBody'", LinearLayout.class);
        target.todayPromotionHeader = Utils.findRequiredViewAsType(source, R.id.todayPromotionHeader, "field 'todayPromotionHeader'", LinearLayout.class);
        target.wvTodayTask = Utils.findRequiredViewAsType(source, R.id.wvTodayTask, "field 'wvTodayTask'", WebView.class);
        target.ll_todayTask = Utils.findRequiredViewAsType(source, R.id.ll_todayTask, "field 'll_todayTask'", LinearLayout.class);
        // Same pattern as the search row: look up, cast, remember the view for unbind, then attach
        // a debounced listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvInOutMore, "field 'tvInOutMore' and method 'onViewClicked'");
        target.tvInOutMore = Utils.castView(view, R.id.tvInOutMore, "field 'tvInOutMore'", TextView.class);
        tvInOutMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llInOutDetail = Utils.findRequiredViewAsType(source, R.id.ll_in_out_detail, "field 'llInOutDetail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSecondEarnMore, "field 'tvSecondEarnMore' and method 'onViewClicked'");
        target.tvSecondEarnMore = Utils.castView(view, R.id.tvSecondEarnMore, "field 'tvSecondEarnMore'", TextView.class);
        tvSecondEarnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llSecondVipEarn = Utils.findRequiredViewAsType(source, R.id.ll_secondVipEarn, "field 'llSecondVipEarn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAllVipEarnMore, "field 'tvAllVipEarnMore' and method 'onViewClicked'");
        target.tvAllVipEarnMore = Utils.castView(view, R.id.tvAllVipEarnMore, "field 'tvAllVipEarnMore'", TextView.class);
        tvAllVipEarnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llAllVipEarn = Utils.findRequiredViewAsType(source, R.id.ll_allVipEarn, "field 'llAllVipEarn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAreaEarnMore, "field 'tvAreaEarnMore' and method 'onViewClicked'");
        target.tvAreaEarnMore = Utils.castView(view, R.id.tvAreaEarnMore, "field 'tvAreaEarnMore'", TextView.class);
        tvAreaEarnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llAreaEarn = Utils.findRequiredViewAsType(source, R.id.ll_areaEarn, "field 'llAreaEarn'", LinearLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rvInOutList = Utils.findRequiredViewAsType(source, R.id.rv_inOutList, "field 'rvInOutList'", RecyclerView.class);
        target.rvSecondVipEarnList = Utils.findRequiredViewAsType(source, R.id.rv_secondVipEarnList, "field 'rvSecondVipEarnList'", RecyclerView.class);
        target.rvAllVipEarnList = Utils.findRequiredViewAsType(source, R.id.rv_allVipEarnList, "field 'rvAllVipEarnList'", RecyclerView.class);
        target.rvAreaVipEarnList = Utils.findRequiredViewAsType(source, R.id.rv_areaVipEarnList, "field 'rvAreaVipEarnList'", RecyclerView.class);
        target.rvThirdVipEarnList = Utils.findRequiredViewAsType(source, R.id.rv_thirdVipEarnList, "field 'rvThirdVipEarnList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvThirdEarnMore, "field 'tvThirdEarnMore' and method 'onViewClicked'");
        target.tvThirdEarnMore = Utils.castView(view, R.id.tvThirdEarnMore, "field 'tvThirdEarnMore'", TextView.class);
        tvThirdEarnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_inOut_time = Utils.findRequiredViewAsType(source, R.id.tv_inOut_time, "field 'tv_inOut_time'", TextView.class);
        target.llThirdVipEarn = Utils.findRequiredViewAsType(source, R.id.ll_thirdVipEarn, "field 'llThirdVipEarn'", LinearLayout.class);
        // btnLeft is cast to ImageView, so replacing it in the layout with a view that is not an
        // ImageView makes this cast throw.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // etSearch is typed as TextView, so any TextView subclass in the layout, such as an
        // EditText, passes the cast.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
        target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
        target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.tvSecondTime = Utils.findRequiredViewAsType(source, R.id.tv_secondTime, "field 'tvSecondTime'", TextView.class);
        target.tv_thirdTime = Utils.findRequiredViewAsType(source, R.id.tv_thirdTime, "field 'tv_thirdTime'", TextView.class);
        target.tvAllnetTime = Utils.findRequiredViewAsType(source, R.id.tv_allnetTime, "field 'tvAllnetTime'", TextView.class);
        target.tvAeraTime = Utils.findRequiredViewAsType(source, R.id.tv_aera_time, "field 'tvAeraTime'", TextView.class);
        // This is the last lookup. Any field added above also needs a matching null assignment in
        // unbind.
        target.tv_messageCount = Utils.findRequiredViewAsType(source, R.id.tv_messageCount, "field 'tv_messageCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy and null check make a second unbind fail fast with IllegalStateException
        // instead of nulling fields on a cleared binding.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each field the constructor set, in the same order, so the fragment holds no views
        // after its view is gone. Keep this list in step with the constructor.
        target.llSearch = null;
        target.tabLayout = null;
        target.banner = null;
        target.tvUserName = null;
        target.tvMoney = null;
        target.tvRange = null;
        target.earnHeader = null;
        target.tvTodayEarn = null;
        target.tvMonthEarn = null;
        target.tvAllEarn = null;
        target.tvSecondVip = null;
        target.tvThirdVip = null;
        target.tvAreaPeople = null;
        target.tvAreaEarn = null;
        target.earnBody = null;
        target.todayPromotionHeader = null;
        target.wvTodayTask = null;
        target.ll_todayTask = null;
        target.tvInOutMore = null;
        target.llInOutDetail = null;
        target.tvSecondEarnMore = null;
        target.llSecondVipEarn = null;
        target.tvAllVipEarnMore = null;
        target.llAllVipEarn = null;
        target.tvAreaEarnMore = null;
        target.llAreaEarn = null;
        target.srl = null;
        target.rvInOutList = null;
        target.rvSecondVipEarnList = null;
        target.rvAllVipEarnList = null;
        target.rvAreaVipEarnList = null;
        target.rvThirdVipEarnList = null;
        target.tvThirdEarnMore = null;
        target.tv_inOut_time = null;
        target.llThirdVipEarn = null;
        target.btnLeft = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.ivMessage = null;
        target.info = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.tvReason = null;
        target.tvPeople = null;
        target.llBg = null;
        target.tvSecondTime = null;
        target.tv_thirdTime = null;
        target.tvAllnetTime = null;
        target.tvAeraTime = null;
        target.tv_messageCount = null;

        // Each anonymous listener captured the final target. Clearing the listener removes that
        // link from the view to the fragment, and nulling the field drops this binding's own
        // reference to the view.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        tvInOutMoreView.setOnClickListener(null);
        tvInOutMoreView = null;
        tvSecondEarnMoreView.setOnClickListener(null);
        tvSecondEarnMoreView = null;
        tvAllVipEarnMoreView.setOnClickListener(null);
        tvAllVipEarnMoreView = null;
        tvAreaEarnMoreView.setOnClickListener(null);
        tvAreaEarnMoreView = null;
        tvThirdEarnMoreView.setOnClickListener(null);
        tvThirdEarnMoreView = null;
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;

        // Clearing target last is what makes any later unbind call hit the guard at the top.
        this.target = null;
    }
}
