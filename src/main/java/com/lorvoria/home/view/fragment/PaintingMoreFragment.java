/*
 * Shows a picture pager and two text sections for the item given by the fragment's "type" and
 * "uid" arguments, loaded once through PaintingMorePresenter. onCreateView binds the views and
 * calls initView, which reads the arguments, creates the presenter and sends the request.
 * showSuccessView fills the text sections from the first xq entry and builds a pager over the img
 * list. Tapping a page opens PictureDetailActivity with only that one picture.
 */
package com.lorvoria.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.home.contract.PaintingMoreContract;
import com.lorvoria.home.entity.PaintingMoreBean;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.presenter.PaintingMorePresenter;
import com.lorvoria.home.selfview.ViewPagerTransform;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.util.MyGlide;

import java.util.ArrayList;
import java.util.List;

public class PaintingMoreFragment extends BaseFragment implements PaintingMoreContract.View {
    @BindView(R.id.viewpager)
    ViewPagerTransform viewpager;
    @BindView(R.id.trait_detail)
    TextView traitDetail;
    @BindView(R.id.achievement_detail)
    TextView achievementDetail;
    @BindView(R.id.trait)
    TextView trait;
    @BindView(R.id.achievement)
    TextView achievement;
    private Unbinder bind;
    private View view;
    private int type;
    private String uid;
    private PaintingMorePresenter paintingMorePresenter;
    /**
     * Keeps the last successful response.
     */
    private PaintingMoreBean mPaintingMoreBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_painting_more, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Expects arguments to be set before the view is created. A missing "type" reads as 0 and
        // a missing "uid" reads as null.
        type = bundle.getInt("type");
        uid = bundle.getString("uid");
        paintingMorePresenter = new PaintingMorePresenter(this);
        initData();
    }

    private void initData() {
        // The int type is sent as text; for example, 2 becomes "2".
        paintingMorePresenter.getDataToServer(uid,type+"");
    }
    private List<RoundImageFragment> list = new ArrayList<>();
    /**
     * Gives the pager one page per img entry. The adapter keeps the list it is given, so later
     * changes to that list affect getCount.
     */
    private void initViewPager(final List<PaintingMoreBean.ImgBean> img) {
    // Leaves a 50-pixel gap between neighbouring pages.
    viewpager.setPageMargin(50);
    viewpager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return img.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, then added to the container by hand below, as PagerAdapter
        // requires.
        View widgetGallery = View.inflate(container.getContext(), R.layout.widget_gallery_view, null);
        ImageView headRIV = widgetGallery.findViewById(R.id.headRIV);
        MyGlide.LoadImg(getActivity(), img.get(position).getPic(), headRIV);
        headRIV.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Copies the tapped picture's id and pic into a one-item list of the detail screen's
            // bean type. That is why "position" is always 0.
            ArrayList<PaintingShowBean.ImgBean> arrayList = new ArrayList<>();
            PaintingShowBean.ImgBean imgBean = new PaintingShowBean.ImgBean();
            imgBean.setId(img.get(position).getId());
            imgBean.setPic(img.get(position).getPic());
            arrayList.add(imgBean);
            Intent intent = new Intent(getActivity(), PictureDetailActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("position", 0);
            intent.putExtra("img", arrayList);
            startActivity(intent);
          }
        });
        container.addView(widgetGallery);
        // The page view itself serves as the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to a View.
        return widgetGallery;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }
    });
    }

    @Override
    public void showSuccessView(PaintingMoreBean mPaintingMoreBean) {
            this.mPaintingMoreBean = mPaintingMoreBean;
            List<PaintingMoreBean.ImgBean> img = mPaintingMoreBean.getImg();
        List<PaintingMoreBean.XqBean> xq = mPaintingMoreBean.getXq();
        // Only the first xq entry is used. Without one, both section headers are hidden.
        PaintingMoreBean.XqBean xqBean = (xq == null || xq.isEmpty()) ? null : xq.get(0);
        // Each section is shown only when its text is non-empty. trait carries the art text, and
        // achievement carries the characteristic text.
        if (xqBean == null || TextUtils.isEmpty(xqBean.getArt())){
            trait.setVisibility(View.GONE);
        }else{
            trait.setVisibility(View.VISIBLE);
            trait.setText("特点");
            traitDetail.setText(xqBean.getArt()+"");
        }
        if (xqBean == null || TextUtils.isEmpty(xqBean.getCharacteristic())){
            achievement.setVisibility(View.GONE);
        }else{
            achievement.setVisibility(View.VISIBLE);
            achievement.setText("艺术成就");
            achievementDetail.setText(xqBean.getCharacteristic()+"");
        }
        // A missing or empty img list sets no adapter, so the pager keeps whatever it showed
        // before.
        if(img!=null&&img.size()!=0){
            initViewPager(img);
        }
    }

    @Override
    public void showFailureView(int code) {
        // Only code 4 shows a toast; other codes are ignored.
        switch (code){
            case 4:
                showToast("请求失败，请稍候再试");
                break;
        }
    }
}
