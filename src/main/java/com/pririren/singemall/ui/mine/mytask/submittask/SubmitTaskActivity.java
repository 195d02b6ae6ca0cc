/*
 * Lets the user write a task submission with a title, content and up to six proof images, then
 * sends it either as a new submission or as an edit of an existing one. The intent carries the
 * task id and, for edits, the existing submission as JSON, which is parsed into mUserTaskBean in
 * onFirstIn and again on restore; initView_Bindings then fills the fields and the shared images
 * list from it. The images list holds both uploaded URLs (starting with http) and local file
 * paths, and the picker, the delete dialog and the presenter's onDelete callback all edit it and
 * then sync the adapter and the add button. Results come back from the presenter through onAdd and
 * onDelete.
 */
package com.pririren.singemall.ui.mine.mytask.submittask;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.ui.mine.myorder.applyafterservice.GridListAdapter;
import com.pririren.singemall.ui.mine.mytask.taskinfo.TaskInfoModel;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SubmitTaskActivity extends MVPBaseActivity<SubmitTaskContract.View, SubmitTaskPresenter> implements SubmitTaskContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rv_imgList)
    RecyclerView rvImgs;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Sent with both add and edit requests; it is read only from the intent and is not written to
     * saved state.
     */
    private String task_id;
    /**
     * Entries starting with http are already on the server and the rest are local paths; the list
     * is never reassigned, only changed in place, and each change below is followed by
     * notifyDataSetChanged.
     */
    private List<String> images = new ArrayList<>();
    private GridListAdapter imageAdapter;
    /**
     * JSON of an existing submission; empty or absent means a new one, and the string is kept so
     * it can be saved and parsed again after recreation.
     */
    private String info;
    /**
     * Non-null only when editing; it selects editUserTask over addUserTask and server deletes over
     * local ones.
     */
    private TaskInfoModel.UserTaskBean mUserTaskBean;

    @Override
    protected int getLayoutId() {
        return R.layout.task_submit_layout;
    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        tvTitle.setText("任务提交");
        task_id = getIntent().getStringExtra("task_id");
        info = getIntent().getStringExtra("info");
        // An empty or missing extra leaves mUserTaskBean null, which makes this a new submission.
        if (!TextUtils.isEmpty(info)) {
            mUserTaskBean = JSON.parseObject(info, TaskInfoModel.UserTaskBean.class);
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the JSON string is stored; onRestoreInstanceState rebuilds the bean by parsing it
        // again.
        outState.putString("info", info);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        info = savedInstanceState.getString("info");
        if (!TextUtils.isEmpty(info)) {
            mUserTaskBean = JSON.parseObject(info, TaskInfoModel.UserTaskBean.class);
        }
    }

    @Override
    protected void initView_Bindings() {
        rvImgs.setAdapter(imageAdapter = new GridListAdapter(images, true));
        rvImgs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imageAdapter.setDeleteCallback(new GridListAdapter.onDeleteCallback() {
            @Override
            public void onDelete(String pic, int position) {
                new AlertDialog.Builder(getContext())
                        .setMessage("是否删除图片?")
                        .setPositiveButton("是", (dialog1, which) -> {
                            // uploaded images are deleted on the server, local ones only from the list
                            if (mUserTaskBean != null && (pic + "").startsWith("http")) {
                                // The entry stays in the list until onDelete reports success for
                                // this picture.
                                mPresenter.delTaskImg(mUserTaskBean.getId(), pic);
                            } else {
                                try {
                                    // By value, since a server delete answered meanwhile may have moved it.
                                    images.remove(pic);
                                    // Six is the image limit: the add button shows below it and
                                    // hides at it, so removing one of six entries brings the
                                    // button back.
                                    if (images.size() < 6) {
                                        ivImg.setVisibility(View.VISIBLE);
                                    } else {
                                        ivImg.setVisibility(View.GONE);
                                    }
                                    imageAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("否", null).show();

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the counter text, e.g. 12 characters shows 12/500; this listener does not
                // cut input at 500.
                tvCount.setText(String.format("%s/500", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefill runs after the watcher is attached, so setting the content here also updates the
        // counter.
        if (mUserTaskBean != null) {
            etTitle.setText(mUserTaskBean.getTitle());
            etContent.setText(mUserTaskBean.getContent());
            // getImages must return a list here, since addAll throws on null.
            images.addAll(mUserTaskBean.getImages());
            imageAdapter.notifyDataSetChanged();
            // Same six-image rule as the delete path.
            if (images.size() < 6) {
                ivImg.setVisibility(View.VISIBLE);
            } else {
                ivImg.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        // Checks run in the order title, content, images and stop at the first failure; the field
        // hints serve as the error text.
        if (TextUtils.isEmpty(title)) {
            showToast(etTitle.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(etContent.getHint().toString());
            return;
        }
        if (images.size() == 0) {
            showToast("请上传任务凭证（要求图片清晰）");
            return;
        }
        // The existing submission's id turns the request into an edit; task_id is sent in both
        // cases.
        if (mUserTaskBean == null) {
            mPresenter.addUserTask(task_id, title, content, images);
        } else {
            mPresenter.editUserTask(task_id, mUserTaskBean.getId(), title, content, images);
        }
    }

    @Override
    public void onAdd(int result, String msg) {
        // Edits report through this method too. Success closes the screen, failure keeps it open
        // with the entered data, and the message is shown either way.
        if (result == 1) {
            finish();
        }
        showToast(msg);
    }

    @Override
    public void onDelete(int result, String msg, String pic) {
        // The list changes only after the server confirms. The picture is removed by value, since
        // other deletes may have moved it since the dialog was confirmed.
        if (result == 1) {
            try {
                images.remove(pic);
                // Same six-image rule as when adding or picking images.
                if (images.size() < 6) {
                    ivImg.setVisibility(View.VISIBLE);
                } else {
                    ivImg.setVisibility(View.GONE);
                }
                imageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showToast(msg);
    }

    @OnClick(R.id.iv_img)
    public void onIvImgClicked() {
        // Uploaded images stay in the list whatever the user picks, so the picker may select only
        // 6 minus their count; for example, 2 uploaded URLs allow 4 picks.
        int countUrl = 0;
        // Every current entry, uploaded or local, is handed to the picker as pre-checked.
        ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(images.get(i));
            if ((images.get(i) + "").startsWith("http")) {
                countUrl++;
            }
            mAlbumFiles.add(albumFile);
        }
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6 - countUrl)
                .widget(
                        Widget.newLightBuilder(getContext())
                                .title("上传图片")
                                .navigationBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                                .build()
                )
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // drop the previously picked local images; the new selection replaces them
                        for (int i = images.size() - 1; i >= 0; i--) {
                            if (!(images.get(i) + "").startsWith("http")) {
                                images.remove(i);
                            }
                        }
                        // Picked paths go after the kept URLs, so uploaded images come first in
                        // the list.
                        for (int i = 0; i < result.size(); i++) {
                            images.add(result.get(i).getPath());
                        }
                        imageAdapter.notifyDataSetChanged();
                        if (images.size() < 6) {
                            ivImg.setVisibility(View.VISIBLE);
                        } else {
                            ivImg.setVisibility(View.GONE);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancelling leaves the list and the add button unchanged.
                        showToast("取消");
                    }
                })
                .start();
    }
}
