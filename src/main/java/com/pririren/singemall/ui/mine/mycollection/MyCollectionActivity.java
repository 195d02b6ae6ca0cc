/*
 * Shows the user's paged list of favourite goods and lets the user open them, add them to the cart
 * or delete them. Refresh and load-more reset or advance the page counter and ask the presenter
 * for that page. The presenter answers through onShowList, which replaces or extends the shared
 * datas list that the adapter renders. The editMode flag switches item taps from opening the goods
 * detail to toggling each item's selection, and the footer's select-all, add-to-cart and delete
 * actions read those selection flags to build comma-separated id lists.
 */
package com.pririren.singemall.ui.mine.mycollection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.MVPListBaseActivity;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.util.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity
		extends MVPListBaseActivity<MyCollectionContract.View, MyCollectionPresenter, MyCollectionModel>
		implements MyCollectionContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.rv_mList)
    RecyclerView rvMList;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ck_select)
    CheckBox ckSelect;
    @BindView(R.id.ll_selectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_add_shopCar)
    TextView tvAddShopCar;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * This footer holds select-all, add-to-cart and delete and is visible only while editMode is
     * true. editMode also decides whether row checkboxes are drawn and what tapping an item does.
     */
    @BindView(R.id.ll_footerView)
    LinearLayout llFooterView;	boolean editMode = false;

	/**
	 * This list is passed to bindList and then changed in place, and each change is followed by an
	 * adapter notify call.
	 */
	private List<MyCollectionModel> datas = new ArrayList<>();
	/**
	 * Holds the page last requested. It starts at 1, and onShowList steps it back when a page
	 * comes back empty.
	 */
	private int page = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.my_collection_layout;
	}

	@Override
	protected void onFirstIn(final Bundle savedInstanceState) {
		tvTitle.setText("我的收藏");
		btnEdit.setVisibility(View.VISIBLE);
		btnEdit.setText("编辑");
	}

	@Override
	protected void initView_Bindings() {
		bindList(rvMList, R.layout.item_collection, datas, new LinearLayoutManager(getContext()));
		mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				page++;
				getList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				getList();
			}
		});
		// Starts the first load: after the 300 ms delay the refresh layout fires onRefresh, which
		// sets page to 1 and requests it.
		mSmartRefreshLayout.autoRefresh(300);

		getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Only the cart icon gets a child click listener, registered in convertView, and
				// tapping it adds just this item's goods with type 1.
				MyCollectionModel item = datas.get(position);
				if (view.getId() == R.id.iv_add_shopCar) {
					mPresenter.addCart(item.getGoods_id(), 1);

				}
			}
		});
	}

	private void getList() {
		mPresenter.userFavorite(page);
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
		// In edit mode a tap flips the item's selection and updates the select-all box; otherwise
		// it opens the goods detail screen with the item's goods_id.
		MyCollectionModel item = datas.get(position);
		if (editMode) {
			item.setSelected(!item.isSelected());
			datas.set(position, item);
			getAdapter().notifyItemChanged(position);
			int countSelect = 0;
			// Counting stops at the first unselected item, so countSelect equals the size only
			// when every item is selected. With 3 items all selected it reaches 3 and the box is
			// checked, while an empty list leaves the box unchecked.
			for (int i = 0; i < datas.size(); i++) {
				if (datas.get(i).isSelected()) {
					countSelect++;
				} else {
					break;
				}
			}
			if (countSelect == datas.size() && datas.size() != 0) {
				ckSelect.setChecked(true);
			} else {
				ckSelect.setChecked(false);
			}
		} else {
			Bundle extras = new Bundle();
			extras.putString("goods_id", item.getGoods_id());
			gotoActivity(GoodsDetailActivity.class, false, extras);
		}
	}

	@Override
	public void convertView(RecyclerView recyclerView, BaseViewHolder helper, MyCollectionModel item) {
		helper.setChecked(R.id.ck_select, item.isSelected()).setText(R.id.tv_title, item.getGoods_name())
				.setText(R.id.tv_price, "￥ " + item.getShop_price());
		// Checkbox visibility depends on editMode, so toggling the mode must rebind every row.
		helper.getView(R.id.ck_select).setVisibility(editMode ? View.VISIBLE : View.GONE);
		ImageLoader.loadImage(getContext(), ((ImageView) helper.getView(R.id.iv_img)), item.getGoods_img());

		helper.addOnClickListener(R.id.iv_add_shopCar);

	}

	/**
	 * pageNo is the page that was requested. A successful page 1 replaces the list and later pages
	 * append to it.
	 */
	@Override
	public void onShowList(int result, String msg, List<MyCollectionModel> list, int pageNo) {
		try {
			if (result == 0) {
				showToast(msg);
			}
			// Only a successful first page clears the list, so a failed refresh keeps the items
			// already shown.
			if (pageNo == 1 && result == 1) {
				datas.clear();
			}
			if (list != null && list.size() > 0) {
				datas.addAll(list);
			} else {
				// An empty or null page steps the counter back so the next load-more asks for the
				// same page again. Requesting page 3 and getting nothing sets page to 2, and an
				// empty page 1 keeps it at 1.
				page = (pageNo - 1) >= 1 ? pageNo - 1 : 1;
			}
			if (datas.size() > 0) {
				layoutEmpty.setVisibility(View.GONE);
			} else {
				layoutEmpty.setVisibility(View.VISIBLE);
			}
			getAdapter().notifyDataSetChanged();

			// Both finish calls run whichever gesture started the request, so either indicator
			// stops.
			mSmartRefreshLayout.finishRefresh();
			mSmartRefreshLayout.finishLoadmore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAddCart(int result, String msg, int type) {
		showToast(msg);
	}

	@Override
	public void onDelete(int result, String msg) {
		if (result == 1) {
			// A successful delete reloads from page 1 through onRefresh instead of removing rows
			// locally.
			mSmartRefreshLayout.autoRefresh();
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



	@OnClick(R.id.btnEdit)
	public void onBtnEditClicked() {
		// Switching modes keeps each item's selected flag; only the button label, the footer and
		// the row checkboxes change.
		editMode = !editMode;
		if (editMode) {
			btnEdit.setText("完成");
			llFooterView.setVisibility(View.VISIBLE);
		} else {
			btnEdit.setText("编辑");
			llFooterView.setVisibility(View.GONE);
		}
		getAdapter().notifyDataSetChanged();
	}

	@OnClick(R.id.ll_selectAll)
	public void onLlSelectAllClicked() {
		// The box is flipped first and its new state is copied onto every item, so the box and the
		// items agree after the tap.
		ckSelect.setChecked(!ckSelect.isChecked());
		boolean isSelect = ckSelect.isChecked();
		for (int i = 0; i < datas.size(); i++) {
			MyCollectionModel item = datas.get(i);
			item.setSelected(isSelect);
			datas.set(i, item);
		}
		getAdapter().notifyDataSetChanged();
	}

	@OnClick(R.id.tv_add_shopCar)
	public void onTvAddShopCarClicked() {
		StringBuilder goodsIds = new StringBuilder();
		int count = 0;
		for (int i = 0; i < datas.size(); i++) {
			MyCollectionModel item = datas.get(i);
			if (item.isSelected()) {
				// Ids are joined with commas, with a comma added only after the first id, so
				// selected goods 12 and 15 give "12,15".
				goodsIds.append((goodsIds.length() > 0 ? "," : "") + item.getGoods_id());
				count++;
			}
		}
		// If nothing is selected, a toast is shown and no request is sent.
		if (count == 0) {
			showToast("请选择要加入购物车的商品");
			return;
		}
		mPresenter.addCart(goodsIds.toString(), 1);
	}

	@OnClick(R.id.tv_delete)
	public void onTvDeleteClicked() {

		StringBuilder favoriteIds = new StringBuilder();
		int count = 0;
		for (int i = 0; i < datas.size(); i++) {
			MyCollectionModel item = datas.get(i);
			if (item.isSelected()) {
				// Deletion sends favorite ids, not goods ids, joined in the same way as for the
				// cart.
				favoriteIds.append((favoriteIds.length() > 0 ? "," : "") + item.getFavorite_id());
				count++;
			}
		}
		if (count == 0) {
			showToast("请选择要删除的商品");
			return;
		}
		mPresenter.deleteUserFavorite(favoriteIds.toString());
	}
}
