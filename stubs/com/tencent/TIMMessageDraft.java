/*
 * Stand-in for the Tencent IM SDK's TIMMessageDraft (the SDK is not served by any registry): the
 * unsent elements of a conversation and when they were saved.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {

    private final List<TIMElem> elems = new ArrayList<>();
    long timestamp;

    public void addElem(TIMElem elem) {
        elems.add(elem);
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
