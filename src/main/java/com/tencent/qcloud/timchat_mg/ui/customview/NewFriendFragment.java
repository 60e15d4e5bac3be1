/*
 * A fragment that lists incoming friendship requests. onCreateView hides the reused layout's
 * title, binds the adapter to list, and asks the presenter for the requests. The presenter answers
 * through onGetFriendshipMessage, which appends the items and marks them read. Tapping a pending
 * incoming request opens FriendshipHandleActivity for a result. onActivityResult then marks that
 * row as decided or removes it, depending on the "operate" extra.
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoria.R;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFutureFriendType;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;
import com.tencent.qcloud.timchat_mg.adapters.FriendManageMessageAdapter;
import com.tencent.qcloud.timchat_mg.model.FriendFuture;
import com.tencent.qcloud.timchat_mg.ui.FriendshipHandleActivity;
import com.tencent.qcloud.timchat_mg.ui.FriendshipManageMessageActivity;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友页面
 */
public class NewFriendFragment extends Fragment implements FriendshipMessageView {
    private ListView listView;
    private FriendManageMessageAdapter adapter;
    private TemplateTitle title_system_friend;
    private FriendshipManagerPresenter presenter;
    private final String TAG = FriendshipManageMessageActivity.class.getSimpleName();
    private List<FriendFuture>list = new ArrayList<>();
    /**
     * The request code for FriendshipHandleActivity, checked in onActivityResult.
     */
    private final int FRIENDSHIP_REQ = 100;
    /**
     * The position of the tapped row, kept across the trip to the handling activity. It starts at
     * 0.
     */
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_friendship_manage_message, container, false);
        title_system_friend = rootView.findViewById(R.id.title_system_friend);
        title_system_friend.setVisibility(View.GONE);
        listView = rootView.findViewById(R.id.list);
        adapter = new FriendManageMessageAdapter(getActivity(), R.layout.item_two_line, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only pending incoming requests open the handler; taps on rows of any other type
                // do nothing.
                if(list.get(i).getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                    //到来的加好友请求
                    index = i;
                    Intent intent = new Intent(getActivity(), FriendshipHandleActivity.class);
                    intent.putExtra("id", list.get(i).getIdentify());
                    intent.putExtra("name", list.get(i).getName());
                    intent.putExtra("word", list.get(i).getMessage());
                    startActivityForResult(intent, FRIENDSHIP_REQ);
                }
            }
        });
        // The presenter is created after the adapter is set, so its callback can refresh the list.
        presenter = new FriendshipManagerPresenter(this);
        presenter.getFriendshipMessage(1);
        return rootView;
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> requests) {
        // Items are appended and never cleared, so each call adds to what is already in the list.
        if (requests != null && requests.size() != 0) {
            for (TIMFriendFutureItem item : requests){
                list.add(new FriendFuture(item));
            }
            // Marks requests as read, passing the add time of the first returned item.
            presenter.readFriendshipMessage(requests.get(0).getAddTime());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem timFriendFutureItem, long unreadCount) {


    }

    @Override
    public void onDelFriend(TIMFriendStatus delStatus) {

    }

    @Override
    public void onGetFriendshipFailureView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FRIENDSHIP_REQ){
            // The bounds check guards against index no longer pointing into list.
            if (resultCode == getActivity().RESULT_OK && index >= 0 && index < list.size()){
                // If the extra is missing, it defaults to true and counts as accepted: the row's
                // type is changed to DECIDE and the row stays.
                if (data.getBooleanExtra("operate", true)){
                    list.get(index).setType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
                } else {
                    //拒绝的，删除该消息
                    list.remove(index);
                }
                // The refresh runs only after an OK result for this request code.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
