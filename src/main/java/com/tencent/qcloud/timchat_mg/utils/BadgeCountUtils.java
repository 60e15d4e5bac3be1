package com.tencent.qcloud.timchat_mg.utils;

import com.lorvoria.util.BadgeUtils;

/** The launcher-icon number of unread chat messages: BadgeUtils.setBadgeCount. */
public class BadgeCountUtils extends BadgeUtils {
}
