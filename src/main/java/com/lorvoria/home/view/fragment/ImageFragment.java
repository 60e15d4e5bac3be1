/*
 * Builds one pager page that shows a single picture through MyGlide. newInstance stores the
 * address in the arguments bundle; onCreateView reads it back, hides the cd and progressView views
 * of the shared layout, and loads the picture into the image view.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvoria.R;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.util.MyGlide;

/**
 * One page of a picture pager: the picture at the "image" argument, a full URL or a path on the
 * app's server.
 */
public class ImageFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read in onCreateView; the two must use the same key or
     * the page gets a null address.
     */
    private static final String IMAGE_URL = "image";

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        view.findViewById(R.id.cd).setVisibility(View.GONE);
        view.findViewById(R.id.progressView).setVisibility(View.GONE);
        String url = getArguments().getString(IMAGE_URL);
        // Example: "upload/a.jpg" becomes RetrofitHelper.getServerUrl() + "upload/a.jpg". A null
        // address skips the prefix and reaches MyGlide as null.
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = RetrofitHelper.getServerUrl() + url;
        }
        MyGlide.LoadImg(getActivity(), url, (ImageView) view.findViewById(R.id.image));
        return view;
    }
}
