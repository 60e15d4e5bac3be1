/*
 * Keeps the list of main resume entries for one section of the form, with one row per entry. The
 * constructor inflates the layout and ties the adapter to resumeBeens. Tapping a row opens the
 * resume edit screen with that row's index, and the add button opens it with -1. The returned
 * entry then replaces that row or is appended. The caller reads the list through getData and
 * restores it through setDataOnView.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.more_info_filling.adapter.InfoFillingResumeAddJzAdapter;
import com.lorvoria.more_info_filling.customview.MyListView;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要履历模块
 */
public class InfoFillingResumeView {

    /**
     * Null until the first getContentView call, which is where it is inflated and its children are
     * looked up.
     */
    private View view;

    private Context context;

    private MyListView add_resume_linear;

    private LinearLayout add_resume;

    /**
     * The adapter reads this same list, so rows change only after notifyDataSetChanged.
     */
    private List<AllFillingBean.ResumeBean> resumeBeens = new ArrayList<>();

    private InfoFillingResumeAddJzAdapter addJzAdapter;


    public InfoFillingResumeView(Context context) {
        this.context = context;
        getContentView();
    }

    /**
     * Unlike the family and social sections, the edit screen here takes no leading numeric
     * argument, only index, entry and callback.
     */
    public View getContentView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.infofilling_resume_layout, null);
            add_resume_linear = view.findViewById(R.id.add_resume_linear);
            add_resume = view.findViewById(R.id.add_resume);

            addJzAdapter = new InfoFillingResumeAddJzAdapter(context, resumeBeens);
            add_resume_linear.setAdapter(addJzAdapter);
        }

        add_resume_linear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The edit screen gets the tapped row's index, so an edited entry comes back with
                // that index and overwrites the row.
                EditResumeActivity.startEditResumeActivity(context, position, resumeBeens.get(position), new OnSeletDataListener.onSingleSelect() {
                    @Override
                    public void setAddResume(int position, Object object) {
                        // -1 comes only from the add button and appends; e.g. with 3 rows, an add
                        // makes a fourth at index 3.
                        if (position != -1) {
                            resumeBeens.set(position, (AllFillingBean.ResumeBean) object);
                        } else {
                            resumeBeens.add((AllFillingBean.ResumeBean) object);
                        }
                        addJzAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        add_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No entry is passed for a new row, and the -1 index routes the result to add().
                EditResumeActivity.startEditResumeActivity(context, -1, null, new OnSeletDataListener.onSingleSelect() {
                    @Override
                    public void setAddResume(int position, Object object) {
                        if (position != -1) {
                            resumeBeens.set(position, (AllFillingBean.ResumeBean) object);
                        } else {
                            resumeBeens.add((AllFillingBean.ResumeBean) object);
                        }
                        addJzAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        return view;
    }

    /**
     * Clears the caller's list before the copy, so old contents in it do not survive.
     */
    public void getData(List<AllFillingBean.ResumeBean> beans) {
        beans.clear();
        beans.addAll(resumeBeens);
    }

    /**
     * Clears and refills the shown list in place, since the adapter keeps a reference to this list
     * object rather than a copy.
     */
    public void setDataOnView(List<AllFillingBean.ResumeBean> beans) {
        resumeBeens.clear();
        resumeBeens.addAll(beans);
        addJzAdapter.notifyDataSetChanged();
    }
}
