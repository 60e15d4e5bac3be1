/*
 * Stand-in for the Tencent IM SDK's TIMGroupPendencyItem (the SDK is not served by any registry):
 * a request waiting for a group's decision. Groups here take members at once or not at all, so
 * none is ever pending.
 */
package com.tencent;

public class TIMGroupPendencyItem {
}
