/*
 * Lists the file entries in simple one-line ListView rows, each showing the entry's name.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The files of a signed-in meeting ([url, name] entries) for a ListView, by name. */
public class SignMeetingFileAdapter extends ArrayAdapter<List<String>> {

    public SignMeetingFileAdapter(Context context, List<List<String>> files) {
        super(context, android.R.layout.simple_list_item_1, files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, so the cast holds. ArrayAdapter fills it
        // with the entry list's toString, which is then replaced by entry 1, the name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).get(1));
        return view;
    }
}
