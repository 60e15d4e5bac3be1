package com.lorvoria.home.entity;

import java.io.Serializable;
import java.util.Map;

/** Reply of OAApi.getMainTagData (jsonp.php?mod=zxjb). */
public class MainTagBean implements Serializable {
    public String czyzAll;
    public String jggzAll;
    public String sfgzAll;
    public String swglAll;
    public String xcgzAll;
    public String zzgzAll;
    /** Unread items per module, by the module's name (公告栏, 会议资讯, ...). */
    public Map<String, String> unread;
}
