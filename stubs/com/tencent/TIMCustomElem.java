/*
 * Stand-in for the Tencent IM SDK's TIMCustomElem (the SDK is not served by any registry): an
 * element of application data with an optional description.
 */
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;
    private String desc;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
