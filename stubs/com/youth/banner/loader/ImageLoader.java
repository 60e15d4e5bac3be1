/*
 * Stand-in for Banner's ImageLoader (com.youth.banner.loader), which no registry serves: fills one
 * banner page. A String item (an image address) is shown by displayImage in an ImageView; any
 * other item by displayViewLayout in the page layout res/layout/banner_page.xml.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public void displayViewLayout(Context context, Object item, View layout) {
    }
}
