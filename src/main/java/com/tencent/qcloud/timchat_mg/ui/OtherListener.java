package com.tencent.qcloud.timchat_mg.ui;

interface OtherListener {
    public void back(int position);
    public void selectOtherFragment(int position);
    public void setResult();
    /**
     * Passes the chosen group's name and id, and the index of the fragment that takes them.
     */
    public void setSelectedGroup(int fragmentIndex,String groupName,String groupId);
}
