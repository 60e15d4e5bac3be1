/*
 * Shows one gallery picture. onCreateView inflates the gallery layout and hands the "pic" argument
 * to MyGlide for the headRIV view. When there is no arguments bundle, null is passed as the
 * address.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvoria.R;
import com.lorvoria.util.MyGlide;

/** One gallery page of a painter's works: the picture at the "pic" argument. */
public class RoundImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_gallery_view, container, false);
        MyGlide.LoadImg(getActivity(), getArguments() == null ? null : getArguments().getString("pic"), (ImageView) view.findViewById(R.id.headRIV));
        return view;
    }
}
