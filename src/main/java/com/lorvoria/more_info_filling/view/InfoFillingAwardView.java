/*
 * Shows an editable list of reward entries backed by rewardBeans, which the list adapter, the
 * editor callbacks, getData and setDataOnView all share. The constructor builds the view at once,
 * so getData and setDataOnView can be called right after construction. Tapping a row or the add
 * control opens EditAwardActivity, and its result either replaces the tapped entry or is appended.
 * After that the adapter is told to redraw.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.more_info_filling.adapter.InfoFillingAwardAddJzAdapter;
import com.lorvoria.more_info_filling.customview.MyListView;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;

import java.util.ArrayList;
import java.util.List;

/*
* 简历填写，
*奖励荣誉
* */
public class InfoFillingAwardView {
    private MyListView add_resume_linear;
    private LinearLayout add_resume;
    private Context context;
    /**
     * This is the instance passed to the adapter's constructor, and every method here changes it
     * in place rather than reassigning it.
     */
    private List<AllFillingBean.RewardBean> rewardBeans = new ArrayList<>();
    private InfoFillingAwardAddJzAdapter addJzAdapter;
    private View view;

    public InfoFillingAwardView(Context context) {
        this.context = context;
        getContentView();
    }

   public View getContentView(){
       // Inflation and adapter setup run only once; the two click listeners below are set on every
       // call, each replacing the one set before.
       if (view==null){
           view = LayoutInflater.from(context).inflate(R.layout.infofilling_award_layout, null);
           add_resume_linear = view.findViewById(R.id.add_award_linear);
           add_resume = view.findViewById(R.id.add_award);
           addJzAdapter = new InfoFillingAwardAddJzAdapter(context, rewardBeans);
           add_resume_linear.setAdapter(addJzAdapter);

       }
       add_resume_linear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
               // The tapped row's index and entry go to the editor, and the callback's position
               // picks the update: -1 appends, any other index replaces, e.g. editing row 2 ends
               // in set(2, result).
               EditAwardActivity.startEditAwardActivity(context, position, rewardBeans.get(position), new OnSeletDataListener.onSingleSelect() {
                   @Override
                   public void setAddResume(int position, Object result) {
                       if (position == -1) {
                           rewardBeans.add((AllFillingBean.RewardBean) result);
                       } else {
                           rewardBeans.set(position, (AllFillingBean.RewardBean) result);
                       }
                       addJzAdapter.notifyDataSetChanged();
                   }
               });
           }
       });
       add_resume.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Position -1 and a null entry open the editor for a new reward, so its -1 result
               // reaches the append branch.
               EditAwardActivity.startEditAwardActivity(context, -1, null, new OnSeletDataListener.onSingleSelect() {
                   @Override
                   public void setAddResume(int position, Object result) {
                       if (position == -1) {
                           rewardBeans.add((AllFillingBean.RewardBean) result);
                       } else {
                           rewardBeans.set(position, (AllFillingBean.RewardBean) result);
                       }
                       addJzAdapter.notifyDataSetChanged();
                   }
               });
           }
       });
       return view;
   }

    public void getData(List<AllFillingBean.RewardBean> reward) {
        // The caller's list is cleared first, so afterwards it holds exactly the current entries
        // in display order.
        reward.clear();
        reward.addAll(rewardBeans);
    }

    public void setDataOnView(List<AllFillingBean.RewardBean> reward) {
        rewardBeans.clear();
        // The list is refilled in place rather than replaced, keeping the same instance the
        // adapter was built with.
        rewardBeans.addAll(reward);
        addJzAdapter.notifyDataSetChanged();
    }
}
