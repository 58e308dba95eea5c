// Small replacement for CheckVersionLib v2 (not served): the download notification's texts.
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {
    int icon;
    String ticker;
    String contentTitle;
    String contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    /** The notification is silent. */
    public NotificationBuilder setRingtone(boolean ringtone) { return this; }

    public NotificationBuilder setIcon(int icon) { this.icon = icon; return this; }

    public NotificationBuilder setTicker(String ticker) { this.ticker = ticker; return this; }

    public NotificationBuilder setContentTitle(String title) { this.contentTitle = title; return this; }

    public NotificationBuilder setContentText(String text) { this.contentText = text; return this; }
}
