package com.lorvoria.home.adapter;

import android.app.Activity;

import com.lorvoria.home.entity.PartyMemberBean;

import java.util.List;

/**
 * The rows of the meeting and activity zones: the same rows and actions as the training zone's
 * PartyMemberAdapter (from, the zone's name, changes nothing in them).
 */
public class EventMeetingAdapter extends PartyMemberAdapter {

    public EventMeetingAdapter(Activity activity, List<PartyMemberBean.List2Bean> list, String from) {
        super(activity, list);
    }
}
