// Small replacement for CheckVersionLib v2 (not served): an event posted on EventBus.
package com.allenliu.versionchecklib.v2.eventbus;

public class CommonEvent<T> {
    private int eventType;
    private T data;
    private boolean successful;

    public int getEventType() { return eventType; }

    public CommonEvent setEventType(int eventType) { this.eventType = eventType; return this; }

    public T getData() { return data; }

    public CommonEvent setData(T data) { this.data = data; return this; }

    public boolean isSuccessful() { return successful; }

    public CommonEvent setSuccessful(boolean successful) { this.successful = successful; return this; }
}
