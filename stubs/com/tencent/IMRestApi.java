/*
 * Part of the stand-in for the Tencent IM SDK (which no registry serves): the IM service's
 * server-side interface, through which the app's own server (here the server stand-in) creates a
 * group under its own id (at its start), adds a user to a group in the group owner's name, or sends
 * a message in a user's name. It works on the in-process service, on the main thread as the SDK's
 * callbacks do.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class IMRestApi {

    private IMRestApi() {
    }

    /** Creates a "Public" group under the given id, owned by owner with members, unless it exists. */
    public static void createGroup(String groupId, String name, String owner, List<String> members) {
        if (IMServer.S.group(groupId) == null) IMServer.S.createGroup(groupId, "Public", name, "", owner, members);
    }

    /** Adds identifier to the group; false when the group does not exist. */
    public static boolean addGroupMember(final String groupId, final String identifier) {
        final IMServer s = IMServer.S;
        final IMServer.Group g = s.group(groupId);
        if (g == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!g.members.containsKey(identifier)) s.join(g, identifier, g.owner);
            }
        });
        return true;
    }

    /** Sends msg in from's name to a user (C2C) or a group, as that user's own send would; 0 or an error code. */
    public static int sendMessage(String from, TIMConversationType type, String peer, TIMMessage msg) {
        IMServer s = IMServer.S;
        return s.send(s.conversation(from, type, peer), msg);
    }
}
