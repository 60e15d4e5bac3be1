/*
 * Shows a swipeable pager of pictures with a position counter, title and caption, and saves the
 * current picture to the phone gallery. The "type" extra of the launch intent picks the source:
 * "1" builds the list from serialized ImgBean objects, "2" from a serialized list of URL strings,
 * and any other value fetches the list through PictureDetailPresenter, which answers through
 * showSuccessView or showFailureView. The fields pictureList, currentPosition, type and pic_title
 * are shared by initView, the page-change listener and the click handler. onCreate must bind the
 * views before initView and initListener run, because both write to the bound views.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.HackyViewPager;
import com.lorvoria.home.adapter.ImageViewPagerAdapter;
import com.lorvoria.home.contract.PictureDetailContract;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.entity.PictureBean;
import com.lorvoria.home.presenter.PictureDetailPresenter;
import com.lorvoria.util.Eyes;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.MyFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片播放界面
 */
public class PictureDetailActivity extends BaseActivity implements PictureDetailContract.View {
    /**
     * Views bound by ButterKnife in onCreate. The _final and _se copies of the position, count and
     * text views receive the same values as the main ones, so each visible panel shows matching
     * numbers.
     */
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.show_top)
    LinearLayout show_top;
    @BindView(R.id.tv_title_final)
    TextView tvTitleFinal;
    @BindView(R.id.tv_little_title_final)
    TextView tvLittleTitleFinal;
    @BindView(R.id.tv_time_final)
    TextView tvTimeFinal;
    @BindView(R.id.tv_position_final)
    TextView tvPositionFinal;
    @BindView(R.id.tv_all_num_final)
    TextView tvAllNumFinal;
    @BindView(R.id.tv_detail_final)
    TextView tv_detail_final;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_little_title)
    TextView tvLittleTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.show_bottom)
    LinearLayout show_bottom;
    @BindView(R.id.tv_position_se)
    TextView tv_position_se;
    @BindView(R.id.tv_all_num_se)
    TextView tv_all_num_se;
    @BindView(R.id.lll_num_se)
    LinearLayout lll_num_se;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.ll_num_se)
    LinearLayout ll_num_se;
    @BindView(R.id.ll_load_se)
    LinearLayout ll_load_se;
    /**
     * Created lazily in initData or on an ll_load click, so it can stay null while the picture
     * list comes from the intent.
     */
    private PictureDetailContract.Presenter presenter;
    /**
     * Launch date shown in tvTime. It is set only on the server path, where onPageSelected
     * compares it with each picture's time.
     */
    private String date;
    /**
     * Sent to the presenter, together with uid, both to load the list and to report a download.
     */
    private String id;
    private String uid;
    @BindView(R.id.ll_load)
    LinearLayout llLoad;
    @BindView(R.id.ll_right)
    LinearLayout llRight;


    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Backing list for the pager adapter, and the index currentPosition in it is the picture that
     * gets saved. showSuccessView replaces this object rather than filling it.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    /**
     * Zero-based pager index. The counters on screen show currentPosition + 1.
     */
    private int currentPosition;
    /**
     * Title from the intent, also used as the base of saved file names. A save click rewrites any
     * slash in it to a dot, and the change lasts for this screen.
     */
    private String pic_title;
    private String type = "0";
    /**
     * Passed unchanged to MyFileUtils.saveImageToGallery. It is set only for type 1, where an
     * incoming "2" becomes "4", and stays null otherwise.
     */
    private String from;

    /**
     * Puts no image list or position into the extras, so it suits the server-loading path. For
     * example, type "home" goes to initData, and a later save also reports the download.
     */
    public static void startPictureDetailActivity(Context context, String title, String date, String id, String type) {
        Intent intent = new Intent(context, PictureDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("date", date);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * ButterKnife.bind has to come before initView and initListener, which fill and register on
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this);
        initView();
        initListener();
    }

    /**
     * Chooses the data source from the type extra. Types 1 and 2 fill pictureList locally and set
     * the adapter at once; any other type defers to the presenter, so the pager stays empty until
     * showSuccessView.
     */
    private void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Type 1 reads a list of PaintingShowBean.ImgBean, a caption text and a title from the
        // intent.
        if ("1".equals(type)) {
            from = intent.getStringExtra("from");
            if ("2".equals(from)) {
                from = "4";
            }
            // The position is zero-based: position 2 in a list of 5 shows "3" and "  /  5".
            int position = intent.getIntExtra("position", 0);
            List<PaintingShowBean.ImgBean> img = (List<PaintingShowBean.ImgBean>) intent.getSerializableExtra("img");
            tvAllNum.setText("  /  " + img.size());
            tvAllNumFinal.setText("  /  " + img.size());
            tv_all_num_se.setText("  /  " + img.size());
            tvLittleTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            show_bottom.setVisibility(View.VISIBLE);
            String text = intent.getStringExtra("text");
            pic_title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(text)) {
                tv_detail.setText(text);
            }
            tvTitle.setText(pic_title);
            tvTime.setVisibility(View.GONE);
            llLoad.setVisibility(View.VISIBLE);
            tvPosition.setText("" + (position + 1));
            tvPositionFinal.setText("" + (position + 1));
            tv_position_se.setText("" + (position + 1));
            // Only the picture URL of each ImgBean is copied, leaving name, time and pic_info
            // unset. This is why type 1 keeps the intent's title and text rather than per-picture
            // ones.
            pictureList.clear();
            for (int i = 0; i < img.size(); i++) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.p = img.get(i).getPic();
                pictureList.add(pictureBean);
            }
            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), pictureList);
            pager.setAdapter(adapter);
            // The page-change listener is added only later, in initListener, so choosing the start
            // page here never reaches it. currentPosition is therefore set by hand.
            pager.setCurrentItem(position);
            currentPosition = position;
            // Type 1 starts with the main counter, save button and caption scroll shown and the
            // _se set hidden. onPageSelected swaps to the _se set on the first page change.
            ll_num.setVisibility(View.VISIBLE);
            llLoad.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.VISIBLE);
            lll_num_se.setVisibility(View.GONE);
            ll_num_se.setVisibility(View.GONE);
            ll_load_se.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            type = intent.getStringExtra("type");
            List<String> img = (List<String>) intent.getSerializableExtra("img");
            tvAllNum.setText("  /  " + img.size());
            tvAllNumFinal.setText("  /  " + img.size());
            tv_all_num_se.setText("  /  " + img.size());
            pic_title = intent.getStringExtra("title");
            tvLittleTitle.setVisibility(View.GONE);
            tvTitle.setText(pic_title);
            tvTitle.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            llLoad.setVisibility(View.VISIBLE);
            tvPosition.setText("" + (intent.getIntExtra("position", 0) + 1));
            tvPositionFinal.setText("" + (intent.getIntExtra("position", 0) + 1));
            tv_position_se.setText("" + (intent.getIntExtra("position", 0) + 1));
            pictureList.clear();
            for (int i = 0; i < img.size(); i++) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.p = img.get(i);
                pictureList.add(pictureBean);
            }
            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), pictureList);
            pager.setAdapter(adapter);
            int position = intent.getIntExtra("position", 0);
            pager.setCurrentItem(position);
            currentPosition = position;
        } else {
            pic_title = intent.getStringExtra("title");
            date = intent.getStringExtra("date");
            id = intent.getStringExtra("id");
            tvTitle.setText(pic_title);
            tvTime.setText(date);

            initData();
        }
    }

    /**
     * Reads the stored uid, falling back to the literal "uid" when none is stored, then asks the
     * presenter for the list. The result arrives through showSuccessView or showFailureView.
     */
    private void initData() {
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "uid");
        if (presenter == null) {
            presenter = new PictureDetailPresenter(this);
        }
        presenter.getDataToServer(uid, id, true);
    }

    /**
     * Keeps the counters and texts in step with the page being shown. It does this only on page
     * changes, not on the first page shown.
     */
    private void initListener() {
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    tvPosition.setText("" + (position + 1));
                    tvPositionFinal.setText("" + (position + 1));
                    tv_position_se.setText("" + (position + 1));
                    // Indexes the current pictureList. On the server path this is the list that
                    // showSuccessView also handed to the adapter.
                    PictureBean bean = pictureList.get(position);
                    if (type.equals("1") || type.equals("2")) {
                        tvLittleTitle.setVisibility(View.GONE);
                        if (type.equals("2")) {
                            tvTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setVisibility(View.GONE);
                        }
                        tvTime.setVisibility(View.GONE);
                    } else {
                        // On the server path the time is rewritten only when the picture's time
                        // differs from the launch date. tvLittleTitle receives the name but stays
                        // hidden in both branches.
                        if (!date.equals(bean.time)) {
                            tvTime.setText(bean.time);
                        }
                        if (!pic_title.equals(bean.name)) {
                            tvLittleTitle.setVisibility(View.GONE);
                            tvLittleTitle.setText(bean.name);
                        } else {
                            tvLittleTitle.setVisibility(View.GONE);
                        }
                    }
                    // For every type except 1, the title and detail follow the current picture and
                    // are blanked when it has none, so text from the previous picture does not
                    // linger.
                    if (!"1".equals(type)) {
                        if (!TextUtils.isEmpty(bean.name)) {
                            tvTitle.setText(bean.name);
                            tvTitleFinal.setText(bean.name);
                        } else {
                            tvTitle.setText("");
                            tvTitleFinal.setText("");
                        }
                        if (!TextUtils.isEmpty(bean.pic_info)) {
                            tv_detail.setText(bean.pic_info);
                            tv_detail_final.setText(bean.pic_info);
                        } else {
                            tv_detail.setText("");
                            tv_detail_final.setText("");
                        }
                    } else {
                        // Type 1 switches to the _se controls on any page change, including a
                        // swipe back to the start page.
                        ll_num.setVisibility(View.GONE);
                        llLoad.setVisibility(View.GONE);
                        scroll.setVisibility(View.GONE);
                        lll_num_se.setVisibility(View.VISIBLE);
                        ll_num_se.setVisibility(View.VISIBLE);
                        ll_load_se.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * ll_load and ll_load_se build the same URL and file name and start a download. Only ll_load
     * checks for an empty list, catches exceptions and reports the download. ll_right does
     * nothing.
     */
    @OnClick({R.id.left_back, R.id.ll_load, R.id.ll_right, R.id.ll_load_se})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.ll_load:

                try {
                    if (pictureList != null && pictureList.size() > 0) {
                        String pic = "";
                        // Types 1 and 2 carry full URLs. Server pictures hold a relative path,
                        // which gets the fixed site prefix.
                        if (type.equals("1") || type.equals("2")) {
                            pic = pictureList.get(currentPosition).p;
                        } else {
                            pic = "https://www.portal.example/" + pictureList.get(currentPosition).p;
                        }
                        if (!TextUtils.isEmpty(pic_title)) {
                            // A slash in a file name would act as a path separator, so it becomes
                            // a dot.
                            if (pic_title.contains("/")) {
                                pic_title = pic_title.replace("/", ".");
                            }
                            // A single picture uses the title as its name, adding .jpg unless it
                            // already ends in a listed image extension. With several pictures the
                            // 1-based index is added instead: title "Sea" on page 3 gives
                            // "Sea3.jpg".
                            if (pictureList.size() == 1) {
                                if (!pic_title.endsWith(".jpg") && !pic_title.endsWith(".png") && !pic_title.endsWith(".jpeg") && !pic_title.endsWith(".bmp") && !pic_title.endsWith(".gif")) {
                                    pic_title += ".jpg";
                                }
                                downloadPic(pic, pic_title, from);
                            } else {
                                String name = pic_title + (currentPosition + 1) + ".jpg";
                                downloadPic(pic, name, from);
                            }
                        } else {
                            // With no title, the last URL segment is used, so ".../a/b/pic.png"
                            // gives "pic.png".
                            String[] split = pic.split("/");
                            downloadPic(pic, split[split.length - 1], from);
                        }
                        // The download count goes to the server only for type "home". For type 1
                        // the presenter is merely created.
                        if ("home".equals(type)) {
                            if (presenter == null) {
                                presenter = new PictureDetailPresenter(this);
                            }
                            presenter.getPicDownLoadNumToServer(uid, id);
                        } else if ("1".equals(type)) {
                            if (presenter == null) {
                                presenter = new PictureDetailPresenter(this);
                            }
                        }
                    } else {
                        showToast("图片保存失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片保存失败");
                }
                break;
            case R.id.ll_load_se:
                // Uses the same naming rules as ll_load, but without the size check, the catch or
                // the download report.
                if (pictureList != null) {
                    String pic = "";
                    if (type.equals("1") || type.equals("2")) {
                        pic = pictureList.get(currentPosition).p;
                    } else {
                        pic = "https://www.portal.example/" + pictureList.get(currentPosition).p;
                    }
                    if (!TextUtils.isEmpty(pic_title)) {
                        if (pic_title.contains("/")) {
                            pic_title = pic_title.replace("/", ".");
                        }
                        if (pictureList.size() == 1) {
                            if (!pic_title.endsWith(".jpg") && !pic_title.endsWith(".png") && !pic_title.endsWith(".jpeg") && !pic_title.endsWith(".bmp") && !pic_title.endsWith(".gif")) {
                                pic_title += ".jpg";
                            }
                            downloadPic(pic, pic_title, from);
                        } else {
                            String name = pic_title + (currentPosition + 1) + ".jpg";
                            downloadPic(pic, name, from);
                        }
                    } else {
                        String[] split = pic.split("/");
                        downloadPic(pic, split[split.length - 1], from);
                    }
                } else {
                    showToast("图片保存失败");
                }
                break;
            case R.id.ll_right:
                break;
        }
    }

    /**
     * Shows a progress dialog and lets Glide fetch the URL as a Bitmap. The bitmap is written to
     * the gallery on a new thread, keeping file I/O off the main thread. The dialog is then hidden
     * and a toast shown back on the UI thread. A result of 0 means failure; any other value shows
     * the saved message.
     */
    private void downloadPic(String photourl, final String name, final String from) {
        showDialog("保存中...");

        Glide.with(this)
                .load(photourl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final int result = MyFileUtils.saveImageToGallery(PictureDetailActivity.this, resource, name, from);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDialog();
                                        if (result == 0) {
                                            showToast("图片保存失败");
                                        } else if (1 == result) {
                                            showToast("已保存至您的相册！");
                                        } else {
                                            showToast("已保存至您的相册！");
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        hideDialog();
                        showToast("图片保存失败");
                    }
                });
    }

    /**
     * Replaces pictureList and resets the counters to 1 of N. It fills title, detail and time from
     * the first picture here, because the page listener updates text only on page changes. A null
     * or empty list hides the save button and shows a no-pictures toast instead.
     */
    @Override
    public void showSuccessView(List<PictureBean> pictureList) {
        if (pictureList != null && pictureList.size() > 0) {
            llLoad.setVisibility(View.VISIBLE);
            this.pictureList = pictureList;
            tvPosition.setText("1");
            tvPositionFinal.setText("1");
            tv_position_se.setText("1");
            tvAllNum.setText("  /  " + pictureList.size());
            tvAllNumFinal.setText("  /  " + pictureList.size());
            tv_all_num_se.setText("  /  " + pictureList.size());
            PictureBean bean = pictureList.get(0);
            tvTime.setText(bean.time);
            if (!TextUtils.isEmpty(bean.name)) {
                tvTitle.setText(bean.name);
                tvTitleFinal.setText(bean.name);
            }
            if (!TextUtils.isEmpty(bean.pic_info)) {
                tv_detail.setText(bean.pic_info);
                tv_detail_final.setText(bean.pic_info);
            }
            if (!pic_title.equals(bean.name)) {
                tvLittleTitle.setVisibility(View.GONE);
                tvLittleTitle.setText(bean.name);
            } else {
                tvLittleTitle.setVisibility(View.GONE);
            }
            ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), pictureList);
            pager.setAdapter(adapter);
        } else {
            llLoad.setVisibility(View.GONE);
            showToast("暂无图片");
        }
    }

    /**
     * Shows the app's generic error string; the pager and counters are left as they were.
     */
    @Override
    public void showFailureView() {
        showToast(getString(R.string.error));
    }

    /**
     * Empty, so no loading indicator is shown while the list is fetched.
     */
    @Override
    public void showProgress(boolean active) {

    }

    /**
     * Returning true consumes every touch on the top panel, so no later touch handling sees it.
     */
    @OnTouch(R.id.show_top)
    public boolean hideTop() {


        return true;
    }

    /**
     * Same for the bottom panel: each touch is consumed and nothing else happens.
     */
    @OnTouch(R.id.show_bottom)
    public boolean hideBottom() {


        return true;
    }
}
