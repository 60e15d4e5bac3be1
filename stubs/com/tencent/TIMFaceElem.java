/*
 * Stand-in for the Tencent IM SDK's TIMFaceElem (the SDK is not served by any registry): an
 * emoticon element: its index and optional data.
 */
package com.tencent;

public class TIMFaceElem extends TIMElem {

    private int index;
    private byte[] data;

    public TIMFaceElem() {
        super(TIMElemType.Face);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
