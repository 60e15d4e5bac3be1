/*
 * Public-field holder for a voice upload response: a state string and a nested ListBean carrying
 * result text, err_no and err_msg.
 */
package com.tencent.qcloud.timchat_mg.model;

public class VoiceInfo {
    public String state

            ;
    public ListBean list;

    public static class ListBean {

        public String sn;
        public String corpus_no;
        public String result;
        public int err_no;
        public String err_msg;
    }
}
