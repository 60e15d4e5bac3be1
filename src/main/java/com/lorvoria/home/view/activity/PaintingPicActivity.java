/*
 * Shows a member's images in a swipeable pager alongside the member's avatar, name, label, bio,
 * view count and like count. On create it shows a loading dialog and asks PaintingShowPresenter
 * for the data of the "bid" extra; the success callback turns the returned image list into
 * pictureList, builds the pager from it and fills the header. The ll_load button saves the page on
 * screen to the gallery through Glide and MyFileUtils. The like button sends a toggle through
 * LikePresenter, and the reply updates isLike, the icon and the count.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.customview.HackyViewPager;
import com.lorvoria.home.adapter.ImageViewPagerAdapter;
import com.lorvoria.home.contract.LikeContract;
import com.lorvoria.home.contract.PaintingShowContract;
import com.lorvoria.home.contract.PictureDetailContract;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.entity.PictureBean;
import com.lorvoria.home.presenter.LikePresenter;
import com.lorvoria.home.presenter.PaintingShowPresenter;
import com.lorvoria.home.presenter.PictureDetailPresenter;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.MyFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分代表展示界面
 */
public class PaintingPicActivity extends BaseActivity implements PictureDetailContract.View, PaintingShowContract.View, LikeContract.View {

    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.pic_title)
    TextView picTitle;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_little_title)
    TextView tvLittleTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.ll_load)
    LinearLayout llLoad;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.browse)
    TextView browse;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.up_img)
    ImageView up_img;
    @BindView(R.id.up_detail)
    TextView upDetail;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    private Intent intent;
    private String id, pic_title, date;
    private String uid;
    private String bid;
    private String type = "0";
    /**
     * Index of the page on screen, updated by the page-change listener and used by the ll_load
     * handler to pick which image to save.
     */
    private int currentPosition;
    /**
     * Backs both the pager adapter and the download button; initPager refills it in place.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    private PictureDetailContract.Presenter presenter;
    private String picName;
    private PaintingShowPresenter paintingShowPresenter;
    private PaintingShowBean mPaintingShowBean;
    private LikePresenter likePresenter;
    /**
     * "0" means not liked and "1" means liked; it is set from the server's isfab value and from
     * like replies, and it decides which value setup_detail sends.
     */
    private String isLike = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_painting);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this);
        initTitle();
        initListener();
    }

    private void initTitle() {
        intent = getIntent();
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "uid");
        bid = intent.getStringExtra("bid");
        picName = intent.getStringExtra("name");
        // The dialog is closed by hideDialog in either PaintingShowContract callback.
        showDialog();
        paintingShowPresenter = new PaintingShowPresenter(this);
        likePresenter = new LikePresenter(this);
        // uid is the stored user, while bid identifies the item whose images are requested.
        paintingShowPresenter.getDataToServer(uid,bid);


    }

    /**
     * request data
     */
    private void initData() {
        if (presenter == null) {
            presenter = new PictureDetailPresenter(this);
        }
        presenter.getDataToServer(uid, id, true);
    }

    private void initListener() {
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page labels are 1-based, so selecting index 2 shows "3"; the three title
                    // views are hidden on every page change.
                    currentPosition = position;
                    tvPosition.setText((position + 1) + "");
                    tvLittleTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                }
            });
        }

    }

    @OnClick({R.id.left_back, R.id.ll_load, R.id.head_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                //返回
                finish();
                break;
            //下载图片
            case R.id.ll_load:
                // An empty list means no images have loaded, so the save fails at once with the
                // failure toast.
                if (pictureList == null || pictureList.size() == 0) {
                    showToast("图片保存失败");
                } else {
                    String picUrl = pictureList.get(currentPosition).p;
                    if (TextUtils.isEmpty(picName)) {
                        // Without a name from the intent, the file name is the URL's last path
                        // segment, e.g. ".../img/a1.png" gives "a1.png"; a URL without "/" keeps
                        // its full text because lastIndexOf returns -1.
                        String picName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
                        downloadPic(picUrl,picName);
                    } else {
                        // Otherwise the file name is the intent name plus the 1-based page number
                        // and ".jpg", e.g. the name "spring" at index 1 becomes "spring2.jpg".
                        downloadPic(picUrl,picName+(currentPosition + 1)+".jpg");
                    }
                }
                break;
        }
    }

    private void downloadPic(String picUrl,final String picName) {
        Glide.with(this).load(picUrl)
                .asBitmap()   // !!! 这是个大坑，如果不加这个的话，传的into方法不一样，默认执行的是GlideDrawable的into方法
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A result of 0 is reported as a failure; 1 and every other value show the
                        // saved toast.
                        int result = MyFileUtils.saveImageToGallery(PaintingPicActivity.this, resource,picName , "");
                        if (result == 0) {
                            showToast("图片保存失败");
                        } else if (result == 1) {
                            showToast("已保存至您的相册！");
                        } else {
                            showToast("已保存至您的相册！");
                        }

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed image load also ends in the failure toast.
                        super.onLoadFailed(e, errorDrawable);
                        showToast("图片保存失败");
                    }
                });
    }

    @Override
    public void showSuccessView(List<PictureBean> data) {
        // The delivered list replaces pictureList, so later downloads index into it.
        pictureList = data;
        if (pictureList.size() > 0) {
            tvPosition.setText("1");
        }
        tvAllNum.setText("  /  " + data.size());
        PictureBean bean = data.get(0);
        if (!pic_title.equals(bean.name)) {
            tvLittleTitle.setVisibility(View.VISIBLE);
            tvLittleTitle.setText(bean.name);
        } else {
            tvLittleTitle.setVisibility(View.GONE);

        }
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), data);
        pager.setAdapter(adapter);
    }

    @Override
    public void showFailureView() {

    }

    @Override
    public void showProgress(boolean isShow) {
    }

    /**
     * Handles the PaintingShowPresenter reply, unlike the PictureBean list overload above.
     */
    @Override
    public void showSuccessView(PaintingShowBean bean) {
        hideDialog();
        mPaintingShowBean = bean;
        // The pager is built before the header, and only the first getXq() entry feeds the header.
        initPager();
        PaintingShowBean.XqBean xqBean = bean.getXq().get(0);
        MyGlide.LoadPersonImg(this, xqBean.getPhoto(), headImg);
        picTitle.setText(xqBean.getRealname() + "");
        detail.setText(xqBean.getBio() + "");
        if (!TextUtils.isEmpty(xqBean.getLabel())) {
            // Label, view count and like count are written only when non-empty; otherwise the text
            // already in those views stays.
            name.setText(xqBean.getLabel() + "");
        }
        if (!TextUtils.isEmpty(xqBean.getBrowse())) {
            // For example, a browse value of "12" becomes the text 浏览12次.
            browse.setText("浏览" + xqBean.getBrowse() + "次");
        }
        if (!TextUtils.isEmpty(xqBean.getFabulous())) {
            upDetail.setText(xqBean.getFabulous() + "");
        }
        // Only the exact string "0" counts as not liked; any other isfab value, null included,
        // shows the liked icon.
        if ("0".equals(xqBean.getIsfab())) {
            //未点赞
            isLike = "0";
            up_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_up));
        } else {
            isLike = "1";
            //已经点过赞
            up_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_up_down));
        }

        final String id = xqBean.getUid();
        // This replaces the head_img listener bound through onViewClicked, so a tap then opens
        // PaintingDetaiActivity, which reads the member id from its "uid" extra.
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaintingPicActivity.this,PaintingDetaiActivity.class);
                intent.putExtra("uid",id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showFailureView(int flag) {
        hideDialog();
    }

    /**
     * Runs only when the image list is non-empty; three images, for instance, set the counter to
     * "1" and "  /  3".
     */
    private void initPager() {
        List<PaintingShowBean.ImgBean> list = mPaintingShowBean.getImg();
        if (list!=null&&list.size()!=0){
            tvPosition.setText("1");
            tvAllNum.setText("  /  "+list.size());
            tvLittleTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            // Clearing first keeps a repeated load from appending a second copy of the images.
            pictureList.clear();
            for (int i=0;i<list.size();i++){
                PictureBean bean = new PictureBean();
                // Only each image's URL is carried over, into PictureBean.p, which the download
                // reads.
                bean.p = list.get(i).getPic();
                pictureList.add(bean);
            }
            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), pictureList);
            pager.setAdapter(adapter);
        }
    }

    /**
     * Sends "1" to like when isLike is "0" and "0" to unlike otherwise; isLike changes only when
     * the reply arrives in showLikeSuccessView.
     */
    @OnClick({R.id.ll_right, R.id.up_detail})
    public void setup_detail() {
        //点赞
        if ("0".equals(isLike)) {
            likePresenter.getDataToServer(uid, "1", bid, this);
        } else {
            likePresenter.getDataToServer(uid, "0", bid, this);
        }
    }

    @Override
    public void showLikeSuccessView(String flag, String fab) {
        // Flag "1" marks a like and "3" an unlike, each showing the returned count fab; "2" and
        // any other value only show an error toast.
        if ("1".equals(flag)) {
            this.isLike = "1";
            up_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_up_down));
            upDetail.setText(fab+"");
        } else if ("2".equals(flag)) {
            showToast("请求数据失败，请稍候再试");
        } else if ("3".equals(flag)) {
            this.isLike = "0";
            up_img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pic_up));
            upDetail.setText(fab+"");
        } else {
            showToast("请求数据失败，请稍候再试");
        }
    }

    @Override
    public void showLikeFailureView(int flag) {
        // Only flag 4 shows a toast; other failure flags are silent.
        if (flag==4){
            showToast("请求数据失败，请稍候再试");
        }
    }
}
