/*
 * Lists a person's family entries and lets the user add or edit them on a separate edit screen.
 * Inflation happens once, when the constructor calls getContentView, and that call also builds the
 * adapter. The adapter and the edit callbacks share familyBeans. Each callback writes the entry it
 * receives into that list and then notifies the adapter. getData and setDataOnView move entries
 * between this list and a list the caller owns.
 */
package com.lorvoria.more_info_filling.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.more_info_filling.adapter.InfoFillingHomeAddAdapter;
import com.lorvoria.more_info_filling.customview.MyListView;
import com.lorvoria.more_info_filling.entity.AllFillingBean;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Section holding the family entries. The adapter reads familyBeans directly, so this list is the
 * only copy the screen shows.
 */
public class InfoFillingHomeView {

    /**
     * Inflated once by the first getContentView call; the null check reuses it on later calls.
     */
    private View view;

    private Context context;

    private MyListView add_resume_linear;

    private LinearLayout add_resume;

    /**
     * Also handed to the adapter, so every change here must be followed by notifyDataSetChanged to
     * reach the screen.
     */
    private List<AllFillingBean.FamilyBean> familyBeans = new ArrayList<>();

    private InfoFillingHomeAddAdapter addJzAdapter;

    public InfoFillingHomeView(Context context) {
        this.context = context;
        getContentView();
    }

    /**
     * Each call sets the listeners again, and setOn...Listener replaces the one set before, so
     * repeat calls leave one handler per view.
     */
    public View getContentView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.infofilling_home_layout, null);
            add_resume_linear = view.findViewById(R.id.add_award_linear);
            add_resume = view.findViewById(R.id.add_award);

            addJzAdapter = new InfoFillingHomeAddAdapter(context, familyBeans);
            add_resume_linear.setAdapter(addJzAdapter);
        }

        add_resume_linear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped index and its entry, so on return the callback can put the
                // edited entry back in the same slot.
                EditHomeActivity.startEditHomeActivity(context, 1, position, familyBeans.get(position), new OnSeletDataListener.onSingleSelect() {
                    @Override
                    public void setAddResume(int position, Object object) {
                        // An index of -1 marks a new entry, which goes at the end; any other index
                        // replaces that slot, e.g. 2 overwrites the third row.
                        if (position != -1) {
                            familyBeans.set(position, (AllFillingBean.FamilyBean) object);
                        } else {
                            familyBeans.add((AllFillingBean.FamilyBean) object);
                        }
                        addJzAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        add_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing -1 with no entry makes the shared callback logic append whatever the
                // edit screen returns.
                EditHomeActivity.startEditHomeActivity(context, 1, -1, null, new OnSeletDataListener.onSingleSelect() {
                    @Override
                    public void setAddResume(int position, Object object) {
                        if (position != -1) {
                            familyBeans.set(position, (AllFillingBean.FamilyBean) object);
                        } else {
                            familyBeans.add((AllFillingBean.FamilyBean) object);
                        }
                        addJzAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        return view;
    }

    /**
     * Empties the caller's list first, so afterwards it holds exactly the entries shown, in row
     * order.
     */
    public void getData(List<AllFillingBean.FamilyBean> beans) {
        beans.clear();
        beans.addAll(familyBeans);
    }

    /**
     * Needs addJzAdapter, which the constructor has already created by calling getContentView.
     */
    public void setDataOnView(List<AllFillingBean.FamilyBean> beans) {
        familyBeans.clear();
        familyBeans.addAll(beans);
        addJzAdapter.notifyDataSetChanged();
    }
}
