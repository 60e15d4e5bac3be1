package com.lorvoria.circle;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvoria.circle.customview.CircleMovementMethod;
import com.lorvoria.netconfig.OAApi;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.testing.Session;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Random;

import server.StubServer;

/** What the circle tests share: pictures, posts in the server's data, other users' calls, touches on comment text. */
final class CircleTesting {

    private CircleTesting() {
    }

    /**
     * The device's media store as far as the camera intent needs it: Android hands a file:// output
     * of an app targeting SDK 28 to the media scanner, which answers with the file's own Uri here.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /** A photo of noise, w x h, as PNG. */
    static File photo(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Random r = new Random(name.hashCode());
        for (int y = 0; y < h; y += 4) {
            for (int x = 0; x < w; x += 4) {
                b.setPixel(x, y, Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
            }
        }
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A post by the user, as the server holds one made earlier; returns its id. */
    static String post(String uid, String text) {
        JsonObject post = new JsonObject();
        post.addProperty("uid", uid);
        post.addProperty("text", text);
        post.addProperty("time", "2019-05-01 08:00:00");
        post.add("img", new JsonArray());
        return StubServer.state().insert("circle_posts", "id", post).get("id").getAsString();
    }

    /** The app's server interface, for what other users do meanwhile. */
    static OAApi api() {
        return RetrofitHelper.getOAApi();
    }

    /**
     * Taps (or long-presses) the text inside a comment TextView. Robolectric measures no glyphs,
     * so no touch point lands on a span: this does what CircleMovementMethod does for a touch on
     * the span that holds the text (a tap clicks it; a long press makes it the touched span and
     * calls the method's long-click listener).
     */
    static void touch(TextView view, String text, boolean longPress) throws Exception {
        Spanned shown = (Spanned) view.getText();
        int at = shown.toString().indexOf(text);
        ClickableSpan span = shown.getSpans(at, at + text.length(), ClickableSpan.class)[0];
        if (!longPress) {
            span.onClick(view);
            return;
        }
        CircleMovementMethod method = (CircleMovementMethod) view.getMovementMethod();
        method.currClickSpan = span;
        Field listener = CircleMovementMethod.class.getDeclaredField("onLongClickListener");
        listener.setAccessible(true);
        ((CircleMovementMethod.OnLongClickListener) listener.get(method)).longClick();
    }

    /** Pulls up for the next page once the layout is idle again, as a user scrolling to the end. */
    static void loadMore(SmartRefreshLayout layout) throws Exception {
        if (!Session.await(() -> layout.getState() == RefreshState.None) || !layout.autoLoadMore()) {
            throw new AssertionError("cannot load more in state " + layout.getState());
        }
    }

    /** The popup window shown last (comment box, copy/delete menu). */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the text into the comment box shown last and presses its send button. */
    static void sendComment(String text) {
        ViewGroup box = (ViewGroup) popup().getContentView();
        ((EditText) box.getChildAt(0)).setText(text);
        box.getChildAt(1).performClick();
    }

    /** Clicks the entry with the text in the menu shown last. */
    static void menu(String item) {
        ViewGroup list = (ViewGroup) popup().getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (item.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + item);
    }

    /** Clicks the view showing the text under root, or its nearest clickable parent. */
    static void click(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The first view under root whose text is the given one. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
