/*
 * Tests the favourites list, with its paging, cart adding and select-and-delete mode, and the task
 * screens from list to detail, submission and editing. Rows are put into the server tables before
 * a screen starts. The test walks from screen to screen by taking each started intent with next
 * and starting it itself. It uses OrderTest's start, next, pick and confirm, so each step waits
 * for its calls the same way.
 */
package com.pririren.singemall.order;

import static com.pririren.singemall.order.OrderTest.confirm;
import static com.pririren.singemall.order.OrderTest.next;
import static com.pririren.singemall.order.OrderTest.pick;
import static com.pririren.singemall.order.OrderTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.singemall.AppTestBase;
import com.pririren.singemall.R;
import com.pririren.singemall.ui.home.goodsdetail.GoodsDetailActivity;
import com.pririren.singemall.ui.mine.mycollection.MyCollectionActivity;
import com.pririren.singemall.ui.mine.mytask.MyTaskActivity;
import com.pririren.singemall.ui.mine.mytask.submittask.SubmitTaskActivity;
import com.pririren.singemall.ui.mine.mytask.taskinfo.TaskInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Favourites and tasks against the server stand-in. */
public class FavouriteTaskTest extends AppTestBase {

    @Test
    public void favouritesPagedToCartOpenAndDelete() {
        login("13800000001");
        // Goods ids cycle through i % 5. With the one seeded favourite that gives the 12 rows
        // counted after paging; the first page stops at 10.
        String[] goods = {"1", "3", "4", "5", "6"};
        for (int i = 0; i < 11; i++) {
            JSONObject f = new JSONObject();
            f.put("fav_id", "f" + i);
            f.put("user_id", "1");
            f.put("goods_id", goods[i % 5]);
            server.table("favorites").add(f);
        }
        MyCollectionActivity a = start(MyCollectionActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_mList);
        SmartRefreshLayout refresh = a.findViewById(R.id.mSmartRefreshLayout);
        assertEquals(10, rv.getAdapter().getItemCount());
        refresh.autoLoadmore();
        settle();
        // A second load-more reaches past the end, and the count must stay at 12 without
        // duplicates.
        refresh.autoLoadmore();
        settle();
        assertEquals(12, rv.getAdapter().getItemCount());
        // The list runs newest first. Row 0 is f10 with goods 1, row 1 is f9 with goods 6, and row
        // 2 is f8 with goods 5, which the cart checks below rely on.
        assertEquals("纯棉T恤", text(row(rv, 0), R.id.tv_title));
        assertEquals("￥ 59.00", text(row(rv, 0), R.id.tv_price));

        click(row(rv, 0), R.id.iv_add_shopCar);
        assertTrue(hasCartLine("1"));
        // Outside edit mode a row click opens the goods detail with the goods id.
        click(row(rv, 0));
        Intent detail = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goods_id"));

        // In edit mode the button text changes, and row clicks select rows instead of opening
        // them.
        click(a, R.id.btnEdit);
        assertEquals("完成", text(a, R.id.btnEdit));
        // With nothing selected the delete is refused on the client.
        click(a, R.id.tv_delete);
        assertEquals("请选择要删除的商品", toast());
        click(row(rv, 1));
        click(row(rv, 2));
        click(a, R.id.tv_add_shopCar);
        assertTrue(hasCartLine("6") && hasCartLine("5"));

        // Select-all followed by delete removes every favourite of the user, and the empty view
        // takes the list's place.
        click(a, R.id.ll_selectAll);
        click(a, R.id.tv_delete);
        settle();
        assertEquals(null, server.find("favorites", "user_id", "1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void tasksListDetailSubmitEditAndDeletePicture() throws Exception {
        login("13800000001");
        MyTaskActivity list = start(MyTaskActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_mList);
        // The pinned task comes first and shows its stick-top badge.
        assertEquals("邀请好友注册", text(row(rv, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_stick_top).getVisibility());
        assertEquals("19", text(row(rv, 1), R.id.tv_surplus_count));
        click(row(rv, 1));
        Intent open = next(list);
        assertEquals("1", open.getStringExtra("task_id"));

        TaskInfoActivity info = start(TaskInfoActivity.class, open);
        assertEquals("晒单分享任务", text(info, R.id.tv_tasktitle));
        // The one existing submission belongs to another user, so its edit control stays hidden.
        assertEquals("已完成：1", text(info, R.id.tv_finishCount));
        RecyclerView subs = info.findViewById(R.id.rv_mList);
        assertEquals("小红", text(row(subs, 0), R.id.tv_name));
        assertNotEquals(View.VISIBLE, row(subs, 0).findViewById(R.id.ll_edit).getVisibility());

        click(info, R.id.ll_write_comment);
        SubmitTaskActivity submit = start(SubmitTaskActivity.class, next(info));
        // The submit checks the title, then the picture; the content is filled in as well before
        // the picture check is reached.
        click(submit, R.id.tv_submit);
        assertEquals("请输入标题", toast());
        ((EditText) submit.findViewById(R.id.et_title)).setText("我的晒单");
        ((EditText) submit.findViewById(R.id.et_content)).setText("坚果实拍");
        click(submit, R.id.tv_submit);
        assertEquals("请上传任务凭证（要求图片清晰）", toast());
        click(submit, R.id.iv_img);
        // Three temporary pictures are fed to the picker that the image click opened.
        pick(3);
        click(submit, R.id.tv_submit);
        assertTrue(submit.isFinishing());
        JSONObject mine = server.find("user_tasks", "user_id", "1");
        assertEquals("坚果实拍", mine.getString("content"));
        assertEquals(3, mine.getJSONArray("images").size());

        // Reopened with only the task id, the user's own submission is row 1, and it shows the
        // edit control.
        info = start(TaskInfoActivity.class, new Intent().putExtra("task_id", "1"));
        View myRow = row((RecyclerView) info.findViewById(R.id.rv_mList), 1);
        assertEquals(View.VISIBLE, myRow.findViewById(R.id.ll_edit).getVisibility());
        click(myRow, R.id.ll_edit);
        SubmitTaskActivity edit = start(SubmitTaskActivity.class, next(info));
        assertEquals("我的晒单", text(edit, R.id.et_title));
        RecyclerView pics = edit.findViewById(R.id.rv_imgList);
        JSONArray kept = mine.getJSONArray("images");
        // kept is the images array of the server row found earlier, so its size follows the
        // server's deletions. The third path is saved to check that it survives.
        String third = kept.getString(2);
        // two pictures deleted before the first answer comes
        for (int i = 0; i < 2; i++) {
            row(pics, i).findViewById(R.id.iv_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
        assertEquals(1, pics.getAdapter().getItemCount());
        assertEquals(1, kept.size());
        // Only the end of the path is compared, so a prefix the screen adds to the stored path
        // does not matter.
        assertTrue(((String) ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().get(0)).endsWith(third));
        // Deleting the last remaining picture is refused, and the list keeps its one item.
        click(row(pics, 0), R.id.iv_delete);
        confirm();
        assertEquals("至少保留一张任务凭证", toast());
        assertEquals(1, pics.getAdapter().getItemCount());

        ((EditText) edit.findViewById(R.id.et_content)).setText("坚果实拍，已补充说明");
        click(edit, R.id.tv_submit);
        assertTrue(edit.isFinishing());
        mine = server.find("user_tasks", "user_id", "1");
        assertEquals("坚果实拍，已补充说明", mine.getString("content"));
        // The edit keeps the surviving third picture as the only image.
        assertEquals(third, mine.getJSONArray("images").getString(0));

        // A fresh submit to a task the user already answered is refused; user_tasks keeps the
        // other user's row and this user's row.
        SubmitTaskActivity again = start(SubmitTaskActivity.class, new Intent().putExtra("task_id", "1"));
        ((EditText) again.findViewById(R.id.et_title)).setText("再交一次");
        ((EditText) again.findViewById(R.id.et_content)).setText("重复提交");
        click(again, R.id.iv_img);
        pick(1);
        click(again, R.id.tv_submit);
        assertEquals("您已提交过该任务，可编辑修改", toast());
        assertEquals(2, server.table("user_tasks").size());
    }

    /**
     * Scans the whole cart table for a line of user "1", the user these tests log in as.
     */
    private static boolean hasCartLine(String goodsId) {
        for (Object o : server.table("cart")) {
            JSONObject line = (JSONObject) o;
            if ("1".equals(line.getString("user_id")) && goodsId.equals(line.getString("goods_id"))) return true;
        }
        return false;
    }
}
