/*
 * Posts a status-bar notification whose custom RemoteViews body carries the given title and
 * content. sendNotification writes the texts into the shared views; on Android 8.0 and later it
 * registers the high-importance channel and builds with Notification.Builder on that channel, and
 * on earlier versions it builds with NotificationCompat.Builder. Either result goes to the
 * NotificationManager, which is fetched once and then reused.
 */
package com.lorvoria.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.lorvoria.R;

public class NotificationUtils extends ContextWrapper {
    private NotificationManager manager;
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    /**
     * Built once per instance and reused by every notification this instance sends, so each send
     * overwrites its texts.
     */
    private RemoteViews views;

    public NotificationUtils(Context base) {
        super(base);
        views = new RemoteViews(getPackageName(), R.layout.notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    /**
     * 获取通知管理者对象
     *
     * @return
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * android 8.0以上的通知
     *
     * @param title   通知的标题
     * @param content 通知的内容
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content) {
        // Uses the static channel id, so that channel must already exist, which sendNotification
        // makes sure of.
        return new Notification.Builder(getApplicationContext(), id).setContent(views)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.logo_mg) // 设置状态栏显示的icon
                .setAutoCancel(true);
    }

    /**
     * android 8.0以下的通知（不包括8.0）
     *
     * @param title   通知的标题
     * @param content 通知的内容
     * @return
     */
    public NotificationCompat.Builder getNotification_25(String title, String content) {
        return new NotificationCompat.Builder(getApplicationContext())
                .setContent(views)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.logo_mg) // 设置状态栏显示的icon
                .setAutoCancel(true);
    }

    /**
     * 发送通知的方法
     *
     * @param title   通知的标题
     * @param content 通知的内容
     * @param id 通知的ID
     */
    public void sendNotification(String title, String content, int id) {
        // Inside this method the int id parameter shadows the static channel id; notify uses the
        // int, and a later send with the same int replaces the earlier notification.
        if (views != null) {
            views.setTextViewText(R.id.title, title);
            views.setTextViewText(R.id.text, content);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification notification = getChannelNotification(title, content).build();
            getManager().notify(id, notification);
        } else {
            Notification notification = getNotification_25(title, content).build();
            getManager().notify(id, notification);
        }
    }
}
