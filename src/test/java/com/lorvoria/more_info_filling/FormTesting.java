package com.lorvoria.more_info_filling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.mine.activity.ItemSingleSelectActivity;
import com.lorvoria.mine.activity.PersonalEditActivity;
import com.lorvoria.mine.activity.UpdateBirthdayActivity;
import com.lorvoria.testing.Session;
import com.tencent.qcloud.ui.LineControllerView;
import com.utils.DateUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Driving the form: its pages, and the pickers and editors it opens. */
final class FormTesting {

    /** A valid ID card number (check digit by ISO 7064 MOD 11-2). */
    static final String ID_CARD = "11010519491231002X";

    private FormTesting() {
    }

    /** Puts a form with complete basic info for user 1001 on the server (dates as second timestamps). */
    static JsonObject seedForm() {
        JsonObject f = new JsonObject();
        f.addProperty("uid", "1001");
        f.addProperty("realname", "张明");
        f.addProperty("username", "张小明");
        f.addProperty("sex", "1");
        f.addProperty("nationality", "汉族");
        f.addProperty("religion", "无");
        f.addProperty("brith", DateUtils.date2TimeStamp("1949-12-31", "yyyy-MM-dd"));
        f.addProperty("native_place", "北京市");
        f.addProperty("birthplace", "北京市东城区");
        f.addProperty("zc", "主任医师");
        f.addProperty("idCard", ID_CARD);
        StubServer.state().insert("fillings", "id", f);
        return f;
    }

    /** Opens MoreInfoFillingActivity and waits until getFill has answered and a page is shown. */
    static MoreInfoFillingActivity open() throws Exception {
        MoreInfoFillingActivity a = Robolectric.buildActivity(MoreInfoFillingActivity.class).setup().get();
        ViewGroup info = a.findViewById(R.id.info_view);
        Session.await(() -> info.getChildCount() > 0);
        return a;
    }

    /** The page the form shows. */
    static View page(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.info_view)).getChildAt(0);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void click(View page, int id) {
        page.findViewById(id).performClick();
    }

    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    static String text(View page, int id) {
        View v = page.findViewById(id);
        return v instanceof LineControllerView ? ((LineControllerView) v).getContent() : ((TextView) v).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the app started last, built from the intent it sent (asserted to be of that class). */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the date picker the app opened with yyyy-MM-dd. */
    static UpdateBirthdayActivity pickDate(String date) {
        UpdateBirthdayActivity picker = started(UpdateBirthdayActivity.class);
        String[] ymd = date.split("-");
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(Integer.parseInt(ymd[0]),
                Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.findViewById(R.id.tv_btn).performClick();
        return picker;
    }

    /** Picks the named row in the single-choice screen the app opened, and confirms. */
    static void choose(String name) {
        ItemSingleSelectActivity select = started(ItemSingleSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.rl_item).performClick();
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_btn).performClick();
    }

    /** Types the text into the editor the app opened (PersonalEditActivity) and submits. */
    static void enter(String text) {
        PersonalEditActivity edit = started(PersonalEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.tv_btn).performClick();
    }

    /** The rows of a page's list: each row's title, and its detail where it has one. */
    static List<String> rows(View page, int listId) {
        ListView list = page.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            String detail = ((TextView) row.findViewById(R.id.item_detail)).getText().toString();
            out.add(((TextView) row.findViewById(R.id.item_title)).getText() + (detail.isEmpty() ? "" : " / " + detail));
        }
        return out;
    }

    /** Fills page 2 (basic info) completely, sex and birth date through their pickers. */
    static void fillBase(View page, String name, String idCard) {
        type(page, R.id.editNickname, name);
        type(page, R.id.editNickname_1, "张小明");
        type(page, R.id.editMinZu, "汉族");
        type(page, R.id.editZongJ, "无");
        type(page, R.id.editJiGuan, "北京市");
        type(page, R.id.editBorthAdress, "北京市东城区");
        type(page, R.id.editZhiC, "主任医师");
        type(page, R.id.ediPersontCar, idCard);
        click(page, R.id.person_sex);
        choose("男");
        click(page, R.id.person_borth);
        pickDate("1949-12-31");
    }
}
