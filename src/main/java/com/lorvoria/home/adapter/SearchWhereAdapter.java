/*
 * Shows search results in a RecyclerView with a single row layout. Each SearchListBean row's type
 * (1–12) decides the section header, the "more" caption, whether the picture is shown and what a
 * tap on the row opens. onBindViewHolder first fills the shared texts and sets the header and
 * more-button visibility from value. It then sets the per-type header, caption and click handler,
 * and finally loads or clears the first picture. type and value are given at construction, and
 * value can be replaced through setData. Both also feed the more button, which opens
 * SearchListActivity. Non-image files in type 7 rows go to an OnItemClick listener instead of
 * opening here.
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
 * The adapter uses the raw ViewHolder type, so onBindViewHolder casts. Every holder comes from
 * onCreateViewHolder and is a NewsViewHolder, so the instanceof check always passes.
 */
public class SearchWhereAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SearchListBean> searchList;
    /**
     * The search category. "100" makes the more button search by each row's own type (see the
     * tvMore listener).
     */
    private String type;
    private String value;
    /**
     * Optional. While it is null, taps on non-image type 7 rows do nothing.
     */
    public OnItemClick mOnItemClick;

    /**
     * The list is stored by reference, so later changes the caller makes to it show up once the
     * adapter is notified.
     */
    public SearchWhereAdapter(Context mContext, List<SearchListBean> searchList, String type, String value) {
        this.mContext = mContext;
        this.searchList = searchList;
        this.type = type;
        this.value = value;
    }

    /**
     * Only replaces value. Nothing is notified here, so rows already bound keep their old header
     * and more-button state until they are rebound.
     */
    public void setData(String value) {
        this.value = value;
    }

    /**
     * viewType is ignored: every row inflates item_search_pics and gets a NewsViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_pics, parent, false);
        NewsViewHolder newsViewHolder = new NewsViewHolder(view);
        return newsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is always within range because getItemCount reports the list size.
        final SearchListBean listBean = searchList.get(position);
        if (holder instanceof NewsViewHolder) {
            // Read once per bind, with "" as the default, and captured by the type 1, 3 and 7
            // listeners. Type 4 reads it again when tapped.
            final String uid = (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
            final NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // The title's markup is rendered here, while the click handlers strip tags with
            // Base64Utils.delHTMLTag before passing the title on.
            newsViewHolder.picTitle.setText(Html.fromHtml(listBean.title));
            // A null or empty time falls back to homename2. Type 12 rows overwrite picTime with
            // homename2 anyway.
            if (TextUtils.isEmpty(listBean.time)) {
                newsViewHolder.picTime.setText(listBean.homename2);
            } else {
                newsViewHolder.picTime.setText(listBean.time);
            }
            // "@bug@" hides both the header and the more button, and "self" shows only the header.
            // Any other value shows the header, and shows the more button only when size exceeds
            // 1: size 3 shows it, size 1 hides it. No switch case changes these two visibilities.
            if ("@bug@".equals(value)) {
                newsViewHolder.tvTitle.setVisibility(View.GONE);
                newsViewHolder.tvMore.setVisibility(View.GONE);
            } else if ("self".equals(value)) {
                newsViewHolder.tvTitle.setVisibility(View.VISIBLE);
                newsViewHolder.tvMore.setVisibility(View.GONE);
            } else {
                newsViewHolder.tvTitle.setVisibility(View.VISIBLE);
                if (listBean.size > 1) {
                    newsViewHolder.tvMore.setVisibility(View.VISIBLE);
                } else {
                    newsViewHolder.tvMore.setVisibility(View.GONE);
                }
            }
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous row.
            newsViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With type "100", the row's numeric type becomes the category and value moves
                    // to the third argument. For example, a row of type 4 calls (mContext, "4",
                    // "", value). Any other type calls (mContext, type, value, "").
                    if ("100".equals(type)) {
                        SearchListActivity.startSearchListActivity(mContext, listBean.type + "", "", value);
                    } else {
                        SearchListActivity.startSearchListActivity(mContext, type, value, "");
                    }
                }
            });
            // Each case sets imgPic visibility, the header, the more text and the row listener. A
            // type outside 1–12 matches no case, so all of these keep whatever the recycled holder
            // last showed.
            switch (listBean.type) {
                case 1://文章
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("文章", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多文章记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The article page is built from the row id and the uid captured at
                            // bind time.
                            WebActivity.startWebActivity(mContext, "https://www.portal.example/article/list.php?aid=" + listBean.id + "&uid=" + uid + "&type=1", 1, "文章详情");
                        }
                    });
                    break;
                case 2://图片中心
                    newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    setTextTitleData("图片中心", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多图片中心记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag-stripped title, time and id go to the picture screen, with
                            // "home" as the last argument.
                            String title = Base64Utils.delHTMLTag(listBean.title);
                            PictureDetailActivity.startPictureDetailActivity(mContext, title, listBean.time, listBean.id, "home");
                        }
                    });
                    break;
                case 3://民革指数
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("民革指数", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多民革指数记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // homename2 "1" opens the participation page and "2" opens the result
                            // page. Any other value ignores the tap.
                            String homename2 = listBean.homename2;
                            if ("1".equals(homename2)) {
                                // is "10" only shows a no-permission toast. is "1" picks the
                                // already-done titles, and any other value picks the to-do titles.
                                // type2 "2" picks the answer wording over the vote wording.
                                // Example: homename2 "1", is "0", type2 "2" opens exponent.php
                                // titled 答题.
                                if (!"10".equals(listBean.is)) {
                                    String url = "https://www.portal.example/article/exponent.php?uid=" + uid + "&formid=" + listBean.id;
                                    if (!"1".equals(listBean.is)) {
                                        if ("2".equals(listBean.type2)) {
                                            WebActivity.startWebActivity(mContext, url, -10, "答题");
                                        } else {
                                            WebActivity.startWebActivity(mContext, url, -10, "投票");
                                        }
                                    } else {
                                        if ("2".equals(listBean.type2)) {
                                            WebActivity.startWebActivity(mContext, url, -10, "已答题");
                                        } else {
                                            WebActivity.startWebActivity(mContext, url, -10, "已投票");
                                        }
                                    }
                                } else {
                                    ToastUtil.showShort(mContext, "您没有权限");
                                }
                            } else if ("2".equals(homename2)) {//看结果
                                // The result page opens only when end_view is "1". Otherwise a
                                // toast says the results can't be viewed.
                                if ("1".equals(listBean.end_view)) {
                                    String url = "https://www.portal.example/article/exponent_detail.php?uid=" + uid + "&formid=" + listBean.id;
                                    WebActivity.startWebActivity(mContext, url, -10, "民革指数详情");
                                } else {
                                    ToastUtil.showShort(mContext, "投票已结束，不能查看结果");
                                }
                            }
                        }
                    });
                    break;
                case 4://公告栏
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("公告栏", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多公告栏记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the other cases, uid is read from preferences at tap time,
                            // not at bind time.
                            String url = "https://www.portal.example/article/list.php?aid=" + listBean.id + "&uid=" + (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
                            WebActivity.startWebActivity(mContext, url, -1, "公告栏详情");
                        }
                    });
                    break;
                case 5://党员福利
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("党员福利", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多党员福利记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // homename2 is sent as the state parameter, and no uid is added.
                            String url = "https://www.portal.example/article/dyfl_list.php?did=" + listBean.id + "&state=" + listBean.homename2;
                            WebActivity.startWebActivity(mContext, url, -10, "党员福利");
                        }
                    });
                    break;
                case 6://书画展
                    newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    setTextTitleData("书画展", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多书画展记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the row's own uid rather than the logged-in one, the row id
                            // as bid, and an empty name.
                            Intent intent = new Intent(mContext, PaintingPicActivity.class);
                            intent.putExtra("uid", listBean.uid);
                            intent.putExtra("bid", listBean.id);
                            intent.putExtra("name", "");
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 7://资料中心
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("资料中心", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多资料中心记录");
                    // Computed once per bind from the tag-stripped title. The MIME type below is
                    // derived from this name alone.
                    final String fileName = Base64Utils.delHTMLTag(listBean.title);
                    final String fileType = CallOtherOpeanFile.getMIMEType(fileName);
                    if ("3".equals(listBean.type2)) {//表示文章，跳到文章的webview界面
                        newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // type2 "3" takes priority over the file type and opens the same
                                // kind of article page as type 1.
                                WebActivity.startWebActivity(mContext, "https://www.portal.example/article/list.php?aid=" + listBean.id + "&uid=" + uid + "&type=1", 1, "学习资料详情");
                            }
                        });
                    } else {
                        newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only image/jpeg and image/png count as images. Every other type
                                // goes to the callback below.
                                if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
                                    if (!TextUtils.isEmpty(listBean.homename2)) {//有图片地址，跳转图片展示界面
                                        // The picture screen gets a one-entry list with homename2
                                        // as the picture, opened at position 0 with type "1".
                                        ArrayList<PaintingShowBean.ImgBean> img = new ArrayList<>();
                                        PaintingShowBean.ImgBean imgBean = new PaintingShowBean.ImgBean();
                                        imgBean.setPic(listBean.homename2);
                                        img.add(imgBean);
                                        String title = Base64Utils.delHTMLTag(listBean.title);
                                        Intent intent = new Intent(mContext, PictureDetailActivity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("title", title);
                                        intent.putExtra("position", 0);
                                        intent.putExtra("img", img);
                                        mContext.startActivity(intent);
                                    } else {//无
                                        // The dialog has a single confirm button, and its listener
                                        // only dismisses the dialog.
                                        Utils.showAlertListenerDialog(mContext, "暂无图片内容浏览", "", "确定", "",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }, null);
                                    }
                                } else {//非图片交给回调处理
                                    // Passes the tag-stripped file name and homename2. With no
                                    // listener set, the tap does nothing.
                                    if (mOnItemClick != null) {
                                        mOnItemClick.OnItem(fileName, listBean.homename2);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 8://事务管理
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("事务管理", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多事务管理记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MeetingProgressActivity.startMeetingProgressActivity(mContext, listBean.id, "事务详情");
                        }
                    });
                    break;
                case 9://支部建设
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("支部建设", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多支部建设记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BranchDetailsActivity.startBranchDetailsActivity(mContext, listBean.id, listBean.title);
                        }
                    });
                    break;
                case 10://民革地图
                    newsViewHolder.imgPic.setVisibility(View.GONE);
                    setTextTitleData("民革地图", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多民革地图记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null or empty id ignores the click; an empty lat or lng is passed
                            // as 0. homename2 is passed through as the second argument.
                            if (!TextUtils.isEmpty(listBean.id)) {
                                String url = "https://www.portal.example/article/map_detail.php?id=" + listBean.id;
                                WebActivity.startWebActivity(mContext, url, listBean.homename2, "机构详情",
                                        TextUtils.isEmpty(listBean.lat) ? 0 : Double.parseDouble(listBean.lat),
                                        TextUtils.isEmpty(listBean.lng) ? 0 : Double.parseDouble(listBean.lng));
                            }
                        }
                    });
                    break;
                case 11://组织圈
                    newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    setTextTitleData("组织圈", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多组织圈记录");
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the comment list for the row's id.
                            Intent intent = new Intent(mContext, CommentListActivity.class);
                            intent.putExtra("id", listBean.id);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case 12://联系人
                    newsViewHolder.imgPic.setVisibility(View.VISIBLE);
                    setTextTitleData("联系人", newsViewHolder.tvTitle, listBean.size + "");
                    newsViewHolder.tvMore.setText("更多联系人记录");
                    newsViewHolder.picTime.setText(listBean.homename2);
                    newsViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the row whose id equals the current user's id does nothing.
                            if (UserInfo.getInstance().getId().equals(listBean.id)) {
                                return;
                            }
                            // Friends open the profile by id. Others open AddFriendActivity, which
                            // gets time as its id extra, the tag-stripped title as name and an
                            // empty face URL.
                            if (FriendshipInfo.getInstance().isFriend(listBean.id)) {
                                ProfileActivity.navToProfile(mContext, listBean.id);
                            } else {
                                String name = Base64Utils.delHTMLTag(listBean.title);
                                Intent intent = new Intent(mContext, AddFriendActivity.class);
                                intent.putExtra("id", listBean.time);
                                intent.putExtra("name", name);
                                intent.putExtra("faceUrl", "");
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    break;
            }
            // Only the first picture is loaded, center-cropped and then rounded. With no pictures,
            // imgPic is cleared so a recycled view does not show the previous row's image.
            if (listBean.pic != null && listBean.pic.size() > 0) {
                PicBean picBean = listBean.pic.get(0);
                // A failed load shows loading_image_error. DiskCacheStrategy.ALL caches both the
                // source and the transformed image on disk.
                Glide.with(mContext)
                        .load(picBean.u)
                        .error(R.drawable.loading_image_error)
                        .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
                        .into(newsViewHolder.imgPic);
            } else {
                Glide.clear(newsViewHolder.imgPic);
                newsViewHolder.imgPic.setImageDrawable(null);
            }
        }
    }

    private void setTextTitleData(String typeTitle, TextView tvTitle, String size) {
        if ("@bug@".equals(value)) {
            tvTitle.setText(typeTitle);
        } else {
            tvTitle.setText(typeTitle + "   (" + size + "条相关搜索)");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0 rows, so onBindViewHolder is never called for it.
        if (searchList != null && searchList.size() != 0) {
            return searchList.size();
        } else {
            return 0;
        }
    }

    /**
     * The fields are package-private so the binding class can assign them. ButterKnife.bind fills
     * them from the inflated row.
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
     * Replaces any earlier listener. Passing null turns the type 7 non-image callback off.
     */
    public void setOnItemClickListener(OnItemClick click) {
        mOnItemClick = click;
    }

    //用于向Activity传递参数的接口
    public interface OnItemClick {
        /**
         * title is the tag-stripped file name, and url is the row's homename2.
         */
        void OnItem(String title, String url);
    }
}
