// Stand-in for the Tencent IM SDK 2.x (not served): told of the messages that reach this user.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the message from reaching the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
