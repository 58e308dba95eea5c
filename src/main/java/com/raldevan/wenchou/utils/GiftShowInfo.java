package com.raldevan.wenchou.utils;

/**
 * 礼物动画的一条：送礼人的昵称和头像、说明("送一个xx")、礼物内容(图片地址或编号)和数量。
 */
public class GiftShowInfo {
    private String nickname;
    private String avatarUrl;
    private String message;
    private String content;
    private int count;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
