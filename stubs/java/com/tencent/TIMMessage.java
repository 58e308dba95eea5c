// Stand-in for the Tencent IM SDK 2.x (not served): a message made of elements.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK message, it has no message id, timestamp or send status.
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<TIMElem>();
    private String sender = "";
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    public String getSender() { return sender; }

    public void setSender(String sender) { this.sender = sender; }

    public TIMConversation getConversation() { return conversation; }

    void setConversation(TIMConversation conversation) { this.conversation = conversation; }
}
