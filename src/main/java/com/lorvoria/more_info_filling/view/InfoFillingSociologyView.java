/*
 * Shows the social entries as a list, with an add button and tap-to-edit on each row. The
 * constructor inflates the layout once and binds InfoFillingSocialAddAdapter to socialBeans. Both
 * click paths open the social edit screen and give it a callback. That callback stores the
 * returned entry and refreshes the adapter. getData copies the list out to the caller, and
 * setDataOnView replaces it from a list the caller gives.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.more_info_filling.adapter.InfoFillingSocialAddAdapter;
import com.lorvoria.more_info_filling.customview.MyListView;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Section holding the social entries. The adapter reads socialBeans directly, so changes to that
 * list show once notifyDataSetChanged runs.
 */
public class InfoFillingSociologyView {

    /**
     * Stays null until the constructor's call to getContentView inflates it.
     */
    private View view;

    private Context context;

    private MyListView add_resume_linear;

    private LinearLayout add_resume;

    private List<AllFillingBean.SocialBean> socialBeans = new ArrayList<>();

    /**
     * Built once over socialBeans and reused on later calls.
     */
    private InfoFillingSocialAddAdapter addJzAdapter;

    public InfoFillingSociologyView(Context context) {
        this.context = context;
        getContentView();
    }

    /**
     * The ids reused here, add_award_linear and add_award, point into the sociology layout, not
     * the home one.
     */
    public View getContentView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.infofilling_sociology_layout, null);
            add_resume_linear = view.findViewById(R.id.add_award_linear);
            add_resume = view.findViewById(R.id.add_award);

            addJzAdapter = new InfoFillingSocialAddAdapter(context, socialBeans);
            add_resume_linear.setAdapter(addJzAdapter);
        }

        add_resume_linear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends 2, the tapped index and that row's entry; the index returned through the
                // callback decides which slot is replaced.
                EditSocialActivity.startEditSocialActivity(context, 2, position, socialBeans.get(position), new OnSeletDataListener.onSingleSelect() {
                    @Override
                    public void setAddResume(int position, Object object) {
                        // A returned -1 means a new entry and it is appended, while a real index
                        // such as 0 overwrites the first row.
                        if (position != -1) {
                            socialBeans.set(position, (AllFillingBean.SocialBean) object);
                        } else {
                            socialBeans.add((AllFillingBean.SocialBean) object);
                        }
                        addJzAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        add_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen with -1 and no entry, so the result is treated as a new
                // row.
                EditSocialActivity.startEditSocialActivity(context, 2, -1, null, new OnSeletDataListener.onSingleSelect() {
                    @Override
                    public void setAddResume(int position, Object object) {
                        if (position != -1) {
                            socialBeans.set(position, (AllFillingBean.SocialBean) object);
                        } else {
                            socialBeans.add((AllFillingBean.SocialBean) object);
                        }
                        addJzAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        return view;
    }

    /**
     * The caller's list ends up a copy of the rows in display order, with its earlier contents
     * removed first.
     */
    public void getData(List<AllFillingBean.SocialBean> beans) {
        beans.clear();
        beans.addAll(socialBeans);
    }

    /**
     * The adapter must exist before this runs, which the constructor ensures by calling
     * getContentView.
     */
    public void setDataOnView(List<AllFillingBean.SocialBean> beans) {
        socialBeans.clear();
        socialBeans.addAll(beans);
        addJzAdapter.notifyDataSetChanged();
    }
}
