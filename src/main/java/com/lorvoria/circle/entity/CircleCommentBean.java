/*
 * Holds one comment as plain state: the commenter and the person replied to as string maps, the
 * text, and whether the comment has replies.
 */
package com.lorvoria.circle.entity;

import java.util.Map;

public class CircleCommentBean {

    //当前评论人
    private Map<String,String> currPerson;
    //被回复的人（没有则为空）
    private Map<String,String> replayPerson;
    //评论内容
    private String content;
    //此评论是否有回复（true有，false没有）
    private boolean ishasReply;

    /**
     * Boolean getter for the reply flag; it returns false until setIshasReply is called.
     */
    public boolean ishasReply() {
        return ishasReply;
    }

    public void setIshasReply(boolean ishasReply) {
        this.ishasReply = ishasReply;
    }

    public Map<String, String> getCurrPerson() {
        return currPerson;
    }

    public void setCurrPerson(Map<String, String> currPerson) {
        this.currPerson = currPerson;
    }

    public Map<String, String> getReplayPerson() {
        return replayPerson;
    }

    public void setReplayPerson(Map<String, String> replayPerson) {
        this.replayPerson = replayPerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
