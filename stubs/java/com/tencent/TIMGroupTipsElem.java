// Stand-in for the Tencent IM SDK 2.x (not served): a group notice element; the stand-in sends
// one to the group when a member joins.
package com.tencent;

public class TIMGroupTipsElem extends TIMElem {
    TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }
}
