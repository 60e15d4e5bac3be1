/*
 * Shows person search results, one row per entry, and opens a detail screen for the tapped person.
 * Each bind fills the avatar, the name and up to two company lines, then picks how to show labels
 * from the type string given at construction: with no type the tv_lab text shows field3, otherwise
 * the comma-separated label string becomes a horizontal nested list with its own UnitAdapter.
 * Tapping a row starts MienFixActivity with the person's uid.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.view.activity.MienFixActivity;
import com.lorvoria.util.MyGlide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchPersonDetailAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private List<SearchPersonBean.SearchBean> mList;
    /**
     * Type string chosen at construction; an empty or null value switches label display to the
     * field3 text.
     */
    private String mType;
    /**
     * Holds the layout most recently inflated in onCreateViewHolder; each holder keeps its own
     * itemView.
     */
    private View view;

    public SearchPersonDetailAdapter(Activity activity, List<SearchPersonBean.SearchBean> list, String type) {
        mActivity = activity;
        mList = list;
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_mien_bottom, parent, false);
        return new ViewHolderBottom(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBottom viewHolderBottom = (ViewHolderBottom) holder;
        final SearchPersonBean.SearchBean searchBean = mList.get(position);
        MyGlide.LoadPersonImg(mActivity, searchBean.getPhoto() + "", viewHolderBottom.personHead);
        viewHolderBottom.personName.setText(searchBean.getRealname() + "");
        // Each company line is hidden when its text is empty or null, and both branches set
        // visibility so recycled rows don't keep old values.
        if (TextUtils.isEmpty(searchBean.getCompany())) {
            viewHolderBottom.personNameDetail.setVisibility(View.GONE);
        } else {
            viewHolderBottom.personNameDetail.setVisibility(View.VISIBLE);
            viewHolderBottom.personNameDetail.setText(searchBean.getCompany());
        }
        if (!TextUtils.isEmpty(searchBean.getCompany2())) {
            viewHolderBottom.personNameDetail2.setVisibility(View.VISIBLE);
            viewHolderBottom.personNameDetail2.setText(searchBean.getCompany2());
        } else {
            viewHolderBottom.personNameDetail2.setVisibility(View.GONE);
        }
        viewHolderBottom.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MienFixActivity.class);
                // Extras are keyed from and uid; from is always 2 for this adapter.
                intent.putExtra("from", 2);
                intent.putExtra("uid", searchBean.getUid());
                mActivity.startActivity(intent);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so a null type also takes this branch.
        if (TextUtils.isEmpty(mType)) {
            viewHolderBottom.tvLab.setVisibility(View.VISIBLE);
            viewHolderBottom.tvLab.setText(searchBean.getField3());
        } else {
            // With a type set, an empty label hides the nested list and shows tv_lab without
            // setting its text.
            if (TextUtils.isEmpty(searchBean.getLabel())) {
                viewHolderBottom.tvLab.setVisibility(View.VISIBLE);
                viewHolderBottom.unit.setVisibility(View.GONE);
            } else {
                viewHolderBottom.tvLab.setVisibility(View.GONE);
                viewHolderBottom.unit.setVisibility(View.VISIBLE);
                List<String> unitList = new ArrayList<>();
                // A new horizontal layout manager and adapter are attached on every bind,
                // replacing those from the holder's previous use.
                LinearLayoutManager unitManager = new LinearLayoutManager(mActivity);
                unitManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolderBottom.unit.setLayoutManager(unitManager);
                String label = searchBean.getLabel();
                // Example: label "a,b" splits into the fixed-size list [a, b], while "a" with no
                // comma becomes a one-element list.
                if (label.contains(",")) {
                    unitList = Arrays.asList(label.split(","));
                } else {
                    unitList.add(label);
                }
                UnitAdapter unitAdapter = new UnitAdapter(mActivity, unitList);
                viewHolderBottom.unit.setAdapter(unitAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        // No rows when the list is null or empty; otherwise one row per entry.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    class ViewHolderBottom extends RecyclerView.ViewHolder {
        @BindView(R.id.person_head)
        CircleImageView personHead;
        @BindView(R.id.person_name)
        TextView personName;
        @BindView(R.id.person_name_detail)
        TextView personNameDetail;
        @BindView(R.id.person_name_detail2)
        TextView personNameDetail2;
        @BindView(R.id.unit)
        RecyclerView unit;
        @BindView(R.id.tv_lab)
        TextView tvLab;

        public ViewHolderBottom(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
