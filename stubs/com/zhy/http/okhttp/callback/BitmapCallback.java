/*
 * Stand-in for okhttputils' BitmapCallback (com.zhy.http.okhttp.callback): the response body
 * decoded as an image.
 */
package com.zhy.http.okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        // A body that cannot be decoded reaches onError here; the library passes null to
        // onResponse instead.
        if (bitmap == null) {
            throw new IOException("response is not an image");
        }
        return bitmap;
    }
}
