/*
 * Lets the user look up a group by the ID typed in the search box, and opens that group's profile
 * when a result is tapped. A search starts either from the Enter key through onKey or from the
 * cancel view, and both pass the keyword and the shared handler to GroupManagerPresenter. Results
 * come back through showGroupInfo, which rebuilds the list that the adapter displays. The handler
 * only shows a toast, for messages whose what is 1. The list field is the single store behind both
 * the adapter and item clicks, so a row position in the view is the same as a list index.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;
import com.tencent.qcloud.timchat_mg.adapters.ProfileSummaryAdapter;
import com.tencent.qcloud.timchat_mg.model.GroupProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupActivity extends BaseActivity implements GroupInfoView,View.OnKeyListener {

    private ListView listView;
    private EditText searchInput;
    private ProfileSummaryAdapter adapter;
    private GroupManagerPresenter groupManagerPresenter;
    private final String TAG = SearchGroupActivity.class.getSimpleName();
    /**
     * The adapter is given this list itself, so it is changed in place and followed by
     * notifyDataSetChanged to keep displayed rows and click lookups on the same data.
     */
    private List<ProfileSummary> list = new ArrayList<>();
    private TemplateTitle serchGroup_antionbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group);
        searchInput = findViewById(R.id.inputSearch);
        serchGroup_antionbar = findViewById(R.id.serchGroup_antionbar);
        listView = findViewById(R.id.list);
        adapter = new ProfileSummaryAdapter(this, R.layout.item_profile_summary, list);
        listView.setAdapter(adapter);
        groupManagerPresenter = new GroupManagerPresenter(this);

        serchGroup_antionbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SearchGroupActivity.this, GroupProfileActivity.class);
                // The clicked position indexes the same list the adapter shows, so the extra
                // carries the identify of the tapped row.
                intent.putExtra("identify", list.get(i).getIdentify());
                startActivity(intent);
            }
        });

        ((TextView) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = searchInput.getText().toString();
                // Empty input sends no request; unlike the Enter path, the current results stay on
                // screen while a new search runs.
                if (!keyword.equals("")) {
                    groupManagerPresenter.searchGroupByID(keyword,handler);
                }

            }
        });
        searchInput.setOnKeyListener(this);
    }



    @Override
    public void error(String module) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release is handled, so one Enter press triggers one search rather than one
        // for the down event and one for the up event.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Clearing happens before the keyword is read, so pressing Enter on an empty box
                // still empties the previous results.
                list.clear();
                adapter.notifyDataSetChanged();
                String keyword = searchInput.getText().toString();
                if (keyword.equals("")) {
                    // Returning true consumes Enter even when no search is sent.
                    return true;
                }
                groupManagerPresenter.searchGroupByID(keyword,handler);
                return true;
            default:
                // Other keys are not consumed, so the EditText still handles normal typing.
                return false;
        }
    }

    /**
     * Receives messages passed to the presenter's search; only what == 1 is acted on, by showing
     * msg.obj as a short toast, and every other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(SearchGroupActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
            }

        }
    };

    @Override
    public void showGroupInfo(List<TIMGroupDetailInfo> info) {
        // Results replace the list rather than being appended to it, so repeated searches never
        // pile up; each TIMGroupDetailInfo becomes one GroupProfile row, in the same order.
        list.clear();
        for (TIMGroupDetailInfo timGroupDetailInfo : info) {
            list.add(new GroupProfile(timGroupDetailInfo));
        }
        adapter.notifyDataSetChanged();
    }
}
