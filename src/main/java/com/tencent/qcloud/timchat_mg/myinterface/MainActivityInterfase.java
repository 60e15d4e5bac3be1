package com.tencent.qcloud.timchat_mg.myinterface;

/**
 * 主界面与其中各页的接口。HomeActivity 和 TIMHomeFragment 只声明了这个类型的字段，没有调用任何方法。
 */
public interface MainActivityInterfase {
}
