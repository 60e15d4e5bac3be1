/*
 * Carries one search result as seventeen nullable String fields and lets it travel inside an
 * Android Parcel, for example as an Intent extra. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two lists must always be edited together.
 * Adding a field to only one side shifts every later value into the wrong field. The platform
 * rebuilds single instances and arrays through CREATOR.
 */
package com.lorvoria.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchWjBean implements Parcelable {

    public String id;
    public String title;
    public String is_view;
    public String collection;
    public String pubtime;
    public String start_time;
    public String end_time;
    public String end_view;
    public String dis_state;
    public String dicid1;
    public String dicid2;
    public String dicid3;
    public String organization;
    public String position;
    public String committee;
    public String is;
    public String type;


    /**
     * Reads each field with readString in the same sequence writeToParcel uses; a null written by
     * writeString comes back as null.
     */
    protected SearchWjBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        is_view = in.readString();
        collection = in.readString();
        pubtime = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        end_view = in.readString();
        dis_state = in.readString();
        dicid1 = in.readString();
        dicid2 = in.readString();
        dicid3 = in.readString();
        organization = in.readString();
        position = in.readString();
        committee = in.readString();
        is = in.readString();
        type = in.readString();
    }

    /**
     * The Parcelable contract requires this field; createFromParcel delegates to the protected
     * constructor, so the read order lives in one place.
     */
    public static final Creator<SearchWjBean> CREATOR = new Creator<SearchWjBean>() {
        @Override
        public SearchWjBean createFromParcel(Parcel in) {
            return new SearchWjBean(in);
        }

        @Override
        public SearchWjBean[] newArray(int size) {
            return new SearchWjBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(is_view);
        dest.writeString(collection);
        dest.writeString(pubtime);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(end_view);
        dest.writeString(dis_state);
        dest.writeString(dicid1);
        dest.writeString(dicid2);
        dest.writeString(dicid3);
        dest.writeString(organization);
        dest.writeString(position);
        dest.writeString(committee);
        dest.writeString(is);
        dest.writeString(type);
    }
}
