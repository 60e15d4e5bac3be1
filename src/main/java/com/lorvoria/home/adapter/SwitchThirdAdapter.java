/*
 * Reuses SwitchAdapter's cell layout and colouring for lists of
 * SwitchGroupBean.ChildBean.ChildSonBean by overriding its two hooks.
 */
package com.lorvoria.home.adapter;

import android.content.Context;

import com.lorvoria.home.entity.SwitchGroupBean;

import java.util.List;

/** Third level of the organisation switch. */
public class SwitchThirdAdapter extends SwitchAdapter {

    public SwitchThirdAdapter(Context context, List<SwitchGroupBean.ChildBean.ChildSonBean> list) {
        super(context, list);
    }

    /**
     * The cast here assumes third-level elements, which the constructor's parameter type enforces
     * at compile time.
     */
    @Override
    String getName(Object item) {
        return ((SwitchGroupBean.ChildBean.ChildSonBean) item).getValue();
    }

    @Override
    int getState(Object item) {
        return ((SwitchGroupBean.ChildBean.ChildSonBean) item).getState();
    }
}
