/*
 * Keeps the view passed to its constructor as the model behind the DownApkContract screen.
 */
package com.lorvoria.home.model;

import com.lorvoria.home.contract.DownApkContract;

public class DownApkModel implements DownApkContract.Model {
    private DownApkContract.View mView;

    public DownApkModel(DownApkContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String url) {
    }
}
