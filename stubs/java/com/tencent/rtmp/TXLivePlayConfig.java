// Stand-in for the Tencent LiteAV SDK (not served): player settings, kept as given.
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime;
    float minAutoAdjustCacheTime;
    float maxAutoAdjustCacheTime;
    String cacheFolderPath;
    int maxCacheItems;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    Map<String, String> headers;

    public void setAutoAdjustCacheTime(boolean b) { autoAdjustCacheTime = b; }

    public void setMinAutoAdjustCacheTime(float t) { minAutoAdjustCacheTime = t; }

    public void setMaxAutoAdjustCacheTime(float t) { maxAutoAdjustCacheTime = t; }

    public void setCacheFolderPath(String path) { cacheFolderPath = path; }

    public void setMaxCacheItems(int n) { maxCacheItems = n; }

    public void setConnectRetryCount(int n) { connectRetryCount = n; }

    public void setConnectRetryInterval(int n) { connectRetryInterval = n; }

    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
}
