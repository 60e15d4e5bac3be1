/*
 * Shows the current user's name, group, photo and a personal QR code. onCreate reads id, uid, name
 * and group from the launch extras and requests the user's data by uid on an IO thread. When the
 * reply arrives on the main thread, the photo URL is stored and initView builds the screen. The
 * code encodes a JSON object with type 1, the id and the name, and uses the photo as its centre
 * logo. The subscription is kept so onDestroy can cancel a request still running.
 */
package com.lorvoria.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.entity.MineBean;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.GsonUtils;
import com.lorvoria.util.MyGlide;
import com.xys.libzxing.zxing.CodeBean;
import com.xys.libzxing.zxing.encoding.QRCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能描述：我的二维码界面
 */
public class MyQrCodeActivity extends BaseActivity{

    @BindView(R.id.title_topLevel)
    TextView title_topLevel;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_Icon)
    ImageView img_Icon;
    @BindView(R.id.textView_remark)
    TextView textView_remark;
    @BindView(R.id.textView_job)
    TextView textView_job;
    @BindView(R.id.image_qrcode)
    ImageView image_qrcode;
    //上边是控件
    //下面是有用变量

    private Bundle bundle = null;
    /**
     * Taken from the "id" extra and written into the QR code, unlike uid, which is used only for
     * the server request.
     */
    private String userIdentifiy = null;
    private String uid = null;
    private String userName = null;
    private String userGroup = null;
    /**
     * Set from the server reply just before initView runs.
     */
    private String faceUrl = null;
    /**
     * Fallback logo, decoded from a drawable resource in initView and used only if loading the
     * photo fails.
     */
    private Bitmap mBitmap;
    private Disposable mDisposable;
    private static final int IMAGE_HALFWIDTH = 30;//定义Logo图片宽度的一半

    int[] pixels = new int[60*60];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        ButterKnife.bind(this);
        //在这里完成数据接收，控件绑定

        bundle = getIntent().getExtras();
        // The extras must come through startMyQrCodeActivity; a missing key yields null, which
        // shows as an empty label or is passed into the code as is.
        userIdentifiy = bundle.getString("id");
        uid = bundle.getString("uid");
        userName = bundle.getString("name");
        userGroup = bundle.getString("group");
        textView_remark.setText(userName);
        textView_job.setText(userGroup);
        getUserInfoById(uid);

    }


    public void getUserInfoById(String uid){
        RetrofitHelper.getOAApi().getMyselfData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(MineBean mineBean) {
                        // The whole screen, including the title, is filled only after a non-null
                        // reply; if the request fails, nothing beyond the name and group is shown.
                        if (mineBean!=null){
                            faceUrl = mineBean.photo;
                            initView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //启动方法
    public static void startMyQrCodeActivity(Context context,Bundle bundle){
        Intent intent = new Intent(context,MyQrCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Touches views and starts Glide loads, so it must run on the main thread, where the
     * subscription delivers its reply.
     */
    private void initView() {
        title.setText("我的二维码");

        mBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.head_me)).getBitmap();
        CodeBean codeBean = new CodeBean();
        codeBean.setType(1);
        codeBean.setId(userIdentifiy);
        codeBean.setName(userName);
        // Serialised once and captured by both load callbacks, so success and failure encode the
        // same text.
        final String gsonString = GsonUtils.createGsonString(codeBean);

        MyGlide.LoadPersonImg(this,faceUrl,img_Icon);

        // Loads the same photo URL a second time as a raw bitmap, which becomes the logo in the
        // centre of the code. If this load fails, the default logo is used instead.
        Glide.with(this). load(faceUrl).asBitmap().into(new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Bitmap bitmap = QRCode.createQRCodeWithLogo(gsonString,500,resource);
                image_qrcode.setImageBitmap(bitmap);

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                image_qrcode.setImageBitmap(QRCode.createQRCodeWithLogo(gsonString,500,mBitmap));
            }
        });

    }

    @OnClick({R.id.left_back})
    public void setOnclick(View view){
        if (view.getId()==R.id.left_back){
            // Only the back view is wired to this handler, so other ids are ignored.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Null if the screen is destroyed before subscribing began. Disposing stops a late reply
        // from calling initView on a finished activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
