/*
 * Models one chat message that carries a map location and draws it in a chat row. It is built
 * either from an existing SDK message or from a map of coordinates and a place description, which
 * become a single location element. When the row is shown, the first element fills an inflated
 * card with an icon and the description. Tapping the card reads the element back from the view tag
 * and opens the map screen with its coordinates. The shared bubble, time header and send-status
 * handling come from the Message base class.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidumap.LocationDemo;
import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.utils.ImageUtils;

import java.util.List;
import java.util.Map;

/**
 * 位置类型消息
 */
public class LocationMessage extends Message {
    /**
     * Wraps a message that already exists; showMessage later casts its first element to
     * TIMLocationElem, so that element must be a location.
     */
    public LocationMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * Builds a new outgoing message from a map that must hold "lat", "long", "adress" and "name".
     * A missing key throws a NullPointerException, and a coordinate that is not numeric throws a
     * NumberFormatException.
     */
    public LocationMessage(Map<String,Object> map){
        message = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        double lat = Double.parseDouble(map.get("lat").toString());
        double _long = Double.parseDouble(map.get("long").toString());
        elem.setLatitude(lat);
        elem.setLongitude(_long);
        // Address and name are joined with no separator, so "Main St 1" and "Cafe" give the
        // description "Main St 1Cafe".
        elem.setDesc(map.get("adress").toString()+map.get("name").toString());
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, final Context context) {
        // Chat rows are recycled, so the bubble's old child views and click listener are removed
        // before the new content is added.
        clearView(holder);
        if (message.getElementCount() > 0){
            // Only the first element is read. With no elements the method does nothing after
            // clearing the bubble.
            final TIMLocationElem elem = (TIMLocationElem) message.getElement(0);
            View contentView= LayoutInflater.from(context).inflate(R.layout.layout_location_message,null);
            LinearLayout linearLayout = contentView.findViewById(R.id.linear_location);
            ImageView imageView = contentView.findViewById(R.id.linear_location_icon);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.message_imag);
            bitmap = ImageUtils.getRoundedCornerBitmap(bitmap,20);
            imageView.setImageBitmap(bitmap);
            TextView textView_name = contentView.findViewById(R.id.textView_location_message_name);
            TextView textView_adress = contentView.findViewById(R.id.textView_location_message_adress);
            textView_adress.setText(elem.getDesc());
            textView_adress.setTextColor(BaseApplication.getContext().getResources().getColor(isSelf()?R.color.black:R.color.black));
            textView_name.setTextColor(BaseApplication.getContext().getResources().getColor(isSelf()?R.color.black:R.color.black));
            // The element is stored on the view so the click handler can read it back from the
            // tapped view instead of capturing it.
            contentView.setTag(elem);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LocationDemo.class);
                    Bundle bundle = new Bundle();
                    // The map screen receives the mode "showPath", the description under "name",
                    // and the coordinates under "lat" and "long".
                    bundle.putString("type","showPath");
                    bundle.putString("from","sssss");
                    TIMLocationElem detail = (TIMLocationElem)v.getTag();
                    bundle.putString("name",detail.getDesc());
                    bundle.putDouble("lat",detail.getLatitude());
                    bundle.putDouble("long",detail.getLongitude());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // getBubbleView picks the left or right panel from the sender. showStatus runs after
            // the content is added and clears the bubble background for location messages.
            getBubbleView(holder).addView(contentView);
            showStatus(holder, this);
        }
    }


    /**
     * This overload draws nothing for location messages.
     */
    @Override
    public void showMessage(List<Message> messages,ChatAdapter.ViewHolder holder, Context context) {

    }

    @Override
    public void showMessage(boolean isTime, String readDesc, ChatAdapter.ViewHolder holder, Context context) {

    }

    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        // The conversation-list summary is a fixed string resource, not the place description.
        return BaseApplication.getContext().getString(R.string.summary_location);
    }
}
