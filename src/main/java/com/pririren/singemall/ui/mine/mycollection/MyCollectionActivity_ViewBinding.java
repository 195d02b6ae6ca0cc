/*
 * Connects MyCollectionActivity's view fields and click handlers to the views found under source,
 * then releases them in unbind. The constructor looks up each view by id and casts it to the
 * field's type. For a view with an @OnClick handler, it also keeps that view in a field and
 * installs a debouncing listener that calls the matching activity method. unbind must run once
 * after construction: it nulls every activity field, detaches the five listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.pririren.singemall.ui.mine.mycollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
	/**
	 * This is the activity whose fields are filled, and it is set to null at the end of unbind so
	 * that a repeated unbind can be detected.
	 */
	protected T target;

	/**
	 * These views are kept only so that unbind can remove the click listeners installed on them.
	 */
	private View btnLeftView;
	private View btnEditView;
	private View llSelectAllView;
	private View tvAddShopCarView;
	private View tvDeleteView;

	@UiThread
	public MyCollectionActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the id is missing under source and puts the description
		// string in its error. The view is then cast separately because it serves both a field and
		// a click handler.
		view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
		target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
		btnLeftView = view;
		// The debouncing listener drops clicks that arrive too close together and forwards each
		// accepted one to doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBtnLeftClicked();
			}
		});
		// Views without a click handler use findRequiredViewAsType, which finds and casts in one
		// step.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onBtnEditClicked'");
		target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
		btnEditView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBtnEditClicked();
			}
		});
		target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
		target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
		target.rvMList = Utils.findRequiredViewAsType(source, R.id.rv_mList, "field 'rvMList'", RecyclerView.class);
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.ckSelect = Utils.findRequiredViewAsType(source, R.id.ck_select, "field 'ckSelect'", CheckBox.class);
		view =
				Utils.findRequiredView(source, R.id.ll_selectAll, "field 'llSelectAll' and method 'onLlSelectAllClicked'");
		target.llSelectAll = Utils.castView(view, R.id.ll_selectAll, "field 'llSelectAll'", LinearLayout.class);
		llSelectAllView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLlSelectAllClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_shopCar, "field 'tvAddShopCar' and method 'onTvAddShopCarClicked'");
		target.tvAddShopCar = Utils.castView(view, R.id.tv_add_shopCar, "field 'tvAddShopCar'", TextView.class);
		tvAddShopCarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvAddShopCarClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onTvDeleteClicked'");
		target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
		tvDeleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvDeleteClicked();
			}
		});
		target.llFooterView = Utils.findRequiredViewAsType(source, R.id.ll_footerView, "field 'llFooterView'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyCollectionActivity target = this.target;
		// This check guards against a second unbind, since target is cleared at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.btnLeft = null;
		target.tvTitle = null;
		target.btnEdit = null;
		target.tvEmptyText = null;
		target.layoutEmpty = null;
		target.rvMList = null;
		target.mSmartRefreshLayout = null;
		target.ckSelect = null;
		target.llSelectAll = null;
		target.tvAddShopCar = null;
		target.tvDelete = null;
		target.llFooterView = null;

		// The listeners are removed from the kept views so they no longer call into target.
		btnLeftView.setOnClickListener(null);
		btnLeftView = null;
		btnEditView.setOnClickListener(null);
		btnEditView = null;
		llSelectAllView.setOnClickListener(null);
		llSelectAllView = null;
		tvAddShopCarView.setOnClickListener(null);
		tvAddShopCarView = null;
		tvDeleteView.setOnClickListener(null);
		tvDeleteView = null;

		this.target = null;
	}
}
