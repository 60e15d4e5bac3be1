package com.lorvoria.home.entity;

import java.io.Serializable;

/** Reply of OAApi.getMainTagData (jsonp.php?mod=zxjb). */
public class MainTagBean implements Serializable {
    public String czyzAll;
    public String jggzAll;
    public String sfgzAll;
    public String swglAll;
    public String xcgzAll;
    public String zzgzAll;
}
