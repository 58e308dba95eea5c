/*
 * Mutable data record for one entry in the live message list; the message view holders read its
 * user id, nickname, role, avatar URL and gift URL.
 */
package com.raldevan.wenchou.activity.live.b.b;

public class LiveUserInfo {
    private String userId;
    private String nickname;
    /**
     * HostMessageViewHolder treats 0 as ordinary and any other value as a role shown in bold
     * italic.
     */
    private int role;
    private String avatarUrl;
    private boolean muted;
    private long timestamp;
    /**
     * Defaults to the empty string, which HostMessageViewHolder reads as no gift and so hides the
     * gift image.
     */
    private String giftUrl = "";

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
