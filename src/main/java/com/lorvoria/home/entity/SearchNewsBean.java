/*
 * Holds one news hit of a search and can be passed through a Parcel. The Parcel constructor reads
 * the four strings in the same order writeToParcel writes them, and the two must stay in step, or
 * values would land in the wrong fields.
 */
package com.lorvoria.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** An article of SearchBean.news. */
public class SearchNewsBean implements Parcelable {
    public String aid;
    public String catname;
    public String dateline;
    public String title;

    public SearchNewsBean() {
    }

    protected SearchNewsBean(Parcel in) {
        aid = in.readString();
        catname = in.readString();
        dateline = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aid);
        dest.writeString(catname);
        dest.writeString(dateline);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild parcelled instances; newArray
     * supplies typed arrays when a list of them is read.
     */
    public static final Creator<SearchNewsBean> CREATOR = new Creator<SearchNewsBean>() {
        @Override
        public SearchNewsBean createFromParcel(Parcel in) {
            return new SearchNewsBean(in);
        }

        @Override
        public SearchNewsBean[] newArray(int size) {
            return new SearchNewsBean[size];
        }
    };
}
