/*
 * Shows one painting entry. onCreate binds the views, reads uid and bid from the launching Intent
 * and asks PaintingShowPresenter for data while a dialog is shown. The presenter answers through
 * showSuccessView or showFailureView, and both hide the dialog. On success the bean is stored, up
 * to two images are sized to the screen width and loaded, and the first xq entry fills the avatar,
 * name, label, bio, browse count and like count. Tapping the avatar opens PaintingDetaiActivity
 * for the same uid. Tapping the first image opens PaintingPicActivity with the image list, but
 * only once data has arrived.
 */
package com.lorvoria.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.contract.PaintingShowContract;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.presenter.PaintingShowPresenter;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.Utils;

import java.io.Serializable;

public class PaintingshowActivity extends BaseActivity implements PaintingShowContract.View {

    @BindView(R.id.head_pic)
    ImageView headPic;
    @BindView(R.id.head_pic2)
    ImageView headPic2;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.pic_title)
    TextView pic_title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.browse)
    TextView browse;
    @BindView(R.id.up_detail)
    TextView upDetail;
    @BindView(R.id.title)
    TextView title;

    /**
     * Taken from the Intent extras; either may be null if the caller left it out, and both go to
     * the presenter as they are.
     */
    private String uid;
    private String bid;
    private PaintingShowPresenter paintingShowPresenter;
    /**
     * Null until showSuccessView runs; the first image's click listener reads it, so taps made
     * before the response arrives do nothing.
     */
    private PaintingShowBean mPaintingShowBean;

    @OnClick(R.id.left_back)
    public void left_back(){
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paintingshow);
        // Binding must follow setContentView so the ids can be found, and initView depends on the
        // bound title and image views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle();
    }

    private void initTitle() {
        uid = getIntent().getStringExtra("uid");
        bid = getIntent().getStringExtra("bid");
        title.setText("作品展示");
        showDialog();
        paintingShowPresenter = new PaintingShowPresenter(this);
        paintingShowPresenter.getDataToServer(uid,bid);
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaintingshowActivity.this,PaintingDetaiActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
            }
        });
        headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaintingShowBean == null || mPaintingShowBean.getImg() == null||mPaintingShowBean.getImg().size()==0) {
                    return;
                }
                Intent intent = new Intent(PaintingshowActivity.this, PaintingPicActivity.class);
                intent.putExtra("type","1");
                // The cast throws ClassCastException if the list returned by getImg is not
                // Serializable; type "1" goes with it as a string extra.
                intent.putExtra("img", (Serializable) mPaintingShowBean.getImg());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showSuccessView(PaintingShowBean paintingShowBean) {
        hideDialog();
        this.mPaintingShowBean=paintingShowBean;
        if(mPaintingShowBean==null||mPaintingShowBean.getImg()==null||mPaintingShowBean.getImg().size()==0){

        }else{
            PaintingShowBean.ImgBean imgBean=mPaintingShowBean.getImg().get(0);
            try {
                // Fits the image to the screen width and keeps its aspect ratio: on a 1080-pixel
                // screen an image 540 wide and 720 high gives a scale of 2.0 and a height of 1440.
                // If parseFloat throws on a non-numeric size, the width stays set to the screen
                // width, the height keeps its previous value, and the image is still loaded below.
                int scerrenWidth= Utils.getScreenWidth(PaintingshowActivity.this);
                headPic.getLayoutParams().width=scerrenWidth;
                float scale=(0.0f+scerrenWidth)/Float.parseFloat(imgBean.getWidth());
                headPic.getLayoutParams().height=(int)(Float.parseFloat(imgBean.getHeight())*scale);

            } catch (Exception e) {
                e.printStackTrace();
            }
            MyGlide.LoadFullImg(PaintingshowActivity.this,imgBean.getPic(),headPic);
            // The second view is filled only when at least two images exist; otherwise headPic2
            // keeps its layout values.
            if(paintingShowBean.getImg().size()>=2){
                PaintingShowBean.ImgBean imgBean1=mPaintingShowBean.getImg().get(1);
                try {
                    int scerrenWidth= Utils.getScreenWidth(PaintingshowActivity.this);
                    headPic2.getLayoutParams().width=scerrenWidth;
                    float scale=(0.0f+scerrenWidth)/Float.parseFloat(imgBean1.getWidth());
                    headPic2.getLayoutParams().height=(int)(Float.parseFloat(imgBean1.getHeight())*scale);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyGlide.LoadFullImg(PaintingshowActivity.this,paintingShowBean.getImg().get(1).getPic(),headPic2);
            }
        }

        // This check is separate from the image check, so author details appear even when no image
        // came back.
        if(paintingShowBean==null||paintingShowBean.getXq()==null||paintingShowBean.getXq().size()==0){
            return;
        }
        PaintingShowBean.XqBean xqBean=paintingShowBean.getXq().get(0);

        MyGlide.LoadPersonImg(this,xqBean.getPhoto(),headImg);

        // String concatenation shows a null field as the text null instead of throwing.
        pic_title.setText(""+xqBean.getRealname());
        name.setText(""+xqBean.getLabel());
        detail.setText(""+xqBean.getBio());
        // The browse and like counts are written only when non-empty; otherwise the views keep the
        // text they already had.
        if(!TextUtils.isEmpty(xqBean.getBrowse())){
            browse.setText("浏览"+xqBean.getBrowse()+"次");
        }
        if(!TextUtils.isEmpty(xqBean.getFabulous())){
            upDetail.setText(""+xqBean.getFabulous());
        }

    }


    @Override
    public void showFailureView(int code) {
        // Only the dialog is hidden; the code is not used and the screen keeps whatever it showed
        // before.
        hideDialog();

    }
}
