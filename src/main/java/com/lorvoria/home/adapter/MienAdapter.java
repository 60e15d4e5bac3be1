/*
 * Feeds a RecyclerView from one list of DyMoreBean rows, where each row's getType() picks one of
 * four layouts: a profile card for 1, a horizontal strip of hot entries drawn from a separate
 * DyhrBean list for 2, a search header for 3 and a person row for anything else. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on these numbers: the type chooses the
 * layout, the layout chooses the holder class, and binding tells holders apart with instanceof.
 * ButterKnife fills each holder's annotated fields. Clicks open other screens through the Activity
 * given to the constructor, passing "from" and "uid" extras.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.MienBottomBean;
import com.lorvoria.home.view.activity.MienFixActivity;
import com.lorvoria.home.view.activity.SearchPersonActivity;
import com.lorvoria.home.view.activity.WelfareActivity;
import com.lorvoria.home.view.fragment.PaintingFragment;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MienAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating layouts, for loading images through MyGlide and as the context for every
     * startActivity call.
     */
    private Activity mActivity;
    /**
     * Positions index this list directly; a null or empty list gives a count of zero.
     */
    private List<MienBottomBean.DyMoreBean> mList;
    /**
     * Data for the type-2 strip. A type-2 row reads its size after the visibility check without
     * testing null again, so it must not be null when such a row is shown.
     */
    private final List<MienBottomBean.DyhrBean> mHotList;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View view;

    public MienAdapter(Activity activity, List<MienBottomBean.DyMoreBean> list, List<MienBottomBean.DyhrBean> hrList) {
        this.mActivity = activity;
        this.mList = list;
        this.mHotList = hrList;
    }


    /**
     * Maps the bean's type to the view type one to one for 1, 2 and 3; any other value, for
     * example 0 or 7, becomes 4 and so uses the person-row layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getType() == 1) {
            return 1;
        }
        if (mList.get(position).getType() == 2) {
            return 2;
        }
        if (mList.get(position).getType() == 3) {
            return 3;
        }
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        if (viewType == 1) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_mien_top, parent, false);
            return new ViewHolderTop(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_mien_center, parent, false);
            return new ViewHolderCenter(view);

        } else if (viewType == 3) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_mien_bottom_title, parent, false);
            return new ViewHolderBottomTitle(view);

        } else
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_mien_bottom, parent, false);
        // Reached for viewType 4 and any other value, because the unbraced else covers only the
        // inflate line and this return follows it.
        return new ViewHolderBottom(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read for every position, although the center and search-title branches take nothing from
        // this bean.
        final MienBottomBean.DyMoreBean dyMoreBean = mList.get(position);
        if (holder instanceof ViewHolderTop) {
            final ViewHolderTop viewHolderTop = (ViewHolderTop) holder;
            //头像
            MyGlide.LoadPersonImg(mActivity, dyMoreBean.getPhoto() + "", viewHolderTop.head);
            // Concatenating with "" turns each getter result into a String, so a null value shows
            // as the text null.
            viewHolderTop.name.setText(dyMoreBean.getRealname() + "");
            viewHolderTop.company.setText(dyMoreBean.getCompany() + "");
            viewHolderTop.station.setText(dyMoreBean.getJob() + "");
            // Non-empty mobile values pass through Utils.getDecodePhone before display; an empty
            // or null one clears the text so a recycled holder shows no old number.
            if (!TextUtils.isEmpty(dyMoreBean.getMobile()))
                viewHolderTop.phone.setText(Utils.getDecodePhone(dyMoreBean.getMobile()));
            else viewHolderTop.phone.setText("");

            viewHolderTop.local.setText(dyMoreBean.getAddress() + "");
            //修改名片信息
            viewHolderTop.businessCon.setOnClickListener(new View.OnClickListener() {
                // Opens MienFixActivity with from set to 1 and no uid, while person rows and hot
                // entries use 2 together with a uid.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MienFixActivity.class);
                    intent.putExtra("from", 1);
                    mActivity.startActivity(intent);

                }
            });

            //书画
            viewHolderTop.painting_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping hides the painting badge at once, before the next screen opens.
                    if (viewHolderTop.painting_member.getVisibility() == View.VISIBLE) {
                        viewHolderTop.painting_member.setVisibility(View.GONE);
                    }
                    Intent intent = new Intent(mActivity, PaintingFragment.class);
                    intent.putExtra("uid", dyMoreBean.getUid());
                    // Request code 1 sends any result back to the hosting Activity's
                    // onActivityResult, not to this adapter.
                    mActivity.startActivityForResult(intent, 1);

                }
            });
            viewHolderTop.welfare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same pattern as the painting link: the welfare badge is hidden locally, then
                    // WelfareActivity opens through its static starter.
                    if (viewHolderTop.welfare_member.getVisibility() == View.VISIBLE)
                        viewHolderTop.welfare_member.setVisibility(View.GONE);

                    WelfareActivity.startWelfareActivity(mActivity);

                }
            });
            //判断是否为会员
            //书法是否为会员
            if ("1".equals(dyMoreBean.getShz())) {
                // Shown only when getShz() is exactly "1"; the constant-first equals returns false
                // for null, so a null value hides the badge.
                viewHolderTop.painting_member.setVisibility(View.VISIBLE);
            } else {
                viewHolderTop.painting_member.setVisibility(View.GONE);

            }
            //是否是党员服务平台会员
            if ("1".equals(dyMoreBean.getDyfl())) {
                // Same rule for getDyfl(): only "1" shows the welfare badge.
                viewHolderTop.welfare_member.setVisibility(View.VISIBLE);

            } else {
                viewHolderTop.welfare_member.setVisibility(View.GONE);
            }


        }
        if (holder instanceof ViewHolderCenter) {
            ViewHolderCenter holderCenter = (ViewHolderCenter) holder;

            // A non-empty hot list shows the strip; null or empty shows the no-data image. The
            // else branch also resets a recycled holder.
            if (mHotList != null && mHotList.size() != 0) {
                holderCenter.no_data_img.setVisibility(View.GONE);
                holderCenter.recyclerViewCenter.setVisibility(View.VISIBLE);
            } else {
                holderCenter.no_data_img.setVisibility(View.VISIBLE);
                holderCenter.recyclerViewCenter.setVisibility(View.GONE);
            }
            // A new horizontal layout manager and a new adapter are built on every bind of this
            // row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holderCenter.recyclerViewCenter.setLayoutManager(linearLayoutManager);
            MienHotAdapter adapter;
            // More than five entries are cut to the first five plus one extra bean: 8 hot entries
            // give a six-item list. Exactly five or fewer pass the original list unchanged.
            if (mHotList.size() > 5) {
                List list = new ArrayList();
                for (int i = 0; i < 5; i++) {
                    list.add(mHotList.get(i));
                }
                // The appended bean has only its type set to "1" here, which MienHotAdapter
                // receives as the sixth item.
                MienBottomBean.DyhrBean dyhrBean = new MienBottomBean.DyhrBean();
                dyhrBean.setType("1");
                list.add(dyhrBean);
                adapter = new MienHotAdapter(mActivity, list);
            } else {
                adapter = new MienHotAdapter(mActivity, mHotList);
            }
            holderCenter.recyclerViewCenter.setAdapter(adapter);
            // A tapped hot entry opens MienFixActivity with from 2 and that entry's uid, the same
            // extras as a person-row tap.
            adapter.setOnItemClick(new MienHotAdapter.OnItemClick() {
                @Override
                public void OnItem(MienBottomBean.DyhrBean mDyhrBean) {
                    Intent intent = new Intent(mActivity, MienFixActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra("uid", mDyhrBean.getUid());
                    mActivity.startActivity(intent);
                }
            });

        }
        if (holder instanceof ViewHolderBottomTitle) {
            ViewHolderBottomTitle titleBottom = (ViewHolderBottomTitle) holder;
            // The header has no data to bind; only the search text gets a click that opens
            // SearchPersonActivity.
            titleBottom.search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SearchPersonActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
        if (holder instanceof ViewHolderBottom) {
            ViewHolderBottom viewHolderBottom = (ViewHolderBottom) holder;
            // Avatar and name load as on the card, including the "" concatenation of null values.
            MyGlide.LoadPersonImg(mActivity, dyMoreBean.getPhoto() + "", viewHolderBottom.personHead);
            viewHolderBottom.personName.setText(dyMoreBean.getRealname() + "");
            // Each company line is hidden when empty or null, so a person with one company shows a
            // single detail line.
            if (!TextUtils.isEmpty(dyMoreBean.getCompany())) {
                viewHolderBottom.personNameDetail.setVisibility(View.VISIBLE);
                viewHolderBottom.personNameDetail.setText(dyMoreBean.getCompany());
            } else {
                viewHolderBottom.personNameDetail.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dyMoreBean.getCompany2())) {
                viewHolderBottom.personNameDetail2.setVisibility(View.VISIBLE);
                viewHolderBottom.personNameDetail2.setText(dyMoreBean.getCompany2());
            } else {
                viewHolderBottom.personNameDetail2.setVisibility(View.GONE);
            }
            // dyMoreBean is final so that the click listener can capture it and send this row's
            // uid.
            viewHolderBottom.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MienFixActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra("uid", dyMoreBean.getUid());
                    mActivity.startActivity(intent);
                }
            });

            // No label shows the tvLab text and hides the label list; a label hides tvLab and
            // shows the list.
            if (TextUtils.isEmpty(dyMoreBean.getLabel())) {
                viewHolderBottom.tvLab.setVisibility(View.VISIBLE);
                viewHolderBottom.unit.setVisibility(View.GONE);
            } else {
                List list = new ArrayList();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolderBottom.unit.setLayoutManager(linearLayoutManager);

                viewHolderBottom.tvLab.setVisibility(View.GONE);
                viewHolderBottom.unit.setVisibility(View.VISIBLE);
                String dwIds = dyMoreBean.getLabel();
                // "a,b,c" becomes three items; "a" without a comma becomes a one-item list.
                // Arrays.asList returns a fixed-size list, which is only read afterwards.
                if (dwIds.contains(",")) {
                    list = Arrays.asList(dwIds.split(","));
                } else {
                    list.add(dwIds);
                }
                // A new UnitAdapter is attached on each bind, replacing whatever a recycled holder
                // showed before.
                UnitAdapter adapter = new UnitAdapter(mActivity, list);
                viewHolderBottom.unit.setAdapter(adapter);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list so the RecyclerView can ask for the count before any data
        // exists.
        if (mList != null && mList.size() != 0)
            return mList.size();
        return 0;
    }

    /**
     * Holds the callback that setOnItemBottomClick stores; it stays null until that setter is
     * called.
     */
    public OnItemBottomClick mOnItemBottomClick;

    /**
     * Callback type that receives the DyMoreBean of a person row.
     */
    public interface OnItemBottomClick {
        void OnItemBottom(MienBottomBean.DyMoreBean dyMoreBean);
    }

    public void setOnItemBottomClick(OnItemBottomClick onItemBottomClick) {
        this.mOnItemBottomClick = onItemBottomClick;
    }

    /**
     * Profile-card holder; ButterKnife.bind in the constructor assigns every annotated field, so
     * the field names and types must match its binding class.
     */
    class ViewHolderTop extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        CircleImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.station)
        TextView station;
        @BindView(R.id.arrow_img)
        ImageView arrowImg;
        @BindView(R.id.phone_img)
        ImageView phoneImg;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.local_img)
        ImageView localImg;
        @BindView(R.id.local)
        TextView local;
        @BindView(R.id.business_con)
        ConstraintLayout businessCon;
        @BindView(R.id.devide_1)
        View devide1;
        @BindView(R.id.calligraphy_lln)
        LinearLayout calligraphyLln;
        @BindView(R.id.painting_show)
        LinearLayout painting_show;
        @BindView(R.id.welfare)
        LinearLayout welfare;
        @BindView(R.id.devide_2)
        View devide2;
        @BindView(R.id.painting_member)
        TextView painting_member;
        @BindView(R.id.welfare_member)
        TextView welfare_member;

        public ViewHolderTop(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the hot-entry strip, with an image that replaces the strip when there is no data.
     */
    class ViewHolderCenter extends RecyclerView.ViewHolder {
        @BindView(R.id.party_hot)
        TextView partyHot;
        @BindView(R.id.recyclerView_center)
        RecyclerView recyclerViewCenter;
        @BindView(R.id.no_data_img)
        ImageView no_data_img;

        public ViewHolderCenter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Search header holder; only the search text is given a listener.
     */
    class ViewHolderBottomTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.search)
        TextView search;
        @BindView(R.id.search_img)
        ImageView search_img;

        public ViewHolderBottomTitle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Person-row holder; unit lists the split label values and tvLab stands in when there is no
     * label.
     */
    class ViewHolderBottom extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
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

        public ViewHolderBottom(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
