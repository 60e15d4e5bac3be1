/*
 * Stand-in for the Tencent IM SDK's TIMImageElem (the SDK is not served by any registry): a
 * picture given by path; once sent it offers the picture as a thumbnail and an original, each with
 * a uuid and a file URL. The level (0 = original asked for) is kept; the picture is kept as given.
 */
package com.tencent;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {

    private String path;
    private int level;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    @Override
    boolean upload() {
        if (!images.isEmpty()) return true;
        if (!exists(path)) return false;
        String uuid = uuid();
        images.add(new TIMImage(TIMImageType.Thumb, uuid + "_thumb", path));
        images.add(new TIMImage(TIMImageType.Original, uuid, path));
        return true;
    }
}
