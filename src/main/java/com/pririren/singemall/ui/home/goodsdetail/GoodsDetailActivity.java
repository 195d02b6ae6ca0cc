/*
 * Shows one product's detail screen. It reads goods_id and an optional is_sign flag from the
 * launching intent, asks the presenter for the product, and fills the price rows, comment summary,
 * comment list and image banner when the presenter calls goodsInfo back. Tabs scroll the
 * NestedScrollView to the top or to the WebView that holds the description page, or open the full
 * comment list. Clicks route to presenter requests for favorites, cart and share images, or start
 * order, login and customer-service screens. Favorite state and share images are kept in fields
 * that presenter callbacks fill before the click handlers and share sheet read them.
 */
package com.pririren.singemall.ui.home.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.confirmorder.ConfirmOrderActivity;
import com.pririren.singemall.ui.home.SharePicBean;
import com.pririren.singemall.ui.home.goodsdetail.comment.CommentActivity;
import com.pririren.singemall.ui.home.goodsdetail.comment.commentdetail.CommentDetailActivity;
import com.pririren.singemall.util.ImageUtil;
import com.pririren.singemall.util.utilcode.LogUtils;
import com.pririren.singemall.util.utilcode.ScreenUtils;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the contract's View, so the presenter calls back methods such as goodsInfo,
 * addUserFavorite, commentZan and goodsImages, and each of these writes straight into the views
 * bound below.
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailContract.View{
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.tv_forward)
    TextView tvForward;
    @BindView(R.id.tv_appraise)
    TextView tvAppraise;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_add_cart)
    LinearLayout llAddCart;
    @BindView(R.id.ll_buy_now)
    LinearLayout llBuyNow;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.ll_comment_number)
    LinearLayout llCommentNumber;
    @BindView(R.id.ll_detail_share)
    LinearLayout llDetailShare;
    @BindView(R.id.ll_go_comment)
    LinearLayout ll_go_comment;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.iv_collect1)
    ImageView iv_collect1;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Shares the goodsDetailBeanList instance with this activity, so changes made to that list in
     * the callbacks are what the comment rows show.
     */
    GoodsDetailAdapter goodsDetailAdapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ns_tab)
    NestedScrollView ns_tab;
    //不定价商品标识
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.tv_sign_price)
    TextView tv_sign_price;
    /**
     * Only its null-ness matters: any value, even an empty string, shows the unpriced-goods
     * marker.
     */
    String is_sign;
    Intent intent;
    String goods_id="";
    /**
     * Backing list for the comment adapter; the position passed to the adapter's click listeners
     * indexes directly into it.
     */
    private List<GoodsDetailBean.CommentListBean.ListBean> goodsDetailBeanList = new ArrayList<>();
    /**
     * Set to "1" or "0" by goodsInfo and by the favorite callbacks; the favorite clicks choose add
     * or delete by comparing it with "0".
     */
    String is_userFavorite="";
    GoodsDetailContract.Presenter presenter;
    /**
     * Empty until goodsImages fills it with image paths; the WechatMoments branch of the share
     * sheet checks its length.
     */
    private String[] picList=new String[]{};
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_goodsdetail);
        ButterKnife.bind(this);
        // The presenter is attached before goodsInfo is requested so that the reply has a view to
        // call back.
        presenter=new GoodsDetailPresenter(context);
        presenter.attachView(this);
        goods_id=getIntent().getStringExtra("goods_id");
        presenter.goodsInfo(goods_id);

        is_sign = getIntent().getStringExtra("is_sign");
        // Only the visibility of the marker row is decided here; goodsInfo later writes the price
        // into it when box_price is present.
        if (is_sign != null){
            ll_sign.setVisibility(View.VISIBLE);
        }else {
            ll_sign.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvComment.setLayoutManager(layoutManager);
        rvComment.setHasFixedSize(true);
        // With nested scrolling off, the comment list does not scroll by itself and moves as part
        // of the outer NestedScrollView page.
        rvComment.setNestedScrollingEnabled(false);
        goodsDetailAdapter=new GoodsDetailAdapter(goodsDetailBeanList,context);
        goodsDetailAdapter.bindToRecyclerView(rvComment);
        goodsDetailAdapter.setAutoLoadMoreSize(1);
        // Uses BaseQuickAdapter's load-more checks on the bound list: load-more is turned off
        // while the rows do not fill the visible page.
        goodsDetailAdapter.disableLoadMoreIfNotFullPage(rvComment);




        // Sizes the banner from a screen measurement and the 375 to 327 ratio.
        ImageUtil.setWidthHeightWithRatio(banner,ScreenUtils.getAndroiodScreenProperty(),375,327);
    }

    @Override
    protected void processLogic() {
        // Tags are Integers, and the listener switches on tag.toString(), so they are compared as
        // the strings "0", "1" and "2".
        tabLayout.addTab(tabLayout.newTab().setText("商品").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("详情").setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText("评价").setTag(2));

        // A tab that is already selected fires only onTabReselected, so that method repeats the
        // same actions and a second tap still scrolls or opens the comments.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getTag().toString()) {
                    case "0":
                        //滑动到商品tab
                        ns_tab.fling(0);
                        ns_tab.smoothScrollTo(0, 0);
                        break;
                    case "1":
                        //滑动到详情
                        int web_position = wv.getTop();
                        int scrollY = ns_tab.getScrollY();
                        if (scrollY > web_position) {
                            ns_tab.fling(web_position);
                            ns_tab.smoothScrollTo(0, web_position);
                        } else {
                            ns_tab.smoothScrollTo(0, web_position);
                        }
                        break;
                    case "2":
                        //跳转到评价列表
                        Intent intent= new Intent(GoodsDetailActivity.this, CommentActivity.class);
                        intent.putExtra("goods_id", goods_id);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Same actions as onTabSelected, for taps on the tab that is already selected.
                switch (tab.getTag().toString()) {
                    case "0":
                        //滑动到商品tab
                        ns_tab.fling(0);
                        ns_tab.smoothScrollTo(0, 0);
                        break;
                    case "1":
                        //滑动到详情
                        int web_position = wv.getTop();
                        int scrollY = ns_tab.getScrollY();
                        if (scrollY > web_position) {
                            ns_tab.fling(web_position);
                            ns_tab.smoothScrollTo(0, web_position);
                        } else {
                            ns_tab.smoothScrollTo(0, web_position);
                        }
                        break;
                    case "2":
                        //跳转到评价列表
                        Intent intent= new Intent(GoodsDetailActivity.this, CommentActivity.class);
                        intent.putExtra("goods_id", goods_id);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // Configures the WebView and loads the description page. It builds the page address from
        // goods_id, which loadViewLayout reads from the intent.
        init();

    }

    /**
     * One handler serves all bound clicks. The pairs iv_collect/ll_collect,
     * iv_share/ll_detail_share and ll_go_comment/ll_comment_number each lead to the same action.
     */
    @OnClick({R.id.btnLeft, R.id.iv_collect, R.id.iv_share, R.id.ll_add_cart, R.id.ll_buy_now, R.id.ll_comment_number, R.id.ll_go_comment, R.id.ll_collect, R.id.ll_detail_share,R.id.ll_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_collect:
                // Only sends the request; the icons and is_userFavorite change when the presenter
                // calls addUserFavorite or deleteUserFavoriteGoods.
                if (is_userFavorite.equals("0")){
                    presenter.addUserFavorite(goods_id);
                }else {
                    presenter.deleteUserFavoriteGoods(goods_id);
                }
                break;
            case R.id.iv_share:
                // The share sheet does not open here: the presenter fetches the product images and
                // goodsImages opens the sheet once they arrive.
                presenter.goodsImages(goods_id);
                break;
            case R.id.ll_add_cart:
                // Adds a quantity of one.
                presenter.addCart(goods_id,1);
                break;
            case R.id.ll_buy_now: {
                // Buy-now passes only goods_id, while the addOrder callback opens the same screen
                // with an order_id instead.
                Intent mintent=new Intent(this,ConfirmOrderActivity.class);
                mintent.putExtra("goods_id",goods_id);
                startActivity(mintent);

                break;
            }
            case R.id.ll_collect:
                if (is_userFavorite.equals("0")){
                    presenter.addUserFavorite(goods_id);
                }else {
                    presenter.deleteUserFavoriteGoods(goods_id);
                }


                break;
            case R.id.ll_go_comment:
                intent = new Intent(this, CommentActivity.class);
                intent.putExtra("goods_id",goods_id);
                startActivity(intent);
                break;
            case R.id.ll_comment_number:
                intent = new Intent(this, CommentActivity.class);
                intent.putExtra("goods_id",goods_id);
                startActivity(intent);
                break;
            case R.id.ll_detail_share:
                presenter.goodsImages(goods_id);
                break;
            case R.id.ll_service: {
                // Without a token, open login and stop. The code below assumes a logged-in user
                // from getCurrentUser().
                if (TextUtils.isEmpty(MyApplication.getToken())) {
                    Intent mintent = new Intent(context, LoginAndRegisterActivity.class);
                    startActivity(mintent);
                    ToastUtils.showShort("请先登录");
                    return;
                }
                // clientInfo and updateInfo get the same four values and are both handed to
                // MQIntentBuilder to start the customer-service chat.
                final HashMap<String, String> clientInfo = new HashMap<>();
                UserinfoModel user =MyApplication.getInstance() .getCurrentUser();
                clientInfo.put("name", user.getNickname());
                //相对路径的头像补全为完整地址
                String head = user.getHead_pic();
                // Prefixing an empty string keeps startsWith from throwing when head_pic is null;
                // a path without an http scheme gets the shop host put in front of it.
                if (!("" +head).startsWith("http")) {
                    head = "https://shop.example"+head;
                }
                clientInfo.put("avatar", head);
                // "1" maps to male and "2" to female; any other value, null included, is passed
                // through unchanged.
                clientInfo.put("gender", "1".equals(user.getSex()) ? "男" : "2".equals(user.getSex()) ? "女" : user.getSex());
                clientInfo.put("tel", user.getMobile());
                HashMap<String, String> updateInfo = new HashMap<>();
                updateInfo.put("name", user.getNickname());
                updateInfo.put("avatar", head);
                updateInfo.put("gender", "1".equals(user.getSex()) ? "男" : "2".equals(user.getSex()) ? "女" : user.getSex());
                updateInfo.put("tel", user.getMobile());
                Intent intent = new MQIntentBuilder(context).updateClientInfo(updateInfo)
                        .setClientInfo(clientInfo)
                        .build();
                startActivity(intent);

                break;
            }
        }
    }

    @Override
    public void goodsInfo(GoodsDetailBean goodsDetailBean) {
        // A null result returns before any view is touched, so the screen keeps whatever it showed
        // before.
        if (goodsDetailBean==null)return;
        // Only the exact string "1" counts as favorited; null or any other value shows the plain
        // icon and stores "0".
        if (goodsDetailBean.getIs_userFavorite()!=null&& goodsDetailBean.getIs_userFavorite().equals("1")) {
            iv_collect1.setImageResource(R.mipmap.nav_btn_collection_s);
            ivCollect.setImageResource(R.mipmap.nav_btn_collection_s);
            is_userFavorite="1";
        }else {
            iv_collect1.setImageResource(R.mipmap.nav_btn_collection_n);
            ivCollect.setImageResource(R.mipmap.nav_btn_collection_n);
            is_userFavorite="0";
        }
        //不定价商品的价格
        if (goodsDetailBean.getBox_price() != null){
            tv_sign_price.setText(goodsDetailBean.getBox_price()+"");

        }
        tvDescribe.setText(goodsDetailBean.getGoods_name());
        tvNowPrice.setText("¥"+goodsDetailBean.getPrice());
        tvOldPrice.setText("市场价¥"+goodsDetailBean.getMarket_price());
        tvExpress.setText("快递: ¥"+goodsDetailBean.getExpress());
        tvSold.setText("已售出"+goodsDetailBean.getSales()+"件");
        tvForward.setText("已转发"+goodsDetailBean.getShare_sum()+"次");
        // Without a comment summary, both counts show zero and tvPercent keeps its layout text.
        if (goodsDetailBean.getComment_list() == null){
            tvAppraise.setText("宝贝评价(0)");
            tvCommentNumber.setText("查看全部评论" + 0 + "条");
        }else {
            tvAppraise.setText("宝贝评价("+goodsDetailBean.getComment_list().getAll_count()+")");
            tvPercent.setText(goodsDetailBean.getComment_list().getBest_count()+"%");
            // The list is replaced only when the new one has items; an empty or null list leaves
            // the earlier rows in place.
            if (goodsDetailBean.getComment_list().getList() != null && goodsDetailBean.getComment_list().getList().size() > 0){
                goodsDetailBeanList.clear();
                goodsDetailBeanList.addAll(goodsDetailBean.getComment_list().getList());
                goodsDetailAdapter.setNewData(goodsDetailBeanList);
            }
            tvCommentNumber.setText("查看全部评论" + goodsDetailBean.getComment_list().getAll_count() + "条");
            goodsDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent mIntent = new Intent(context, CommentDetailActivity.class);
                    // The comment_id is read from the shared list at the clicked position and
                    // passed on to the comment detail screen.
                    mIntent.putExtra("comment_id", goodsDetailBeanList.get(position).getComment_id());
                    startActivity(mIntent);
                }
            });

        }
        // Registered whether or not a comment summary exists. The like text and icon are looked up
        // through the clicked view's parent, so they must be siblings of the clicked view.
        goodsDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tv_like= (TextView) ((View) view.getParent()).findViewById(R.id.tv_like);
                ImageView iv_like = (ImageView) ((View) view.getParent()).findViewById(R.id.iv_like);
                if (view.getId() == R.id.iv_like) {
                    // The toggle is applied before the reply: 2 withdraws a like and 1 adds one.
                    // The count moves at once, for example "5" becomes "4", and the
                    // commentZan(position) callback reverses this if the request is refused.
                    if (goodsDetailBeanList.get(position).getIs_zan().equals("1")) {
                        presenter.commentZan(goodsDetailBeanList.get(position).getComment_id(),2,position);
                        goodsDetailBeanList.get(position).setIs_zan("0");
                        goodsDetailBeanList.get(position).setZan_count(((Integer.parseInt(goodsDetailBeanList.get(position).getZan_count()) - 1) + ""));
                        tv_like.setText(goodsDetailBeanList.get(position).getZan_count());
                        iv_like.setImageResource(R.mipmap.details_btn_fabulous);
                    } else {
                        presenter.commentZan(goodsDetailBeanList.get(position).getComment_id(),1,position);
                        goodsDetailBeanList.get(position).setIs_zan("1");
                        goodsDetailBeanList.get(position).setZan_count(((Integer.parseInt(goodsDetailBeanList.get(position).getZan_count()) + 1) + ""));
                        tv_like.setText(goodsDetailBeanList.get(position).getZan_count());
                        iv_like.setImageResource(R.mipmap.xinxin);
                    }


                }
            }


        });
        // Copies the image paths into a new list for the banner, which advances every 3000 ms; its
        // click listener does nothing.
        if (goodsDetailBean.getGoods_image() != null && goodsDetailBean.getGoods_image().size() > 0) {
            List<String> pics = new ArrayList<>();
            for (int i = 0;i < goodsDetailBean.getGoods_image().size();i++){
                pics.add(goodsDetailBean.getGoods_image().get(i));
            }
            banner.setImages(pics)
                    .setDelayTime(3000)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Adapts the banner's loader interface to the app's own ImageLoader,
                            // casting each banner item to its String path.
                            com.pririren.singemall.util.ImageLoader.loadImage(context, imageView, (String) path);
                        }
                    })
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }


                    })
                    .start();
        }
    }

    @Override
    public void addCart() {

    }

    //分享
    private void showShare(final String goods_id) {
        // Every platform gets the same logo thumbnail and download page, and only WechatMoments
        // also receives the product images from picList.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("买卖盟");
        // 分享文本
        oks.setText("买卖盟带您最快了解买卖世界，帮助大家。");
        // 图片
        oks.setImageData(ImageUtil.getBitmapFromRes(context,R.mipmap.logo_f));
        // 网页地址
        oks.setUrl("https://shop.example/Api/PublicApi/downLoad");

        // 按平台调整分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {//设置微信平台分享时
                    paramsToShare.setImageData(ImageUtil.getBitmapFromRes( context,R.mipmap.logo_f)); //设置缩略图
                    paramsToShare.setUrl("https://shop.example/Api/PublicApi/downLoad"); //设置网页地址
                } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {//设置新浪微博分享
                    paramsToShare.setImageData(ImageUtil.getBitmapFromRes( context,R.mipmap.logo_f)); //设置缩略图
                    paramsToShare.setUrl("https://shop.example/Api/PublicApi/downLoad"); //设置网页地址
                } else if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {//设置微信朋友圈分享时
                    // With no images, WechatMoments shows a toast and returns from onShare without
                    // setting its image array, thumbnail or link.
                    if (picList.length == 0 ){
                        ToastUtils.showShort("亲，该商品暂无图片分享");
                        return;
                    }
                    paramsToShare.setImageArray(picList); //设置分享的图片集合
                    paramsToShare.setImageData(ImageUtil.getBitmapFromRes( context,R.mipmap.logo_f)); //设置缩略图
                    paramsToShare.setUrl("https://shop.example/Api/PublicApi/downLoad"); //设置网页地址
                }
            }
        });

        // 设置一个分享结果的回调监听
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // 分享成功回调
                presenter.shareGoods(goods_id);
                ToastUtils.showShort("分享成功");
            }


            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

                // 分享失败回调
                ToastUtils.showShort("亲，该商品暂无图片分享");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 分享取消回调
                ToastUtils.showShort("取消分享");
            }
        });

        // 启动分享GUI
        oks.show(context);
    }

    @Override
    public void addOrder(String order_id) {
        Intent aintent=new Intent(this,ConfirmOrderActivity.class);
        aintent.putExtra("order_id",order_id);
        startActivity(aintent);
    }

    @Override
    public void addUserFavorite() {
        iv_collect1.setImageResource(R.mipmap.nav_btn_collection_s);
        ivCollect.setImageResource(R.mipmap.nav_btn_collection_s);
        is_userFavorite="1";
    }

    @Override
    public void deleteUserFavoriteGoods() {
        // The reverse of addUserFavorite: the plain icons and "0", so the next click sends an add
        // request.
        iv_collect1.setImageResource(R.mipmap.nav_btn_collection_n);
        ivCollect.setImageResource(R.mipmap.nav_btn_collection_n);
        is_userFavorite="0";
    }

    @Override
    public void commentZan(int position) {
        // The like was refused: undo the toggle made before the request.
        GoodsDetailBean.CommentListBean.ListBean comment = goodsDetailBeanList.get(position);
        // For example, after an optimistic like set is_zan to "1" and the count to "6", this sets
        // them back to "0" and "5". notifyItemChanged then redraws the row, because the earlier
        // change was written directly into the row's views.
        boolean liked = "1".equals(comment.getIs_zan());
        comment.setIs_zan(liked ? "0" : "1");
        comment.setZan_count(Integer.parseInt(comment.getZan_count()) + (liked ? -1 : 1) + "");
        goodsDetailAdapter.notifyItemChanged(position);
    }

    @Override
    public void goodsImages(List<SharePicBean> sharePicBeans,String goods_id) {
        List<String> stringList=new ArrayList<>();
        // A null or empty image list returns without opening the share sheet, and picList keeps
        // its previous contents.
        if (sharePicBeans == null || sharePicBeans.size() <= 0) {
            return ;
        }
        for (int i=0;i<sharePicBeans.size();i++) {
            stringList.add(sharePicBeans.get(i).getImage_path());
        }
        // Fills picList before showShare, because the WechatMoments branch reads it when the user
        // picks that platform.
        picList=stringList.toArray(new String[stringList.size()]);
        showShare(goods_id);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
    protected void init() {

        WebSettings webSettings = wv.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess( true ); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically( true ); //支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode( true );  //设置WebView是否使用预览模式加载界面。
        webSettings.setDomStorageEnabled( true ); //设置支持 DOM
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN );  //支持内容重新布局
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        //不阻止加载网络图片
        wv.getSettings().setBlockNetworkImage(false);
        //允许https页面中显示http图片，否则5.0以上会屏蔽掉http内容，导致网页不显示图片。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From API 21 the WebView blocks http content in https pages by default; compatibility
            // mode lets such images show.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // goods_id is appended as the last path segment of the description page address.
        String url="https://shop.example/Api/GoodsApi/goodsCentent/goods_id/"+goods_id;
        LogUtils.d("url--"+url);
        wv.loadUrl(url);
        wv.setWebViewClient(new MyWebViewClient());
    }

    /**
     * 加载网页
     */
    private void initWebView() {

        WebSettings webSettings = wv.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");



        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


        wv.loadDataWithBaseURL(null,"https://shop.example/Api/GoodsApi/goodsCentent/goods_id/" + goods_id,"text/html", "utf-8",null);



    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * 自定义网页WebViewClient，在当前WebView内打开链接
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


}
