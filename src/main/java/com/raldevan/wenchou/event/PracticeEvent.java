/*
 * Carries counters for views, comments, likes, answers and related items, keyed to a target given
 * either as platId or as cuid. Instances come from create or the constructor, and the counters are
 * filled through setters that return the same object, so calls can be chained. Counters not set
 * stay at 0. toString renders all the counters and both ids in one line.
 */
package com.raldevan.wenchou.event;

/**
 * 记录事件
 */
public class PracticeEvent {

    private String platId;
    private String cuid;
    private int viewNum; // 浏览量
    private int commentNum;// 评论
    private int upNum;// 点赞
    private int answerNum;//问答
    private int aboutNum; // 相关推荐

    @Override
    public String toString() {
        // The printed labels do not all match the field names: commentNum prints as pinlunNum,
        // aboutNum as aboutNUm and platId as platid.
        final StringBuffer sb = new StringBuffer("PracticeEventBean{");
        sb.append("viewNum=").append(viewNum);
        sb.append(", pinlunNum=").append(commentNum);
        sb.append(", upNum=").append(upNum);
        sb.append(", answerNum=").append(answerNum);
        sb.append(", aboutNUm=").append(aboutNum);
        sb.append(", platid='").append(platId).append('\'');
        sb.append(", cuid='").append(cuid).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Only one of platId and cuid is set, and the other stays null. For example,
     * PracticeEvent("42", true) makes getPlatId return 42 and getCuid return null.
     */
    public PracticeEvent(String idv, boolean isPlatId) {
        if (isPlatId) {
            platId = idv;
        } else {
            cuid = idv;
        }
    }

    /**
     * @param idv      值
     * @param isPlatId 为 true 时 idv 作为 platId，否则作为 cuid
     */
    public static PracticeEvent create(String idv, boolean isPlatId) {
        return new PracticeEvent(idv, isPlatId);
    }

    public int getAboutNum() {
        return aboutNum;
    }

    /**
     * Returns this so setters chain, for example create(id, true).setViewNum(3).setUpNum(1).
     */
    public PracticeEvent setAboutNum(int aboutNUm) {
        this.aboutNum = aboutNUm;
        return this;
    }

    public String getPlatId() {
        return platId;
    }

    public String getCuid() {
        return cuid;
    }

    public int getViewNum() {
        return viewNum;
    }

    public PracticeEvent setViewNum(int viewNum) {
        this.viewNum = viewNum;
        return this;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public PracticeEvent setCommentNum(int commentNum) {
        this.commentNum = commentNum;
        return this;
    }

    public int getUpNum() {
        return upNum;
    }

    public PracticeEvent setUpNum(int upNum) {
        this.upNum = upNum;
        return this;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public PracticeEvent setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
        return this;
    }

}
