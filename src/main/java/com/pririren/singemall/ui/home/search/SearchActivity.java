/*
 * Shows the logged-in user's search history as tappable tags and opens a product search for either
 * the typed text or a tapped tag. loadViewLayout binds the views, attaches a SearchPresenter and
 * sets user_id from the current user, or to an empty string when nobody is logged in. processLogic
 * then asks the presenter for history, but only when user_id is non-empty. The presenter replies
 * through userSearch, which rebuilds the tag adapter, and through deleteUserSearch, which asks for
 * the list again. Both search paths pass a "keyword" extra to MoreActivity and then finish this
 * screen.
 */
package com.pririren.singemall.ui.home.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.home.sort.sortmore.MoreActivity;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Backing list shared by the tag adapters and the tag click listener. It is cleared and
     * refilled in place on each history result, so tag positions index straight into it.
     */
    private List<SearchBean> datas = new ArrayList<>();
    /**
     * An empty string means "not logged in". processLogic and the delete dialog both test for it,
     * and it is never null once loadViewLayout has run.
     */
    String user_id;

    SearchContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The context passed here also becomes the network tag the presenter uses to cancel its
        // requests.
        presenter = new SearchPresenter(context);
        presenter.attachView(this);
        if (MyApplication.getInstance().getCurrentUser() == null) {
            user_id = "";
        } else {
            user_id = MyApplication.getInstance().getCurrentUser().getUser_id();
        }
    }

    @Override
    protected void processLogic() {
        // Guests get no history request, so the flow layout is left without an adapter.
        if (!user_id.equals("")) {
            presenter.userSearch(user_id);
        }
    }

    @OnClick({R.id.btnLeft, R.id.tv_message, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_delete:
                // The delete request is sent only after the user confirms. The login check sits
                // inside the positive button, so a guest still sees the dialog and then gets a
                // toast. The negative button's null listener just dismisses the dialog.
                new AlertDialog.Builder(SearchActivity.this).setMessage("确认要删除全部历史记录吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (user_id.equals("")) {
                            ToastUtils.showLong("您未登录，请登陆后再试");
                        } else {
                            presenter.deleteUserSearch(user_id);
                        }

                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.tv_message:
                // tv_message acts as the search button. The keyword is the trimmed input, for
                // example "  shoes " becomes "shoes", and it may be empty.
                Intent intent = new Intent(this, MoreActivity.class);
                intent.putExtra("keyword", etSearch.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void userSearch(List<SearchBean> searchBeans) {
        // For a non-empty result, the contents are replaced and a fresh adapter and click listener
        // are installed. For a null or empty result, the else branch installs an adapter over the
        // now-empty list so that earlier tags disappear, for example after a delete.
        if (searchBeans != null && searchBeans.size() > 0) {
            datas.clear();
            datas.addAll(searchBeans);
            final LayoutInflater mInflater = LayoutInflater.from(context);
            mFlowLayout.setAdapter(new TagAdapter<SearchBean>(datas) {

                TextView tv;

                @Override
                public View getView(FlowLayout parent, int position, SearchBean item) {
                    // The view is inflated with attachToRoot false because the flow layout adds
                    // each returned view itself.
                    tv = (TextView) mInflater.inflate(R.layout.item_search,
                            mFlowLayout, false);
                    // Text comes from datas rather than the item argument. Both are the same
                    // element because the adapter was built on datas.
                    tv.setText(datas.get(position).getKeyword());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }
            });
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tapped position indexes datas, so tapping the third tag sends
                    // datas.get(2)'s keyword.
                    Intent intent = new Intent(getApplication(), MoreActivity.class);
                    intent.putExtra("keyword", datas.get(position).getKeyword());
                    startActivity(intent);
                    finish();
                    // Returning true consumes the tap.
                    return true;
                }
            });
        } else {
            datas.clear();
            final LayoutInflater mInflater = LayoutInflater.from(context);
            mFlowLayout.setAdapter(new TagAdapter<SearchBean>(datas) {

                TextView tv;

                @Override
                public View getView(FlowLayout parent, int position, SearchBean item) {
                    tv = (TextView) mInflater.inflate(R.layout.item_search,
                            mFlowLayout, false);
                    tv.setText(datas.get(position).getKeyword());
                    return tv;
                }
            });
        }

    }

    @Override
    public void deleteUserSearch() {
        // After the server confirms the delete, the history is fetched again rather than cleared
        // locally. The tags then show whatever the server returns, which an empty reply reduces to
        // nothing through the else branch of userSearch.
        presenter.userSearch(user_id);
    }

    /**
     * Empty results and errors leave the current tags unchanged.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
