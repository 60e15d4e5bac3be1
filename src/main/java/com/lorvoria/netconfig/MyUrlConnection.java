package com.lorvoria.netconfig;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;

/**
 * URLs and "mod" values of the IM screens' okhttputils calls, and the other fixed addresses of
 * the app's own servers, all built from the app's settings (string resources server_url and
 * opinion_server_url).
 */
public class MyUrlConnection {

    private static final String SERVER = RetrofitHelper.getServerUrl();

    /** Calls that carry the "token" and "uid" headers. */
    public static final String tokenUrl = SERVER + "im_token.php";
    /** System messages, meetings of a group, sign-in, push to members. */
    public static final String systemMessagURL = SERVER + "im_jsonp.php";
    /** A user's organisation profile (?mod=tz_dic&username=). */
    public static final String getUserProfile = SERVER + "im_user.php";
    /** The three-level organisation tree as a script ("var ...=[...]"). */
    public static final String zzjgUrl = SERVER + "zzjg.js";
    /** Chat files above the IM size limit. */
    public static final String bigFileUrl = SERVER + "z_new.php?op=imBigFile";
    /** The public-opinion reporting service. */
    public static final String opinionUrl = BaseApplication.getContext().getString(R.string.opinion_server_url);

    public static final String isHaveMeet = "isHaveMeet";
    public static final String getMeetingsList = "getMeetingsList";
    public static final String qiandao = "qiandao";
    public static final String putMessage = "putMessage";
    public static final String getLxr = "getLxr";
    public static final String searchFriendUrl = "searchFriend";
    public static final String setMeetingInfo = "setMeetingInfo";
    public static final String getEmail = "getEmail";
    public static final String dcMeetMessage = "dcMeetMessage";
}
