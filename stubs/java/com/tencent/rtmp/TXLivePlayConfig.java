// Stand-in for the Tencent LiteAV SDK (not served): player settings; the stand-in uses none of them.
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean b) { }

    public void setMinAutoAdjustCacheTime(float t) { }

    public void setMaxAutoAdjustCacheTime(float t) { }

    public void setCacheFolderPath(String path) { }

    public void setMaxCacheItems(int n) { }

    public void setConnectRetryCount(int n) { }

    public void setConnectRetryInterval(int n) { }

    public void setHeaders(Map<String, String> headers) { }
}
