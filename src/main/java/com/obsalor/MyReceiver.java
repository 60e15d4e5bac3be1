/*
 * Turns JPush broadcasts into app-side notifications and navigation. onReceive dispatches on the
 * intent action. Pushed messages and notifications go to refreshMark, which parses the JSON
 * extras, tags an in-process "receive" broadcast with a "from" code and, on Android O and above,
 * posts a local notification through setNotification. That notification's tap sends a "click_JGGZ"
 * broadcast back to this receiver, carrying the push's "type" and "txt" values.
 * setNotificationClick then routes on the type to an open* helper. Each helper checks the login
 * state held in UserInfo, the "uid" preference and the TIMManager login user, then either builds
 * an activity back stack directly or starts the app's launch intent with a bundle naming the
 * destination.
 */
package com.obsalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.meizu.cloud.pushsdk.pushtracer.utils.Logger;
import com.lorvoria.R;
import com.lorvoria.circle.view.CommentListActivity;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.view.activity.CommentActivity;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.activity.NewsCenterActivity;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.login.view.SplashActivity;
import com.lorvoria.util.ActivityContainer;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.TIMManager;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.utils.HomeDataUtils;
import com.utils.SystemUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the JPush actions and the custom "click_JGGZ" action. It sends that custom action to
 * itself from the notifications it posts, so posting and tap handling form one loop inside this
 * class.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Only read by onClickReceiver to cancel notification id 1, so it must be set before that path
     * runs. setNotification declares its own local manager of the same name, so posting
     * notifications there leaves this field untouched.
     */
    public static NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch except connection change, click_JGGZ and the unhandled case reads values
        // from this bundle, so those JPush actions are expected to carry extras.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only logged; nothing in this class stores it.
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
            Logger.d(TAG, "JPush 用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // getInt returns 0 when the message carries no notification id, so all such custom
            // messages share id 0 when setNotification posts them.
            int notifictionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            // Custom messages and notifications take the same path, and refreshMark does nothing
            // unless both title and alert are non-empty.
            refreshMark(context, bundle, notifictionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifictionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifictionId);
            refreshMark(context, bundle, notifictionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Only logged. Taps on the notifications this class builds come back as "click_JGGZ",
            // not through this action.
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else if ("click_JGGZ".equals(intent.getAction())) {
            // type and text are the push's "type" and "txt" values, which setNotification copied
            // onto the content intent.
            String type = intent.getStringExtra("type");
            String text = intent.getStringExtra("text");
            Log.w(TAG, "点击通知栏");
            setNotificationClick(type, text, context);
        } else {
            // Any other action is logged and otherwise ignored.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Routes a notification tap by its type string. A null or unrecognised type matches no branch,
     * because each comparison calls equals on the constant, so nothing is opened.
     */
    private void setNotificationClick(String type, String text, Context context) {
        // Only the type "1" branch uses this intent directly; the discuss and praise branch passes
        // it to openCircleNotify, which retargets it to HomeActivity.
        Intent intent = new Intent();
        if ("1".equals(type)) {
            if ("1".equals(type)) {
                // For type "1", HomeActivity is opened with a "notify" bundle whose "type" is "1".
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                intent.setClass(context,
                        HomeActivity.class);
                intent.putExtra("notify", bundle);
                // The context here belongs to a receiver, not an Activity. startActivity from such
                // a context needs FLAG_ACTIVITY_NEW_TASK, or the platform throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("tz_msg".equals(type)) {
                Bundle bundle = new Bundle();
                intent.setClass(context,
                        HomeActivity.class);
                bundle.putString("goto", "group");
                intent.putExtra("notify", bundle);
                context.startActivity(intent);
            } else {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                Bundle bun = new Bundle();
                bun.putString("goto", "group");
                launchIntent.putExtra("notify", bun);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntent);
            }
        } else if ("article_tzgg".equals(type)) {
            // text is read as "aid,catid", but only the aid goes on. For example, "42,7" calls
            // gotoActivity with aid "42", an empty catid and position 0.
            if (!TextUtils.isEmpty(text)) {
                String[] s = text.split(",");
                String aid;
                String catid;
                aid = s[0];
                catid = s.length > 1 ? s[1] : "";
                gotoActivity(context, aid, "", "advice", "机关工作", "公告栏", 0);
            } else {
                // Without text, the literal "tzgg" is passed as the aid, with the same titles and
                // position 0.
                gotoActivity(context, "tzgg", "", "advice", "机关工作", "公告栏", 0);
            }
        } else if ("tz_msg".equals(type)) {
            openNotify(context);
        } else if ("discuss".equals(type) || "praise".equals(type)) {
            // Discuss and praise taps share one handler, and text is the item id taken from "txt".
            openCircleNotify(intent, context, text);
        } else if ("shfw_discuss".equals(type)) {
            // Comment taps judge login from the stored "uid" preference instead of UserInfo.
            openCommentNotify(context, text);
        } else if ("train".equals(type) ||
                "meeting".equals(type) || "sqmy_cn".equals(type)) {
            // Three types share the news-center route.
            openNewsCenterNotify(context, text);
        } else if ("article".equals(type)) {
            // text must hold "aid,catid"; openRecommendOrSociety does nothing without a comma.
            openRecommendOrSociety(context, text);
        } else if ("new_msg".equals(type)) {
            openNewsMessage(context, text);
        } else if ("dyxxtb".equals(type)) {
            // Opens the office work screen with the home page data at index 1.
            openInfomNotify(context, text);
        }
    }

    /**
     * Builds the local notification on Android O and above. The annotation and the runtime check
     * match the guard in refreshMark, which is its only caller here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setNotification(Context context, int notificationId, String title, String alert, String extras) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Writes "isFingerPass" as true every time a notification is posted, before anything
            // else is done.
            SharedPreferencesUtils.setParam(context, "isFingerPass", true);
            Intent intent = new Intent();
            Map<String, String> extrasMap = new HashMap<>();
            try {
                // If extras is null or not a JSON object, the exception is caught, the map stays
                // empty, and the launch-intent fallback below is used.
                JSONObject object = new JSONObject(extras);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString turns non-string values into text. For example,
                    // {"type":1,"txt":"88"} gives type "1" and txt "88".
                    extrasMap.put(key, object.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (extrasMap != null && extrasMap.keySet().size() > 0) {
                // Type "1" gets no "text" extra, so setNotificationClick receives null text for
                // it.
                if ("1".equals(extrasMap.get("type"))) {
                    if (extrasMap.get("type").equals("1")) {
                        intent.setClass(context, MyReceiver.class);
                        intent.putExtra("type", "1");
                        intent.setAction("click_JGGZ");
                    } else if (extrasMap.get("type").equals("tz_msg")) {
                        intent.setClass(context, MyReceiver.class);
                        intent.putExtra("type", extrasMap.get("type"));
                        intent.putExtra("text", "goto");
                        intent.setAction("click_JGGZ");
                    } else {
                        intent.setClass(context, MyReceiver.class);
                        intent.putExtra("type", extrasMap.get("type"));
                        intent.putExtra("text", "goto");
                        intent.setAction("click_JGGZ");
                    }
                } else if ("shfw_discuss".equals(extrasMap.get("type"))) {
                    intent.setClass(context, MyReceiver.class);
                    intent.putExtra("type", extrasMap.get("type"));
                    intent.putExtra("text", extrasMap.get("txt"));
                    intent.setAction("click_JGGZ");
                } else if ("discuss".equals(extrasMap.get("type")) || "praise".equals(extrasMap.get("type"))) {
                    intent.setClass(context, MyReceiver.class);
                    intent.putExtra("type", extrasMap.get("type"));
                    intent.putExtra("text", extrasMap.get("txt"));
                    intent.setAction("click_JGGZ");
                } else {
                    intent.setClass(context, MyReceiver.class);
                    intent.putExtra("type", extrasMap.get("type"));
                    intent.putExtra("text", extrasMap.get("txt"));
                    intent.setAction("click_JGGZ");
                }
            } else {
                // With no extras there is no type to route on, so the tap simply launches the app.
                intent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            // No local notification is posted for "tz_msg". Below O, refreshMark also clears
            // JPush's own notification for that type, so tz_msg produces no visible notification
            // from this class on either path.
            if (!"tz_msg".equals(extrasMap.get("type"))) {
                // A broadcast PendingIntent pairs with the "click_JGGZ" intent and an activity
                // PendingIntent pairs with the launch intent, matching how the intent was built
                // above. The random request code keeps each notification's PendingIntent distinct.
                // Without it, FLAG_UPDATE_CURRENT would overwrite the extras of earlier
                // notifications whose intents compare equal.
                PendingIntent pendingIntent = extrasMap.keySet().size() > 0
                        ? PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        : PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Called on every post. Creating a channel whose id already exists keeps the
                // existing channel instead of adding a second one.
                NotificationChannel channel = new NotificationChannel("channel_mgej", "channel_name_mgej", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
                Notification build = new Notification.Builder(context.getApplicationContext(), "channel_mgej")
                        .setContentTitle(TextUtils.isEmpty(title) ? "" : title)
                        .setContentText(TextUtils.isEmpty(alert) ? "" : alert)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.jpush_notification_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.jpush_notification_icon))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build();

                // Posting with an id already shown replaces that notification, so pushes that
                // share an id, such as 0 from custom messages, replace one another.
                manager.notify(notificationId, build);
            }
        }

    }

    /**
     * Picks a route from whether the process is reported alive, then from the UserInfo uid and
     * token, then from the TIMManager login user.
     */
    private void openInfomNotify(Context context, String text) {
        boolean isRuning = SystemUtils.isAppAlive(context, "com.lorvoria");
        if (isRuning) {
            // An empty uid or token sends the user to SplashActivity instead of the target screen.
            if (TextUtils.isEmpty(UserInfo.getInstance().getUid()) || TextUtils.isEmpty(UserInfo.getInstance().getToken())) {
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Log.i("NotificationReceiver", "openNotify :the app process is alive");
                String loginUser = TIMManager.getInstance().getLoginUser();
                if (!TextUtils.isEmpty(loginUser)) {
                    Intent intent0 = new Intent(context, HomeActivity.class);
                    intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Uses the list at index 1 of the home page data. The cast needs the list's
                    // runtime class to implement Serializable, or it throws ClassCastException.
                    List<HomeTagBean.DataBean> datas = HomeDataUtils.getHomePageData().get(1).listData;

                    Intent intent = new Intent(context, OfficeWorkActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("datas", (Serializable) datas);
                    bundle2.putString("type", "党员信息填报");
                    bundle2.putString("title", "组织工作");
                    intent.putExtras(bundle2);

                    // The first intent carries FLAG_ACTIVITY_NEW_TASK and the second is stacked in
                    // the same task, so Back from OfficeWorkActivity returns to HomeActivity.
                    context.startActivities(new Intent[]{intent0, intent});
                } else {
                    // If the TIMManager user is empty, the app is launched with goto "info_fill"
                    // in the "notify" bundle, leaving the launch activity to reach the screen.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");

                    Bundle bun = new Bundle();
                    bun.putString("goto", "info_fill");
                    launchIntent.putExtra("notify", bun);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(launchIntent);
                }
            }

        } else {
            // When the process is not alive, OfficeWorkActivity opens alone with no HomeActivity
            // beneath it, and login is not checked on this path.
            Intent intent = new Intent();
            List<HomeTagBean.DataBean> datas = HomeDataUtils.getHomePageData().get(1).listData;
            intent.setClass(context, OfficeWorkActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("datas", (Serializable) datas);
            bundle2.putString("type", "党员信息填报");
            bundle2.putString("title", "组织工作");
            intent.putExtras(bundle2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * NewApi is suppressed because setNotification requires API 26 and is only called inside the
     * SDK check below.
     */
    @SuppressLint("NewApi")
    private void refreshMark(Context context, Bundle bundle, int msgID) {
        // A local "receive" broadcast whose optional "from" code marks the push type: 1 for type
        // "1", 2 for "2", 3 for discuss or praise.
        Intent intentBroadcast = new Intent("receive");
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        // Pushes with an empty title or alert are ignored entirely: nothing is posted, cleared or
        // broadcast.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(alert)) {
            Logger.d(TAG, " title : " + title);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String type = "";
            try {
                Map<String, String> extrasMap = new HashMap<>();
                // The extras are parsed here and again inside setNotification. A parse failure
                // jumps to the catch, which skips both the notification and the broadcast.
                JSONObject object = new JSONObject(extras);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extrasMap.put(key, object.getString(key));
                }
                if (extrasMap != null && extrasMap.keySet().size() > 0) {
                    // If a non-empty extras object has no "type" key, this call throws, and the
                    // catch then skips the notification and the broadcast. For example,
                    // {"type":"praise"} falls through to the third test and sets from = 3.
                    if (extrasMap.get("type").equals("1")) {
                        intentBroadcast.putExtra("from", 1);
                    } else if (extrasMap.get("type").equals("2")) {
                        intentBroadcast.putExtra("from", 2);
                    } else if ("discuss".equals(extrasMap.get("type")) || "praise".equals(extrasMap.get("type"))) {
                        intentBroadcast.putExtra("from", 3);
                    }
                    // type stays "" when extras is an empty object, so the tz_msg check below
                    // fails.
                    type = extrasMap.get("type");
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if ("tz_msg".equals(type)) {
                        // Below O only tz_msg pushes are handled, by removing the notification
                        // JPush showed under msgID; other types keep JPush's own notification.
                        JPushInterface.clearNotificationById(context, msgID);
                    }
                } else {
                    setNotification(context, msgID, title, alert, extras);
                }
                // Sent after the notification step. A LocalBroadcastManager broadcast reaches only
                // receivers registered in this process, and when no type matched it goes out with
                // no "from" extra.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A one-shot receiver for "STATUS_BAR_COVER_CLICK_ACTION". It unregisters itself through the
     * application context after handling, so it must have been registered through that same
     * context or unregisterReceiver throws.
     */
    BroadcastReceiver onClickReceiver = new BroadcastReceiver() {
        private boolean flag = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("STATUS_BAR_COVER_CLICK_ACTION")) {
                // While SplashActivity.isExit is false, SplashActivity is brought up with
                // CLEAR_TOP, which clears any activities above an existing Splash instance.
                // Otherwise notification id 1 is cancelled through the static manager.
                if (!SplashActivity.isExit) {
                    Intent i = new Intent(context, SplashActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.getApplicationContext().startActivity(i);
                } else {
                    manager.cancel(1);
                }
                context.getApplicationContext().unregisterReceiver(onClickReceiver);
            }
        }
    };

    /**
     * Renders a bundle as debug text, one "\nkey:..., value:..." line per entry. It reads each
     * known JPush key with its matching getter and everything else as a string.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string adds no line, only a log entry.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // Each JSON entry becomes its own line under the same bundle key. For example,
                    // {"type":"1","txt":"9"} gives two lines ending "[type - 1]" and "[txt - 9]".
                    // Malformed JSON adds nothing and logs an error.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Opens the group screen. Without a uid and token it goes to SplashActivity, with both it
     * stacks two activities, and with a uid and token but no TIMManager user it goes through the
     * launch intent.
     */
    private void openNotify(Context context) {
        if (UserInfo.getInstance().getUid() == null || UserInfo.getInstance().getUid().equals("")
                || UserInfo.getInstance().getToken() == null || UserInfo.getInstance().getToken().equals("")) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Log.i("NotificationReceiver", "openNotify :the app process is alive");
            String loginUser = TIMManager.getInstance().getLoginUser();
            if (!TextUtils.isEmpty(loginUser)) {
                Bundle bundle = new Bundle();
                // SplashActivity sits at the bottom of this stack, under HomeActivity, and the
                // first intent carries the NEW_TASK flag that startActivities needs from a
                // receiver context.
                Intent intent0 = new Intent(context, SplashActivity.class);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent intent = new Intent(context, HomeActivity.class);
                // goto "group" inside the "notify" extra is the value the launch-intent branch
                // below also passes.
                bundle.putString("goto", "group");
                intent.putExtra("notify", bundle);
                context.startActivities(new Intent[]{intent0, intent});

            } else {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");

                Bundle bun = new Bundle();
                bun.putString("goto", "group");
                launchIntent.putExtra("notify", bun);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntent);
            }

        }
    }

    //调用圈子
    private void openCircleNotify(Intent intent, Context context, String text) {
        // Without a uid and token, the app is launched with the item id and goto "circle" in
        // "notify" rather than opening the comment list directly.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUid()) || TextUtils.isEmpty(UserInfo.getInstance().getToken())) {
            Bundle bundle = new Bundle();
            bundle.putString("id", text);
            bundle.putString("goto", "circle");
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
            launchIntent.putExtra("notify", bundle);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        } else {
            Log.i("NotificationReceiver", "openCircleNotify:the app process is alive");
            String loginUser = TIMManager.getInstance().getLoginUser();
            Log.e("腾讯云登录人", loginUser + "");
            // A non-empty TIMManager login user selects the direct path; otherwise the app goes
            // through the launch intent.
            if (!TextUtils.isEmpty(loginUser)) {
                Log.i("Circle_Jpush", "MyReceiver:isForeground==true");
                //代表是前台
                Intent intentBroadcast = new Intent("receive");
                intentBroadcast.putExtra("from", 4);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                //前台
                intent.setClass(context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent commentIntent = new Intent(context, CommentListActivity.class);
                commentIntent.putExtra("id", text);
                commentIntent.putExtra("setNoPush", "setNoPush");
                context.startActivities(new Intent[]{intent, commentIntent});
            } else {
                Log.i("Circle_Jpush", "MyReceiver:isForeground==false");
                Bundle bundle = new Bundle();
                bundle.putString("id", text);
                bundle.putString("setNoPush", "setNoPush");
                // The launch path carries the same "setNoPush" marker as the direct path, together
                // with goto "circle".
                bundle.putString("goto", "circle");
                //后台
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                launchIntent.putExtra("notify", bundle);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Log.i("Circle_Jpush", "MyReceiver:" + bundle);
                context.startActivity(launchIntent);

            }

        }
    }

    private void openCommentNotify(Context context, String text) {
        // The cast is valid because the default is a String. A missing or empty "uid" preference
        // counts as logged out.
        boolean login = !TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(context, "uid", ""));
        if (!login) {
            Bundle bundle = new Bundle();
            bundle.putString("id", text);
            bundle.putString("goto", "society_comment");
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
            launchIntent.putExtra("notify", bundle);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        } else {
            Log.i("NotificationReceiver", "openCircleNotify:the app process is alive");
            String loginUser = TIMManager.getInstance().getLoginUser();
            Log.e("腾讯云登录人", loginUser + "");
            if (!TextUtils.isEmpty(loginUser)) {
                Intent intent0 = new Intent(context, HomeActivity.class);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent intent = new Intent(context, CommentActivity.class);
                // The same id is passed under both keys that CommentActivity may read.
                intent.putExtra("shfw_id", text);
                intent.putExtra("articleId", text);
                context.startActivities(new Intent[]{intent0, intent});
            } else {
                Log.i("NotificationReceiver", "the app process is dead");
                Bundle bundle = new Bundle();
                bundle.putString("id", text);
                // goto "society_comment" in "notify" is the destination used on both launch-intent
                // paths of this method.
                bundle.putString("goto", "society_comment");
                //后台
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                launchIntent.putExtra("notify", bundle);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Log.i("Circle_Jpush", "MyReceiver:" + bundle);
                context.startActivity(launchIntent);

            }
        }
    }

    //调用学习中心
    private void openNewsCenterNotify(Context context, String text) {
        // Login is judged by the "uid" preference. Both fallback paths launch the app with an
        // empty "notify" bundle, so no destination is named and text is not forwarded.
        boolean login = !TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(context, "uid", ""));
        if (!login) {
            Bundle bundle = new Bundle();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
            launchIntent.putExtra("notify", bundle);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        } else {
            String loginUser = TIMManager.getInstance().getLoginUser();
            Log.e("腾讯云登录人", loginUser + "");
            if (!TextUtils.isEmpty(loginUser)) {
                Intent intent0 = new Intent(context, HomeActivity.class);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // NewsCenterActivity opens with no extras, above HomeActivity in a new task.
                Intent intent = new Intent(context, NewsCenterActivity.class);
                context.startActivities(new Intent[]{intent0, intent});
            } else {
                Bundle bundle = new Bundle();
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                launchIntent.putExtra("notify", bundle);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * Splits text into aid and catid. For example, "100,3" gives aid "100" and catid "3", which
     * with a logged-in TIMManager user calls gotoActivity with position 2. Text without a comma
     * opens nothing.
     */
    private void openRecommendOrSociety(Context context, String text) {
        String catid;
        String aid;
        if (!TextUtils.isEmpty(text) && text.contains(",")) {
            String[] s = text.split(",");
            aid = s[0];
            catid = s[1];
            // When logged out, the whole text, not the split parts, goes into "notify" with goto
            // "RecommendOrSociety".
            if (TextUtils.isEmpty(UserInfo.getInstance().getUid()) ||
                    TextUtils.isEmpty(UserInfo.getInstance().getToken())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", text);
                bundle.putString("goto", "RecommendOrSociety");
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                launchIntent.putExtra("notify", bundle);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntent);
            } else {
                Log.i("NotificationReceiver", "openCircleNotify:the app process is alive");
                String loginUser = TIMManager.getInstance().getLoginUser();
                Log.e("腾讯云登录人", loginUser + "");
                if (!TextUtils.isEmpty(loginUser)) {
                    Log.i("Circle_Jpush", "MyReceiver:isForeground==true");
                    // Each of these four catid values maps to fixed titles and a home data
                    // position for gotoActivity. Catid "21" opens the news center, and any other
                    // catid opens nothing.
                    if ("3".equals(catid) || "5".equals(catid) || "1070".equals(catid) || "6".equals(catid)) {
                        if ("3".equals(catid)) {
                            gotoActivity(context, aid, catid, "RecommendOrSociety", "宣传工作", "e家推荐", 2);
                        } else if ("5".equals(catid)) {
                            gotoActivity(context, aid, catid, "RecommendOrSociety", "参政议政工作", "议政大厅", 5);
                        } else if ("1070".equals(catid)) {
                            gotoActivity(context, aid, catid, "RecommendOrSociety", "机关工作", "会议资讯", 0);
                        } else if ("6".equals(catid)) {
                            gotoActivity(context, aid, catid, "RecommendOrSociety", "宣传工作", "刊物选编", 2);
                        }
                    } else if ("21".equals(catid)) {
                        Intent intent0 = new Intent(context, HomeActivity.class);
                        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Receives the unsplit text as "id" alongside the split aid and catid.
                        Intent intent = new Intent(context, NewsCenterActivity.class);
                        intent.putExtra("id", text);
                        intent.putExtra("aid", aid);
                        intent.putExtra("catid", catid);
                        context.startActivities(new Intent[]{intent0, intent});
                    }
                } else {
                    Log.i("Circle_Jpush", "MyReceiver:isForeground==false");
                    Bundle bundle = new Bundle();
                    bundle.putString("id", text);
                    bundle.putString("goto", "RecommendOrSociety");
                    // Unlike the logged-out branch, this launch bundle also carries catid
                    // separately.
                    bundle.putString("catid", catid);
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                    launchIntent.putExtra("notify", bundle);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(launchIntent);
                }
            }
        }
    }

    /**
     * Chooses a target from the activity that ActivityContainer reports as current. A matching
     * OfficeWorkActivity handles the item in place, HomeActivity is handed the request, and
     * anything else, including no activity, opens a new OfficeWorkActivity. No login check is made
     * here.
     */
    private void gotoActivity(Context context, String aid, String catid, String goto_value, String title, String type, int position) {
        Intent intent = new Intent();
        Activity activity = ActivityContainer.getInstance().currentActivity();
        if (activity != null && activity instanceof OfficeWorkActivity) {
            OfficeWorkActivity aty = (OfficeWorkActivity) activity;
            // Callers pass only literal titles, so title is never null. A different title, such as
            // "宣传工作" while the screen shows "机关工作", starts a fresh OfficeWorkActivity instead.
            if (title.equals(aty.getTextTitle())) {
                aty.setNotificationClick(type, aid);
            } else {
                // position selects which home page list to show. For example, catid "5" in
                // openRecommendOrSociety passes position 5, so index 5 of getHomePageData is used.
                List<HomeTagBean.DataBean> datas = HomeDataUtils.getHomePageData().get(position).listData;
                intent.setClass(context, OfficeWorkActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("datas", (Serializable) datas);
                bundle2.putString("type", type);
                bundle2.putString("title", title);
                bundle2.putString("aid", aid);
                intent.putExtras(bundle2);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (activity != null && activity instanceof HomeActivity) {
            HomeActivity aty = (HomeActivity) activity;
            // goto_value is forwarded with an empty third argument. It is "advice" from the
            // notice-board path and "RecommendOrSociety" from openRecommendOrSociety.
            aty.getgoActivity(aid, catid, "", goto_value);
        } else {
            List<HomeTagBean.DataBean> datas = HomeDataUtils.getHomePageData().get(position).listData;
            intent.setClass(context, OfficeWorkActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("datas", (Serializable) datas);
            bundle2.putString("type", type);
            bundle2.putString("title", title);
            bundle2.putString("aid", aid);
            intent.putExtras(bundle2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    private void openNewsMessage(Context context, String text) {
        // Uses the same "uid" preference test as the comment and news-center routes.
        boolean login = !TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(context, "uid", ""));
        if (!login) {
            Bundle bundle = new Bundle();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
            // Unlike the other helpers, the logged-out launch puts an empty bundle under
            // "news_message" instead of "notify".
            launchIntent.putExtra("news_message", bundle);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        } else {
            String loginUser = TIMManager.getInstance().getLoginUser();
            Log.e("腾讯云登录人", loginUser + "");
            if (!TextUtils.isEmpty(loginUser)) {
                Intent intent0 = new Intent(context, HomeActivity.class);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent intent = new Intent(context, NewsCenterActivity.class);
                // The message id travels as "news_id" here but as "id" in the launch bundle below.
                intent.putExtra("goto", "news_message");
                intent.putExtra("news_id", text);
                context.startActivities(new Intent[]{intent0, intent});
            } else {
                Bundle bundle = new Bundle();
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.lorvoria");
                bundle.putString("goto", "news_message");
                bundle.putString("id", text);
                launchIntent.putExtra("notify", bundle);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * Returns true only when className equals the fully qualified class name of the top activity
     * in the most recent task. For example, HomeActivity.class.getName() gives
     * "com.lorvoria.home.view.activity.HomeActivity". A null context or empty name returns false.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for a single task. On newer platform versions getRunningTasks reports only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

}
