package com.tencent.qcloud.timchat_mg.ui;

interface OtherListener {
    public void back(int position);
    public void selectOtherFragment(int position);
    public void setResult();
    /**
     * Passes the chosen group's rid, title and address in one call.
     */
    public void setSelectedGroup(int rid,String title,String address);
}
