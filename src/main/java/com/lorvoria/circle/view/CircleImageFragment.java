package com.lorvoria.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;
import com.lorvoria.customview.CircleProgressView;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;

import java.io.File;

public class CircleImageFragment extends BaseFragment {
    private static final String IMAGE_URL = "image";
    private static final String IMAGE_APP = "image_app";
    private String imageUrl;//大图路径
    private String app_image;//压缩图路径
    private String name;
    private String path;
    private Bitmap showBitmap;
    private Dialog savePicDialog;
    /**
     * Static, so every instance shares it. newInstance overwrites it, and onDetach clears it only
     * while it still equals the detaching fragment's activity.
     */
    private static ImagesDetailActivity activity;
    PhotoView image;
    private ImageView cd;

    public CircleImageFragment() {
        // Required empty public constructor
    }


    public static CircleImageFragment newInstance(ImagesDetailActivity activity, String imageUrl, String appImageUrl) {
        // Each call replaces the activity held for all instances, not just the new one.
        CircleImageFragment.activity = activity;
        CircleImageFragment fragment = new CircleImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        args.putString(IMAGE_APP, appImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; without them imageUrl stays null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString(IMAGE_URL);
            app_image = getArguments().getString(IMAGE_APP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        image = view.findViewById(R.id.image);
        cd = view.findViewById(R.id.cd);


        // Read from shared preferences with an empty-string default; used only to build path for
        // remote images.
        String uid = (String) SharedPreferencesUtils.getParam(getActivity(), "uid", "");
        CircleProgressView progressView = view.findViewById(R.id.progressView);

        // The cd view is hidden in every case.
        cd.setVisibility(View.GONE);
        // imageUrl must be non-null here. A path such as "/sdcard/a.jpg" takes the local-file
        // branch.
        if (!imageUrl.contains("http://") && !imageUrl.contains("https://")) {
            File f = new File(imageUrl);
            MyGlide.LoadFileImg(getActivity(), f, image);
        } else {

            name = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            path = FileUtil.getSdFilePath(imageUrl.substring(imageUrl.lastIndexOf("/") + 1), uid);

            MyGlide.LoadProgressImg(getActivity(), imageUrl, image, progressView);
        }

        //点击图片关闭页面
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImagesDetailActivity) getActivity()).finish();
            }
        });

        //长按点击事件
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ImagesDetailActivity) getActivity()).setOnLongClick();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Clears the shared reference only if no newer instance has replaced it with a different
        // activity.
        if (activity == getActivity()) {
            activity = null;
        }
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels Glide's request for the PhotoView once its view hierarchy is destroyed.
        Glide.clear(image);
    }

}
