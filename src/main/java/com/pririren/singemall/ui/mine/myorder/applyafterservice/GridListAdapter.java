/*
 * Renders a list of image locations as thumbnails, loading entries that begin with http through
 * the network loader and all others as local files. Tapping a thumbnail opens it enlarged. In edit
 * mode, a delete button on each item reports the item and its position to a callback set by the
 * owner; the adapter itself removes nothing. It keeps the list reference it is given rather than
 * copying it, so the owner's in-place changes show after a refresh.
 */
package com.pririren.singemall.ui.mine.myorder.applyafterservice;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.helper.rxtools.RxImageTool;
import com.pririren.singemall.util.ImageLoader;

import java.util.List;

public class GridListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    onDeleteCallback deleteCallback;
    boolean editMode = false;

    /**
     * Both private constructors pass img_item to the base class and then replace the layout with
     * the given id.
     */
    private GridListAdapter(int layoutResId) {
        super(R.layout.img_item);
        this.mLayoutResId = layoutResId;
    }

    private GridListAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.img_item, data);
        this.mLayoutResId = layoutResId;
        mData = data;
    }

    /**
     * Read-only form: delete buttons stay hidden.
     */
    public GridListAdapter(@Nullable List<String> data) {
        super(data);
        mData = data;
        mLayoutResId = R.layout.img_item;
        editMode = false;
    }

    public GridListAdapter(@Nullable List<String> data, boolean editMode) {
        super(data);
        mData = data;
        this.editMode = editMode;
        this.mLayoutResId = R.layout.img_item;
    }

    public void setDeleteCallback(onDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {

        // Chooses the loader by prefix, the same http test the presenter uses to decide which
        // images to upload as files.
        if (item.startsWith("http")) {
            ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), item);
        } else {
            ImageLoader.loadImageLocal(mContext, (ImageView) helper.getView(R.id.iv_img), item);
        }
        //编辑模式显示，只读模式隐藏
        helper.setVisible(R.id.iv_delete, editMode);
        // The layout position is read when the button is clicked, not when the item is bound, so
        // it reflects any shifts since binding. Nothing happens if no callback is set.
        helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteCallback != null) {
                    deleteCallback.onDelete(item, helper.getLayoutPosition());
                }
            }
        });

        helper.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxImageTool.showBigImageView(mContext, Uri.parse(item));
            }
        });

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Receives the image value and its current position when a delete button is tapped.
     */
    public interface onDeleteCallback {
        void onDelete(String pic, int position);
    }
}
