/*
 * Shows the user's orders as five tabbed pages, one OrderListFragment per status, opened on the
 * page chosen by the caller's type extra. initView_Bindings builds the fragments and makes tab
 * selection and page swipes follow each other. It also hands every fragment one shared callback
 * that rewrites all five tab titles with the order counts it reports. start() packs the type into
 * the intent, onFirstIn reads it into the type field, and the switch at the end of
 * initView_Bindings turns it into a page.
 */
package com.pririren.singemall.ui.mine.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.ui.mine.myorder.orderlist.MyOrderModel;
import com.pririren.singemall.ui.mine.myorder.orderlist.OrderListFragment;
import com.pririren.singemall.widget.CustomFragmentPagerAdapter;

/**
 * 我的订单
 */
public class MyOrderActivity extends MVPBaseActivity<MyOrderContract.View, MyOrderPresenter> implements MyOrderContract.View {

    /**
     * Each code is also the tab position and the index in the fragments array, so 2 selects tab 2
     * and page 2.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_WAIT_PAY = 1;
    public static final int TYPE_WAIT_SEND = 2;
    public static final int TYPE_WAIT_RECEIVE = 3;
    public static final int TYPE_WAIT_COMMINT = 4;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;

    /**
     * Shared by all five fragments, so counts reported by any page refresh every tab title; for
     * example, an all_count of 7 makes tab 0 read 全部(7).
     */
    private OrderListFragment.TextCallBack mTextCallBack = new OrderListFragment.TextCallBack() {
        @Override
        public void onTextChanged(MyOrderModel order) {
            if (order != null) {
                // Positions 0 to 4 must exist in tabLayout. A null tab throws inside this try, and
                // the exception is only printed, so titles already set stay changed and the later
                // ones do not.
                try {
                    tabLayout.getTabAt(0).setText(String.format("全部(%s)", order.getAll_count()));
                    tabLayout.getTabAt(1).setText(String.format("待付款(%s)", order.getNo_payment()));
                    tabLayout.getTabAt(2).setText(String.format("待发货(%s)", order.getNo_shipments()));
                    tabLayout.getTabAt(3).setText(String.format("待收货(%s)", order.getNo_take()));
                    tabLayout.getTabAt(4).setText(String.format("待评价(%s)", order.getNo_evaluate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.myorder_layout;
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("我的订单");
        // The key must match the one written by start(); without the extra, the page falls back to
        // TYPE_ALL.
        type = getIntent().getIntExtra("type", TYPE_ALL);
    }

    /**
     * Callers pass one of the TYPE_ constants, which travels as the "type" extra.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected void initView_Bindings() {

        // Array order follows the type codes, so index i holds the list for type i; the listeners
        // and the switch below rely on that.
        Fragment[] fragments = new Fragment[]{
                OrderListFragment.newInstance(TYPE_ALL),
                OrderListFragment.newInstance(TYPE_WAIT_PAY),
                OrderListFragment.newInstance(TYPE_WAIT_SEND),
                OrderListFragment.newInstance(TYPE_WAIT_RECEIVE),
                OrderListFragment.newInstance(TYPE_WAIT_COMMINT)
        };

        mViewPager.setAdapter(new CustomFragmentPagerAdapter(fragments, getSupportFragmentManager()));
        // Keeps three pages on each side alive: from page 2 all four others stay, while from page
        // 0 page 4 may be released.
        mViewPager.setOffscreenPageLimit(3);

        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // false jumps without the slide animation. The page change then reaches
                // onPageSelected, whose select() lands on the tab that is already selected and so
                // goes to the empty onTabReselected.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((OrderListFragment) fragments[position]).autoRefresh();
                try {
                    // Keeps the tab strip in step when the user swipes.
                    tabLayout.getTabAt(position).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (int i = 0; i < fragments.length; i++) {
            ((OrderListFragment) fragments[i]).setTextCallBack(mTextCallBack);
        }

        // Any value other than the five codes makes no setCurrentItem call, so the pager stays on
        // its first page.
        switch (type) {
            case TYPE_ALL:
                mViewPager.setCurrentItem(0);
                break;
            case TYPE_WAIT_PAY:
                mViewPager.setCurrentItem(1);
                break;
            case TYPE_WAIT_SEND:
                mViewPager.setCurrentItem(2);
                break;
            case TYPE_WAIT_RECEIVE:
                mViewPager.setCurrentItem(3);
                break;
            case TYPE_WAIT_COMMINT:
                mViewPager.setCurrentItem(4);
                break;
        }

    }

    private int type = TYPE_ALL;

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
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
