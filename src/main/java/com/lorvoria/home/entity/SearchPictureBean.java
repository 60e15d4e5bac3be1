/*
 * Holds one picture set hit of a search and can be passed through a Parcel, along with its PicBean
 * list. writeToParcel and the Parcel constructor handle the six fields in one shared order, with
 * the list between id and pv, and both must change together.
 */
package com.lorvoria.home.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/** A picture set of SearchBean.pic. */
public class SearchPictureBean implements Parcelable {
    public String creattime;
    public String homename;
    public String homename2;
    public String id;
    public List<PicBean> pic;
    public String pv;

    public SearchPictureBean() {
    }

    protected SearchPictureBean(Parcel in) {
        creattime = in.readString();
        homename = in.readString();
        homename2 = in.readString();
        id = in.readString();
        // The list is created before readList because readList appends into an existing list.
        // PicBean's class loader is passed so the elements can be rebuilt.
        pic = new ArrayList<>();
        in.readList(pic, PicBean.class.getClassLoader());
        pv = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creattime);
        dest.writeString(homename);
        dest.writeString(homename2);
        dest.writeString(id);
        // writeList stores each PicBean through Parcel's Serializable support, since PicBean is
        // Serializable rather than Parcelable.
        dest.writeList(pic);
        dest.writeString(pv);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchPictureBean> CREATOR = new Creator<SearchPictureBean>() {
        @Override
        public SearchPictureBean createFromParcel(Parcel in) {
            return new SearchPictureBean(in);
        }

        @Override
        public SearchPictureBean[] newArray(int size) {
            return new SearchPictureBean[size];
        }
    };
}
