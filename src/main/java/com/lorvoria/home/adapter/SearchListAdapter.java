/*
 * Binds search results into rows that share one layout, and sends each row's click to a screen
 * chosen by the result's numeric type. The constructor stores the list, a search type and a search
 * value. onBindViewHolder reads the entry at the position, fills in its title and time, and hides
 * the header and the more link. A switch over listBean.type then sets image visibility, the header
 * text through setTextTitleData, and the row's click listener. After the switch it loads the
 * entry's first picture into the image view, or clears the view when there is none. Type 7 files
 * that are not images go to the OnItemClick listener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorvoria.R;
import com.lorvoria.circle.view.CommentListActivity;
import com.lorvoria.customview.GlideRoundTransform;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.entity.PicBean;
import com.lorvoria.home.entity.SearchListBean;
import com.lorvoria.home.view.activity.BranchDetailsActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.PaintingPicActivity;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.home.view.activity.SearchListActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.Base64Utils;
import com.lorvoria.util.CallOtherOpeanFile;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索结果列表adapter
 */

public class SearchListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and not copied; getItemCount and onBindViewHolder read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private List<SearchListBean> searchList;
    private Context mContext;
    /**
     * When null or empty, the more link passes each row's own listBean.type to SearchListActivity;
     * otherwise this value is passed together with value.
     */
    private String type;
    private String value;
    /**
     * Used only by type 7 rows whose file is not JPEG or PNG; while it is null, such clicks do
     * nothing.
     */
    public OnItemClick mOnItemClick;

    /**
     * searchList may be null, which getItemCount treats as empty; a null type behaves like an
     * empty one.
     */
    public SearchListAdapter(Context mContext, List<SearchListBean> searchList, String type, String value) {
        this.mContext = mContext;
        this.searchList = searchList;
        this.type = type;
        this.value = value;
    }

    /**
     * Replaces only value; the adapter is not notified, so rows already on screen keep their old
     * header text until they are bound again.
     */
    public void setData(String value){
        this.value = value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout and becomes a NewsViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_pics, parent, false);
        RecyclerView.ViewHolder holder = new NewsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so each view property and listener has to be set again on every
        // bind, or a row can show state left over from another position.
        final SearchListBean listBean = searchList.get(position);
        if(holder instanceof  NewsViewHolder){
            // Read once per bind and captured by the listeners below, so a later uid change is
            // seen only by type 4, which reads the uid again at click time.
            final String uid = (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // The title may carry HTML markup, which Html.fromHtml renders here; listeners that
            // pass the title on strip the tags with Base64Utils.delHTMLTag instead.
            newsViewHolder.picTitle.setText(Html.fromHtml(listBean.title));
            // A null or empty time falls back to homename2; type 12 overwrites this text with
            // homename2 in any case.
            if (TextUtils.isEmpty(listBean.time)) {
                newsViewHolder.picTime.setText(listBean.homename2);
            } else {
                newsViewHolder.picTime.setText(listBean.time);
            }
            // Every branch below sets both the header and the more link to GONE, so neither shows
            // on any row whatever value or size holds; the texts set on them later change but stay
            // hidden.
            if ("@bug@".equals(value)){
                newsViewHolder.tvTitle.setVisibility(View.GONE);
                newsViewHolder.tvMore.setVisibility(View.GONE);
            }else if("self".equals(value)){
                newsViewHolder.tvTitle.setVisibility(View.GONE);
                newsViewHolder.tvMore.setVisibility(View.GONE);
            }else {
                newsViewHolder.tvTitle.setVisibility(View.GONE);
                if (listBean.size>1){
                    newsViewHolder.tvMore.setVisibility(View.GONE);
                }else {
                    newsViewHolder.tvMore.setVisibility(View.GONE);
                }
            }
            // Set on every bind. For example, with type empty and a row of type 5, it calls
            // startSearchListActivity(mContext, "5", "", value); with type "5" it calls it with
            // type, value and an empty last argument.
            newsViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(type)) {
                        SearchListActivity.startSearchListActivity(mContext, listBean.type + "", "", value);
                    } else {
                        SearchListActivity.startSearchListActivity(mContext, type, value, "");
                    }
                }
            });
            // Types 1 to 12 each choose a header label, image visibility and a click target for
            // the row; any other type reaches default and changes none of these.
            switch (listBean.type) {
                case 1:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("文章",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多文章记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the article page with the row id and the uid read at bind
                            // time; the integer passed to WebActivity differs by type (1, -1 or
                            // -10), and its meaning is decided inside that activity.
                            WebActivity.startWebActivity(mContext, "https://www.portal.example/article/list.php?aid=" + listBean.id + "&uid=" + uid + "&type=1",1,"文章详情");
                        }
                    });
                    break;
                case 2:
                    newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    setTextTitleData("图片中心",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多图片中心记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The picture screen receives the title with its HTML tags removed,
                            // plus the time, the id and the fixed source "home".
                            String delHTMLTag = Base64Utils.delHTMLTag(listBean.title);
                            PictureDetailActivity.startPictureDetailActivity(mContext, delHTMLTag, listBean.time, listBean.id, "home");
                        }
                    });
                    break;
                case 3:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("民革指数",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多民革指数记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // homename2 selects the action. "1" opens the form unless is equals
                            // "10", in which case only a toast appears. "2" opens the detail page
                            // only when end_view is "1". Any other homename2 makes the click do
                            // nothing.
                            String homename2 = listBean.homename2;
                            if ("1".equals(homename2)) {
                                if (!"10".equals(listBean.is)){
                                    String url = "https://www.portal.example/article/exponent.php?uid=" + uid + "&formid=" + listBean.id;
                                    // An is value of "1" selects the page titles for the completed
                                    // state; a type2 of "2" chooses the first title of each pair
                                    // over the second.
                                    if (!"1".equals(listBean.is)) {
                                        if ("2".equals(listBean.type2)) {
                                            WebActivity.startWebActivity(mContext, url, -10,"答题");
                                        } else {
                                            WebActivity.startWebActivity(mContext, url, -10,"投票");
                                        }
                                    } else {
                                        if ("2".equals(listBean.type2)) {
                                            WebActivity.startWebActivity(mContext, url, -10,"已答题");
                                        } else {
                                            WebActivity.startWebActivity(mContext, url, -10,"已投票");
                                        }
                                    }
                                }else {
                                    ToastUtil.showShort(mContext,"您没有权限");
                                }
                            } else if ("2".equals(homename2)) {
                                if ("1".equals(listBean.end_view)) {
                                    String url = "https://www.portal.example/article/exponent_detail.php?uid=" + uid + "&formid=" + listBean.id;
                                    WebActivity.startWebActivity(mContext, url, -10,"民革指数详情");
                                } else {
                                    ToastUtil.showShort(mContext, "投票已结束，不能查看结果");
                                }
                            }
                        }
                    });
                    break;
                case 4:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("公告栏",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unlike the other types, this one reads the uid from
                            // SharedPreferences at click time.
                            String url = "https://www.portal.example/article/list.php?aid=" + listBean.id + "&uid=" + (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
                            WebActivity.startWebActivity(mContext, url, -1,"公告栏详情");
                        }
                    });
                    break;
                case 5:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("党员福利",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多党员福利记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The state parameter carries homename2 unchanged, not the
                            // time-or-homename2 text that the row displays.
                            String url = "https://www.portal.example/article/dyfl_list.php?did=" + listBean.id + "&state=" + listBean.homename2;
                            WebActivity.startWebActivity(mContext, url, -10,"党员福利");
                        }
                    });
                    break;
                case 6:
                    newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    setTextTitleData("书画展",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多书画展记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The painting screen receives the row's own uid field rather than the
                            // stored uid, the row id as bid, and an empty name.
                            Intent intent = new Intent(mContext, PaintingPicActivity.class);
                            intent.putExtra("uid", listBean.uid);
                            intent.putExtra("bid", listBean.id);
                            intent.putExtra("name", "");
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 7:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("资料中心",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多资料中心记录");
                    // The MIME type is derived once, at bind time, from the tag-free title, so the
                    // click handler below only compares strings.
                    final String beanText = Base64Utils.delHTMLTag(listBean.title);
                    final String fileType = CallOtherOpeanFile.getMIMEType(beanText);
                    // A type2 of "3" always opens a web page and ignores the file type; for any
                    // other type2 the handler branches on fileType at click time.
                    if ("3".equals(listBean.type2)) {
                        newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = "https://www.portal.example/article/list.php?aid=" + listBean.id + "&uid=" + uid+"&type=1";
                                WebActivity.startWebActivity(mContext, url, 1,"学习资料详情");
                            }
                        });
                    } else {
                        newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only JPEG and PNG files open in the picture viewer, as a
                                // one-item list whose picture is homename2, at position 0. An
                                // empty homename2 shows a dialog whose only button dismisses it.
                                if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
                                    if (!TextUtils.isEmpty(listBean.homename2)) {
                                        ArrayList<PaintingShowBean.ImgBean> pictures = new ArrayList<>();
                                        PaintingShowBean.ImgBean bean = new PaintingShowBean.ImgBean();
                                        bean.setPic(listBean.homename2);
                                        pictures.add(bean);
                                        String titleAll = Base64Utils.delHTMLTag(listBean.title);
                                        Intent intent = new Intent(mContext, PictureDetailActivity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("title", titleAll);
                                        intent.putExtra("position", 0);
                                        intent.putExtra("img", pictures);
                                        mContext.startActivity(intent);
                                    } else {
                                        Utils.showAlertListenerDialog(mContext, "暂无图片内容浏览", "", "确定", "", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }

                                        }, null);
                                    }
                                } else {
                                    // Other file types are handed to the listener as the tag-free
                                    // title and homename2; with no listener set, the click does
                                    // nothing.
                                    if (mOnItemClick != null) {
                                        mOnItemClick.OnItem(beanText, listBean.homename2);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 8:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("事务管理",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多事务管理记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the row id and a fixed title are passed; the branch details
                            // case below passes the raw title, HTML tags included.
                            MeetingProgressActivity.startMeetingProgressActivity(mContext, listBean.id, "事务详情");
                        }
                    });
                    break;
                case 9:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("支部建设",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多支部建设记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BranchDetailsActivity.startBranchDetailsActivity(mContext, listBean.id, listBean.title);
                        }
                    });
                    break;
                case 10:
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("民革地图",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多民革地图记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty id ignores the click. An empty lat or lng is passed as 0;
                            // other text must parse as a number, or Double.parseDouble throws.
                            if (!TextUtils.isEmpty(listBean.id)) {
                                String url = "https://www.portal.example/article/map_detail.php?id=" + listBean.id;
                                WebActivity.startWebActivity(mContext, url,listBean.homename2,"机构详情",
                                        TextUtils.isEmpty(listBean.lat) ? 0 : Double.parseDouble(listBean.lat),
                                        TextUtils.isEmpty(listBean.lng) ? 0 : Double.parseDouble(listBean.lng));
                            }
                        }
                    });
                    break;
                case 11:
                    // This is the only type that sets image visibility from the data: the image
                    // shows when pic holds at least one entry.
                    if (listBean.pic!=null&&listBean.pic.size()>0){
                        newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    }else {
                        newsViewHolder.imgPic.setVisibility(View.GONE);
                    }
                    setTextTitleData("组织圈",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多组织圈记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, CommentListActivity.class);
                            // The comment list screen is opened with only the row id.
                            intent.putExtra("id", listBean.id);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 12:
                    newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    setTextTitleData("联系人",newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多联系人记录");
                    // picTime shows homename2 even when time is set, because in this type time
                    // holds the account id that the click handler uses.
                    newsViewHolder.picTime.setText(listBean.homename2);
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The logged-in id is compared with the row's time field. For a
                            // non-friend, the add-friend screen receives the tag-free title as the
                            // name and an empty face URL.
                            String myId = UserInfo.getInstance().getId();
                            if (myId.equals(listBean.time)) {
                                //自己的账号，不做跳转
                            } else {
                                //判断好友关系，如果不是好友则进入申请好友界面，反之则进入详情页面
                                if (FriendshipInfo.getInstance().isFriend(listBean.time)) {
                                    ProfileActivity.navToProfile(mContext, listBean.time);
                                } else {
                                    String delHTMLTag = Base64Utils.delHTMLTag(listBean.title);
                                    Intent intent = new Intent(mContext, AddFriendActivity.class);
                                    intent.putExtra("id", listBean.time);
                                    intent.putExtra("name", delHTMLTag);
                                    intent.putExtra("faceUrl", "");
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
            // Runs for every type. The first entry of pic is loaded, center-cropped and rounded,
            // even into an image view hidden above. With no pictures, the pending load is
            // cancelled and the drawable is cleared, so a recycled row cannot show another row's
            // image.
            if (listBean.pic!=null&&listBean.pic.size()>0){
                PicBean picBean = listBean.pic.get(0);
                Glide.with(mContext)
                        .load(picBean.u) // 加载的图片资源
                        .error(R.drawable.loading_image_error)
                        .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(newsViewHolder.imgPic);
            } else {
                Glide.clear(newsViewHolder.imgPic);
                newsViewHolder.imgPic.setImageDrawable(null);
            }
        }
    }

    private void setTextTitleData(String typeTitle,TextView tvTitle,String size){
        if ("@bug@".equals(value)) {
            tvTitle.setText(typeTitle);
        } else {
            tvTitle.setText(typeTitle + "   (" + size + "条相关搜索)");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any results arrive.
        if (searchList == null || searchList.size() == 0) {
            return 0;
        } else {
            return searchList.size();
        }
    }

    /**
     * Holds the six views of the shared row layout. ButterKnife.bind fills these package-private
     * fields and throws if an id is missing or has the wrong view class.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.pic_title)
        TextView picTitle;
        @BindView(R.id.pic_time)
        TextView picTime;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;

        NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes type 7 file clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClick onItemClick){
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick{
        /**
         * Receives the tag-free title as name and the row's homename2 as path.
         */
        void OnItem(String name,String path);
    }
}
