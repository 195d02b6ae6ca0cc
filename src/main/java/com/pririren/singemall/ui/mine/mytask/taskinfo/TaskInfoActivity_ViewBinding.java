/*
 * Connects TaskInfoActivity's annotated fields and its two click handlers to views under a given
 * root, and undoes this on unbind. The constructor looks up each id, casts it to the field's type,
 * and attaches debouncing listeners to the back and write-comment views. It keeps those two views
 * so that unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.pririren.singemall.ui.mine.mytask.taskinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.singemall.R;

public class TaskInfoActivity_ViewBinding<T extends TaskInfoActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View btnLeftView;

  private View llWriteCommentView;

  @UiThread
  public TaskInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClicked();
      }
    });
    // Lookup and cast happen in one step, and a view of the wrong class throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_tasktitle, "field 'tvTaskTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.wvTodayTask = Utils.findRequiredViewAsType(source, R.id.wvTodayTask, "field 'wvTodayTask'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_allCount, "field 'tvAllCount'", TextView.class);
    target.tvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finishCount, "field 'tvFinishCount'", TextView.class);
    target.tvSurplusCount = Utils.findRequiredViewAsType(source, R.id.tv_surplus_count, "field 'tvSurplusCount'", TextView.class);
    target.rvMList = Utils.findRequiredViewAsType(source, R.id.rv_mList, "field 'rvMList'", RecyclerView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_write_comment, "field 'llWriteComment' and method 'onLlWriteCommentClicked'");
    target.llWriteComment = Utils.castView(view, R.id.ll_write_comment, "field 'llWriteComment'", LinearLayout.class);
    llWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWriteCommentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.tvTaskTitle = null;
    target.tvPrice = null;
    target.tvIntroduce = null;
    target.wvTodayTask = null;
    target.progressBar = null;
    target.tvAllCount = null;
    target.tvFinishCount = null;
    target.tvSurplusCount = null;
    target.rvMList = null;
    target.tvEmptyText = null;
    target.layoutEmpty = null;
    target.llWriteComment = null;

    // The listeners are removed so that the views no longer hold a reference to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    llWriteCommentView.setOnClickListener(null);
    llWriteCommentView = null;

    this.target = null;
  }
}
