package com.lorvoria.more_info_filling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoria.R;

import java.util.List;

/**
 * The form's list rows (R.layout.infofilling_item): a title and, where the entry has one, a detail
 * line. The adapter shows the caller's list itself, so the caller changes it in place and calls
 * notifyDataSetChanged.
 */
abstract class InfoFillingItemAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    InfoFillingItemAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String getTitle(T item);

    String getDetail(T item) {
        return "";
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.infofilling_item, parent, false);
        }
        T item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(getTitle(item));
        TextView detail = convertView.findViewById(R.id.item_detail);
        String text = getDetail(item);
        detail.setText(text);
        detail.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /** The non-empty values, separated by two spaces. */
    static String join(String... values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                sb.append(sb.length() > 0 ? "  " : "").append(v);
            }
        }
        return sb.toString();
    }
}
