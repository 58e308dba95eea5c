/*
 * Plain user record whose id, nickname and head picture are set at construction, plus two mutable
 * flags, checked and linking. The fields are public, so the getters and setters are optional
 * routes to the same state.
 */
package com.raldevan.wenchou.activity.live.b.b;

public class SimpleUserInfo {
    public String userId;
    public String nickname;
    public String headPic;

    public boolean checked;
    public boolean linking;

    /**
     * checked and linking start false, the Java default.
     */
    public SimpleUserInfo(String userId, String nickname, String headpic){
        this.userId = userId;
        this.nickname = nickname;
        this.headPic = headpic;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLinking(boolean linking) {
        this.linking = linking;
    }

    @Override
    public String toString() {
        // Prints every field verbatim, with null fields shown as "null".
        final StringBuffer sb = new StringBuffer("SimpleUserInfo{");
        sb.append("userid='").append(userId).append('\'');
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", headpic='").append(headPic).append('\'');
        sb.append(", isChecked=").append(checked);
        sb.append(", isLincking=").append(linking);
        sb.append('}');
        return sb.toString();
    }
}
