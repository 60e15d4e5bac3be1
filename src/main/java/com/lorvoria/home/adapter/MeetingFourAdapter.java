/*
 * Shows a list of meeting categories as rows of three layouts. The layout for each row is chosen
 * from its bean's type string. getItemViewType maps the string to a number, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills whichever holder class it receives.
 * Clicks on a top row's file, group, check-in and whole-area views, and on an ordinary row, are
 * passed to callbacks that callers register through the setters. Each callback receives the row's
 * bean and is looked up at click time, so a listener set after binding still takes effect.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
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
import com.lorvoria.home.entity.MeetingFourBean;

import java.util.List;

public class MeetingFourAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    /**
     * Holds the most recently inflated row. Each call to onCreateViewHolder overwrites it.
     */
    private View view;
    /**
     * The adapter reads this list directly. Rows change only when the caller changes this list and
     * notifies the adapter.
     */
    private List<MeetingFourBean.CatBean> mList;
    public OnItemClick mOnItemClick;//进详情

    public OnFileClick mOnFileClick;//资料
    public OnGroupClick mOnGroupClick;//群聊
    public OnCheckClick mOnCheckClick;//签到

    public OnAllClick mOnAllClick;//最上面的区域

    public MeetingFourAdapter(Activity mActivity, List<MeetingFourBean.CatBean> list) {
        this.mActivity = mActivity;
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // "1" gives 1 and "2" gives 2. Any other non-empty string gives 0, and a null or empty
        // string gives 3. For example, type "5" gives 0, and onCreateViewHolder sends both 0 and 3
        // to the ordinary meeting layout.
        String type=mList.get(position).getType();
        if(!TextUtils.isEmpty(type)){
            if(type.equals("1")){
               return 1;
            }else if(type.equals("2")){
               return 2;
            }else {
                return 0;
            }
        }else {
            return 3;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only 1 and 2 have their own layouts. Every other value falls to the last branch, so the
        // holder class decides how onBindViewHolder fills the row.
        if(viewType==1){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_periodical_top, parent, false);
            return new ViewHolderTop(view);
        }else if(viewType==2){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_periodical_center, parent, false);
            return new ViewHolderCenter(view);

        }else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_periodical_meeting, parent, false);
            return new ViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marked final so the click listeners created below can capture this row's bean.
        final  MeetingFourBean.CatBean bean = mList.get(position);

        if (holder instanceof ViewHolderTop) {
            final ViewHolderTop mViewHolderTop = (ViewHolderTop) holder;
            mViewHolderTop.title.setText(bean.getCatname());
            // The label takes start and end values exactly as the bean returns them. For example,
            // start A and end B appear as the prefix followed by "A ~ B".
            mViewHolderTop.time.setText("时间： "+bean.getDateline()+" ~ "+bean.getEndline());

            //资料        "1" 显示  "0" 隐藏    typeShow
           if("1".equals(bean.getTypeShow())){
               // The file, group and check-in areas are shown only when typeShow equals "1". Any
               // other value, including null, hides all three. Because holders are recycled, both
               // branches set visibility explicitly.
               mViewHolderTop.fileLln.setVisibility(View.VISIBLE);
               mViewHolderTop.groupLln.setVisibility(View.VISIBLE);
               mViewHolderTop.timeLln.setVisibility(View.VISIBLE);
           }else {
               mViewHolderTop.fileLln.setVisibility(View.GONE);
               mViewHolderTop.groupLln.setVisibility(View.GONE);
               mViewHolderTop.timeLln.setVisibility(View.GONE);
           }

            //会议状态 state    1 即将召开   2 正在召开
            if (!TextUtils.isEmpty(bean.getState())){
                String state = bean.getState();
                // State "1" and "2" show the badge text and icon with different wording. Any other
                // or empty state hides both, so a recycled row never keeps an old badge.
                if ("1".equals(state)){
                    mViewHolderTop.tv_state.setVisibility(View.VISIBLE);
                    mViewHolderTop.iv_state.setVisibility(View.VISIBLE);
                    mViewHolderTop.tv_state.setText("即将召开");
                }else if ("2".equals(state)){
                    mViewHolderTop.tv_state.setVisibility(View.VISIBLE);
                    mViewHolderTop.iv_state.setVisibility(View.VISIBLE);
                    mViewHolderTop.tv_state.setText("正在召开");
                }else {
                    mViewHolderTop.tv_state.setVisibility(View.GONE);
                    mViewHolderTop.iv_state.setVisibility(View.GONE);
                }
            }else {
                mViewHolderTop.tv_state.setVisibility(View.GONE);
                mViewHolderTop.iv_state.setVisibility(View.GONE);
            }


            // The listeners are replaced on every bind, so a recycled holder always reports the
            // bean for its current position.
            mViewHolderTop.fileLln.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFileClick != null) {
                        mOnFileClick.OnFile(bean);
                    }
                }
            });
            mViewHolderTop.groupLln.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupClick != null) {
                        mOnGroupClick.OnGroup(bean);
                    }
                }
            });
            mViewHolderTop.timeLln.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckClick != null) {
                        mOnCheckClick.OnCheck(bean);
                    }
                }
            });

            mViewHolderTop.meeting_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAllClick!=null){
                        mOnAllClick.OnAll(bean);
                    }
                }
            });

        } else if (holder instanceof ViewHolderCenter){
            // Center rows show their layout as inflated, with no data bound.
            ViewHolderCenter viewHolderCenter=(ViewHolderCenter)holder;

        } else {
            final ViewHolder mViewHolder = (ViewHolder) holder;
            // Appending "" turns the value into a String even when it is null, in which case the
            // text null is shown.
            mViewHolder.title.setText(bean.getCatname() + "" );
            mViewHolder.time.setText(bean.getDateline() + "");
            mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.OnItem(bean);
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the other methods never read mList in that case.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    /*
    *
    * center
    *
    * */
    class ViewHolderCenter extends RecyclerView.ViewHolder{

        /**
         * The center holder declares no bound fields, so this bind call sets no views.
         */
        public ViewHolderCenter(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /*
    *
    * 带有签到的 头部
    *
    * */
    class ViewHolderTop extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;


        @BindView(R.id.file)
        TextView file;
        @BindView(R.id.file_img)
        ImageView file_img;


        @BindView(R.id.group)
        TextView group;
        @BindView(R.id.group_img)
        ImageView group_img;


        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.time_img)
        ImageView time_img;
        @BindView(R.id.iv_state)
        ImageView iv_state;


        @BindView(R.id.file_lln)
        LinearLayout fileLln;
        @BindView(R.id.group_lln)
        LinearLayout groupLln;
        @BindView(R.id.time_lln)
        LinearLayout timeLln;
        @BindView(R.id.meeting_con)
        ConstraintLayout meeting_con;


        /**
         * Binding at construction fills every annotated field before onBindViewHolder uses them.
         */
        public ViewHolderTop(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce_img)
        ImageView introduceImg;
        @BindView(R.id.from)
        TextView from;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
    /**
     * Passing null removes the callback. The click handlers check for null and then do nothing.
     */
    public void setOnItemClickListener(OnItemClick OnItemClick) {
        this.mOnItemClick = OnItemClick;
    }

    public void setOnFileClickListener(OnFileClick onFileClick) {
        this.mOnFileClick = onFileClick;
    }

    public void setOnGroupClickListener(OnGroupClick onGroupClick) {
        this.mOnGroupClick = onGroupClick;
    }

    public void setOnCheckClickListener(OnCheckClick onCheckClick) {
        this.mOnCheckClick = onCheckClick;
    }


    public void setOnAllClickListener(OnAllClick onAllClick){
        this.mOnAllClick=onAllClick;
    }

    /**
     * Each callback below receives the bean of the row that was clicked, captured when that row
     * was last bound.
     */
    public interface OnItemClick {
        void OnItem(MeetingFourBean.CatBean bean);
    }

    public interface OnFileClick {
        void OnFile(MeetingFourBean.CatBean bean);
    }

    public interface OnGroupClick {
        void OnGroup(MeetingFourBean.CatBean bean);
    }

    public interface OnCheckClick {
        void OnCheck(MeetingFourBean.CatBean bean);
    }

    public interface OnAllClick{
        void OnAll(MeetingFourBean.CatBean bean);
    }
}
