/*
 * Runs a daily sign-in screen: a square board of 25 day cells with a head marker over the latest
 * signed cell, buttons to sign, to make up missed days with cards, and to share, a rolling feed of
 * withdrawal messages, and a list of goods below. The activity is the view side of MySignContract:
 * clicks call presenter methods, and replies come back through the on... callbacks, which set
 * text, open popup windows or redraw the board. mSignInfo holds the latest sign status; the
 * make-up button needs it loaded and showPop reads its sign array together with the blocks built
 * by initGameView. Rule text is cached in SPUtils under "signContent" when it arrives and read
 * back when the rule popup opens.
 */
package com.pririren.singemall.ui.mine.mysign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.util.ImageLoader;
import com.pririren.singemall.util.ImageUtil;
import com.pririren.singemall.util.utilcode.ConvertUtils;
import com.pririren.singemall.util.utilcode.SPUtils;
import com.pririren.singemall.util.utilcode.ScreenUtils;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaosu.view.text.DataSetAdapter;
import com.xiaosu.view.text.VerticalRollingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MySignActivity extends MVPListBaseActivity<MySignContract.View, MySignPresenter, SignGoodsModel> implements MySignContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.ll_add_sign)
    LinearLayout llAddSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_add_sign)
    TextView tvAddSign;
    @BindView(R.id.tv_low_sign)
    TextView tvLowSign;
    @BindView(R.id.verticalRollingView)
    VerticalRollingTextView verticalRollingView;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.fl_game_bg)
    FrameLayout fl_game_bg;
    /**
     * Backing list handed to the adapter in bindList; onShowList clears and appends into this same
     * instance, so it must not be reassigned.
     */
    private List<SignGoodsModel> datas = new ArrayList<>();
    /**
     * Only written by onShowList when a page comes back empty: stepped back one page and floored
     * at 1, so pageNo 3 gives 2 and pageNo 1 stays 1.
     */
    private int page = 1;
    private int whichTest = 0;
    /**
     * Set in onReady and cleared after the next list result, so the scroll nudge in onShowList
     * happens once per onReady.
     */
    private boolean firstIn = false;
    /**
     * Rule popup; rebuilt on every rule click after dismissing any one still showing.
     */
    private PopupWindow pop;
    /**
     * Result popup for sign, make-up and share; replaced on each showResultPopwin call.
     */
    PopupWindow popResult;
    /**
     * Null until the first successful onGetSignStatus, which is why the make-up click checks it
     * before reading the card count.
     */
    private SignStatusModel mSignInfo;
    /**
     * The 25 board cells in index order 0..24, filled by initGameView; showPop reads them in
     * parallel with the sign array, so it needs this set first.
     */
    View[] blocks = null;
    private SignResult mSignResult;

    @Override
    protected int getLayoutId() {
        return R.layout.my_sign_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("我的签到");
    }

    @Override
    protected void initView_Bindings() {

        initGameView();

        mPresenter.indexGoods(1);
        // Connects datas to the recycler with the goods item layout; each row is bound in
        // convertView.
        bindList(rvMList, R.layout.item_home_good, datas, new LinearLayoutManager(getContext()));
        // Child clicks only fire for the views registered with addOnClickListener in convertView
        // (share and cart icons).
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    switch (view.getId()) {
                        case R.id.iv_share://分享
                            // Sharing needs a login token; with none, the login screen opens, a
                            // toast asks to log in, and the share is not started.
                            if (TextUtils.isEmpty(MyApplication.getToken())) {
                                Intent intent = new Intent(getContext(), LoginAndRegisterActivity.class);
                                startActivity(intent);
                                ToastUtils.showShort("请先登录");
                                return;
                            }
                            showShare(datas.get(position).getGoods_id());
                            break;
                        case R.id.iv_shopcar:
                            // Adds one unit of the row's goods; the reply comes back to onAddCart,
                            // which only shows its message.
                            mPresenter.addCart(datas.get(position).getGoods_id(), 1);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initGameView() {
        // Makes the board square at screen width minus 30dp, e.g. a 1080px screen at density 3
        // gives 1080 - 90 = 990px on each side.
        ViewGroup.LayoutParams lp = fl_game_bg.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30);
        lp.height = lp.width;
        fl_game_bg.setLayoutParams(lp);

        blocks = new View[]{
                findViewById(R.id.iv_img1),
                findViewById(R.id.iv_img2),
                findViewById(R.id.iv_img3),
                findViewById(R.id.iv_img4),
                findViewById(R.id.iv_img5),
                findViewById(R.id.iv_img6),
                findViewById(R.id.iv_img7),
                findViewById(R.id.iv_img8),
                findViewById(R.id.iv_img9),
                findViewById(R.id.iv_img10),
                findViewById(R.id.iv_img11),
                findViewById(R.id.iv_img12),
                findViewById(R.id.iv_img13),
                findViewById(R.id.iv_img14),
                findViewById(R.id.iv_img15),
                findViewById(R.id.iv_img16),
                findViewById(R.id.iv_img17),
                findViewById(R.id.iv_img18),
                findViewById(R.id.iv_img19),
                findViewById(R.id.iv_img20),
                findViewById(R.id.iv_img21),
                findViewById(R.id.iv_img22),
                findViewById(R.id.iv_img23),
                findViewById(R.id.iv_img24),
                findViewById(R.id.iv_img25)
        };
        // Every cell is forced to 40dp square, whatever the board size.
        for (int i = 0; i < blocks.length; i++) {
            View block = blocks[i];
            ViewGroup.LayoutParams blockParams = block.getLayoutParams();
            blockParams.width = ConvertUtils.dp2px(40);
            blockParams.height = blockParams.width;
            block.setLayoutParams(blockParams);
            block.invalidate();
        }
    }

    @Override
    protected void onReady() {
        // Marks the next list result as the first one, so onShowList scrolls once.
        firstIn = true;
        // The three requests are independent; replies arrive in onSignContent, onUserWithdrawLog
        // and onGetSignStatus in whatever order they return.
        mPresenter.signCentent();
        mPresenter.userWithdrawLog();
        mPresenter.userSignStatus();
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

        // Opens goods detail for the tapped row, passing its id as the "goods_id" extra; an
        // out-of-range position is caught and only printed.
        try {
            //跳转商品详情
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            intent.putExtra("goods_id", datas.get(position).getGoods_id());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void convertView(RecyclerView recyclerView, BaseViewHolder helper, SignGoodsModel item) {
        // Registers the cart and share icons so their taps reach the child click listener set in
        // initView_Bindings.
        helper.addOnClickListener(R.id.iv_shopcar);
        helper.addOnClickListener(R.id.iv_share);
        ImageUtil.setWidthHeightWithRatio((ImageView) helper.getView(R.id.iv_limit), ScreenUtils.getAndroiodScreenProperty(), 375, 160);
        ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_limit), item.getGoods_img());
        helper.setText(R.id.tv_limit_title, item.getGoods_name());
        // Prices are shown as returned, with only a yuan sign in front and no number formatting.
        helper.setText(R.id.tv_now_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_old_price, "¥" + item.getMarket_price());
        helper.setText(R.id.tv_share, "分享" + item.getShare() + "次");
        helper.setText(R.id.tv_volume, "月销" + item.getSales() + "件");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnLeft)
    public void onLeftViewClicked() {
        finish();
    }


    @Override
    public void onShowList(int result, String msg, List<SignGoodsModel> list, int pageNo) {
        try {
            // A failed result only shows its message; the steps below still run, so the list keeps
            // its old rows and the empty view is refreshed.
            if (result == 0) {
                showToast(msg);

            }
            // A successful page 1 replaces the list; later pages append.
            if (pageNo == 1 && result == 1) {
                datas.clear();
            }
            // An empty or null page adds nothing and steps page back instead.
            if (list != null && list.size() > 0) {
                datas.addAll(list);
            } else {
                page = pageNo - 1 < 1 ? 1 : pageNo - 1;
            }
            // The empty layout shows only when no rows are held at all, not when just the latest
            // page was empty.
            if (datas.size() > 0) {
                layoutEmpty.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
            }

            getAdapter().notifyDataSetChanged();

            // Turns off fixed size so the list can grow inside the NestedScrollView, then posts
            // the scroll to y = 20 so it runs after the pending layout.
            if (firstIn) {
                rvMList.setHasFixedSize(false);
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, 20);
                    }
                });
                firstIn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSign(int result, String msg, SignResult data, int type) {
        if (result == 1 && data != null) {
            // The popup is shown before the counters change; when data is null this branch is
            // skipped and only the message is toasted.
            showResultPopwin(type, data);
            mSignResult = data;
            int sign_clip = data.getSing_clip();//签到卡
            int retroactive = data.getRetroactive();//漏签天数
            tvAddSign.setText(String.format("补签(%s)", data.getSing_clip()));
            tvLowSign.setText(String.format("已漏签:%s天", data.getRetroactive()));
            // Refetches status so mSignInfo and the board follow the new sign; onGetSignStatus
            // then rewrites both counter texts.
            mPresenter.userSignStatus();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUserWithdrawLog(int result, String msg, List<UserWithdrawLog> list) {
        // Only a successful, non-empty log replaces the rolling text; otherwise the feed keeps
        // what it had.
        if (result == 1) {
            if (list != null && list.size() > 0) {
                verticalRollingView.setDataSetAdapter(new DataSetAdapter<UserWithdrawLog>(list) {
                    @Override
                    protected CharSequence text(UserWithdrawLog userWithdrawLog) {
                        return userWithdrawLog.getContent();
                    }
                });
                // Stops a running feed before run so the new adapter starts fresh.
                if (verticalRollingView.isRunning()) {
                    verticalRollingView.stop();
                }
                verticalRollingView.run();
            }
        }
    }

    @Override
    public void onGetSignStatus(int result, String msg, SignStatusModel info) {
        // On success the counters are set and showPop redraws the board from the new status; any
        // failure only toasts.
        if (result == 1 && info != null) {
            mSignInfo = info;
            tvAddSign.setText(String.format("补签(%s)", info.getSing_clip()));
            tvLowSign.setText(String.format("已漏签:%s天", info.getDay()));
            showPop();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onAddCart(int result, String msg) {
        showToast(msg);
    }

    @Override
    public void onSignContent(int result, String msg, String data) {
        if (result == 1) {
            // Caches the rule HTML for the rule popup; on failure the previously cached text stays
            // in use.
            SPUtils.getInstance().put("signContent", data);
        }
    }


    @Override
    public void onShare(int result, String msg) {
        // Success refreshes status and shows the type 3 popup, which needs no SignResult.
        if (result == 1) {
            mPresenter.userSignStatus();
            showResultPopwin(3, null);
        } else {
            showToast(msg);
        }
    }

    @OnClick(R.id.tv_rule)
    public void onRuleViewClicked() {
        // Dismisses any showing rule popup before a new one replaces the field, so the old window
        // is not left on screen.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        pop = new PopupWindow(getContext());
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_my_sign_rule_layout, null, false);
        String signContent = SPUtils.getInstance().getString("signContent");
        // With nothing cached the layout's own text is kept.
        if (!TextUtils.isEmpty(signContent)) {
            TextView tv = popView.findViewById(R.id.tv_content);
            tv.setText(Html.fromHtml(signContent));
        }
        // The close button dismisses whatever pop holds at click time.
        popView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setContentView(popView);
        // 90% of screen width and full screen height, no background drawable; tvRule only supplies
        // the window to attach to, and the popup is centered.
        pop.setWidth((int) (ScreenUtils.getScreenWidth() * .9));
        pop.setHeight(ScreenUtils.getScreenHeight());
        pop.setBackgroundDrawable(null);
        pop.showAtLocation(tvRule, Gravity.CENTER, 0, 0);
    }


    /**
     * Types 1 and 2 need data and fill image and text from it; type 3 is the share result; any
     * other type opens the popup with the layout's defaults.
     */
    void showResultPopwin(int type, SignResult data) {
        if (popResult != null && popResult.isShowing()) {
            popResult.dismiss();
        }
        // Types 1 and 2 without data show a toast and return before any window is created.
        if (data == null && (type == 1 || type == 2)) {
            showToast("结果异常无法展示");
            return;
        }
        popResult = new PopupWindow(getContext());
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_my_sign_result_layout, null, false);
        popResult.setContentView(popView);
        ImageView iv_bg = popView.findViewById(R.id.iv_bg);
        ImageView iv_buy = popView.findViewById(R.id.iv_buy);
        TextView tv_text = popView.findViewById(R.id.tv_text);

        if (type == 1 || type == 2) {
            if (type == 1) {
                iv_bg.setImageResource(R.mipmap.icon_sign_success);
                tv_text.setText("恭喜您今日签到成功!\n" + String.format("+%s元", data.getMoney()));
            }
            if (type == 2) {
                iv_bg.setImageResource(R.mipmap.icon_sign_success2);
                tv_text.setText("恭喜您补签成功!\n" + String.format("+%s元", data.getMoney()));
            }
            // With a goods id the reward text is replaced by the privilege message and the buy
            // button opens goods detail with "goods_id" and "is_sign" set to "sign"; without one
            // the button is hidden.
            String goodId = data.getGoods_id();
            if (TextUtils.isEmpty(goodId)) {
                iv_buy.setVisibility(View.GONE);
            } else {
                tv_text.setText("恭喜您获得一次购买特权!");
                iv_buy.setVisibility(View.VISIBLE);
                iv_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putString("goods_id", goodId);
                        extras.putString("is_sign", "sign");
                        gotoActivity(GoodsDetailActivity.class, false, extras);
                    }
                });
            }
        }
        if (type == 3) {
            iv_bg.setImageResource(R.mipmap.icon_share_success);
            tv_text.setText("分享成功!");
            iv_buy.setVisibility(View.GONE);
        }

        // Tapping the background view closes the result popup.
        popView.findViewById(R.id.bgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popResult != null && popResult.isShowing()) {
                    popResult.dismiss();
                }
            }
        });
        popResult.setWidth((int) (ScreenUtils.getScreenWidth() * .9));
        popResult.setHeight(ScreenUtils.getScreenHeight());
        popResult.setBackgroundDrawable(null);
        popResult.showAtLocation(tvRule, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.ll_add_sign, R.id.ll_sign, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_sign:
                // Make-up signing needs the status loaded and at least one card; otherwise a toast
                // explains and no request is sent.
                if (mSignInfo == null) {
                    showToast("正在查询数据，请稍后");
                    return;
                }
                if (mSignInfo.getSing_clip() > 0) {
                    mPresenter.retroactive();
                } else {
                    showToast("补签卡不足");
                }
                break;
            case R.id.ll_sign:
                // The reply arrives in onSign.
                mPresenter.userSign();
                break;
            case R.id.ll_share:
                // A null id makes the share callback report through userShare rather than
                // shareGoods.
                showShare(null);
                break;
        }
    }

    /**
     * Redraws the board from mSignInfo and moves the head marker popSignIcon, a child of the
     * board, over the highest signed cell.
     */
    private void showPop() {
        View view = fl_game_bg.findViewById(R.id.popSignIcon);
        RoundedImageView iv_head = view.findViewById(R.id.iv_head);
        try {
            ImageLoader.loadHead(getContext(), iv_head, MyApplication.getInstance().getCurrentUser().getHead_pic());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs at least blocks.length (25) entries, since it is indexed by cell position.
        int[] signArray = mSignInfo.getSignArray();
        int which = -1;
        // which ends as the last index whose value is 1; e.g. ones at 0..6 give which = 6.
        for (int i = 0; i < blocks.length; i++) {
            ImageView blockImage = (ImageView) blocks[i];
            if (signArray[i] == 1) {
                which = i;
                // Cells 4, 9, 14, 19 and 24 always show their box images whatever their state; the
                // rest show the signed or unsigned icon.
                switch (i) {
                    case 4:
                        blockImage.setImageResource(R.mipmap.first_box);
                        break;
                    case 9:
                        blockImage.setImageResource(R.mipmap.second_box);
                        break;
                    case 14:
                        blockImage.setImageResource(R.mipmap.third_box);
                        break;
                    case 19:
                        blockImage.setImageResource(R.mipmap.four_box);
                        break;
                    case 24:
                        blockImage.setImageResource(R.mipmap.five_box);
                        break;
                    default:
                        blockImage.setImageResource(R.mipmap.sign_icon_s);
                        break;
                }
            } else {
                switch (i) {
                    case 4:
                        blockImage.setImageResource(R.mipmap.first_box);
                        break;
                    case 9:
                        blockImage.setImageResource(R.mipmap.second_box);
                        break;
                    case 14:
                        blockImage.setImageResource(R.mipmap.third_box);
                        break;
                    case 19:
                        blockImage.setImageResource(R.mipmap.four_box);
                        break;
                    case 24:
                        blockImage.setImageResource(R.mipmap.five_box);
                        break;
                    default:
                        blockImage.setImageResource(R.mipmap.sign_icon_n);
                        break;
                }
            }
        }
        int[] location = new int[2];
        int[] rootLocation = new int[2];
        if (which >= 0) {
            View targetView = blocks[which];
            // Both locations are on-screen, so their difference is the cell's offset inside the
            // board.
            targetView.invalidate();
            targetView.getLocationOnScreen(location);
            fl_game_bg.getLocationOnScreen(rootLocation);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Centers the marker horizontally on the cell: a cell at offset 200 and 120 wide with
            // an 80-wide marker gives 200 + 20 = 220.
            lp.leftMargin = location[0] - rootLocation[0] + ((targetView.getMeasuredWidth() - view.getMeasuredWidth()) / 2);
            // Lifts the marker so its bottom sits at the cell's vertical middle: top 300, cell 120
            // high, marker 100 high gives 300 - (100 - 60) = 260, bottom at 360.
            lp.topMargin = location[1] - rootLocation[1] - (view.getMeasuredHeight() - (targetView.getMeasuredHeight() / 2));
            view.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            // With no signed cell the marker is pushed 200px past the left edge.
            lp.leftMargin = -200;
            lp.topMargin = 0;
            view.setLayoutParams(lp);
        }
    }

    private void showShare(String goods_id) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("买卖盟");
        oks.setText("买卖盟带您最快了解买卖世界，帮助大家。");
        oks.setImageData(ImageUtil.getBitmapFromRes(getContext(), R.mipmap.logo_f));
        oks.setUrl("https://shop.example/Api/PublicApi/downLoad");
        // Only completion reports to the presenter: userShare when goods_id is empty, otherwise
        // shareGoods with it; error and cancel just toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (TextUtils.isEmpty(goods_id)) {
                    mPresenter.userShare();
                } else {
                    mPresenter.shareGoods(goods_id);
                }
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
        oks.show(getContext());
    }
}
