/*
 * Inflates the fragment_picture layout as this fragment's view and adds no data loading or
 * listeners of its own.
 */
package com.lorvoria.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.R;
import com.lorvoria.base.BaseFragment;

public class PictureFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false makes the container the layout parent without adding the view to it yet.
        return inflater.inflate(R.layout.fragment_picture,container,false);
    }
}
