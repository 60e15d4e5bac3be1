/*
 * Reuses SwitchAdapter's cell layout and colouring for lists of SwitchGroupBean.ChildBean by
 * overriding the two hooks.
 */
package com.lorvoria.home.adapter;

import android.content.Context;

import com.lorvoria.home.entity.SwitchGroupBean;

import java.util.List;

/** Second level of the organisation switch. */
public class SwitchSecondAdapter extends SwitchAdapter {

    public SwitchSecondAdapter(Context context, List<SwitchGroupBean.ChildBean> list) {
        super(context, list);
    }

    /**
     * The cast must match the list passed to the constructor; any other element type throws here.
     */
    @Override
    String getName(Object item) {
        return ((SwitchGroupBean.ChildBean) item).getValue();
    }

    @Override
    int getState(Object item) {
        return ((SwitchGroupBean.ChildBean) item).getState();
    }
}
