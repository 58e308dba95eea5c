// Small replacement for CheckVersionLib v2 (not served): an event posted on EventBus.
package com.allenliu.versionchecklib.v2.eventbus;

public class CommonEvent<T> {
    private int eventType;
    private T data;

    public int getEventType() { return eventType; }

    public T getData() { return data; }
}
