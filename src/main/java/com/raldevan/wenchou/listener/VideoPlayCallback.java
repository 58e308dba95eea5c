package com.raldevan.wenchou.listener;

/**
 * 播放器事件回调（传给播放器的 setStandardVideoAllCallBack）。
 * 每个方法默认什么也不做，调用方只覆写关心的事件；url 是当前播放地址，objects 是播放器附带的参数。
 */
public class VideoPlayCallback implements ijkvideoplayer.listener.StandardVideoAllCallBack {

    /** 准备完成，开始播放 */
    public void onPrepared(String url, Object... objects) {
    }

    /** 播放完毕 */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** 播放出错 */
    public void onPlayError(String url, Object... objects) {
    }

    /** 点了开始按钮 */
    public void onClickStartIcon(String url, Object... objects) {
    }

    /** 出错状态下点了开始按钮 */
    public void onClickStartError(String url, Object... objects) {
    }

    /** 暂停后点了继续 */
    public void onClickResume(String url, Object... objects) {
    }

    /** 点了封面开始播放 */
    public void onClickStartThumb(String url, Object... objects) {
    }

    /** 进入全屏 */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** 退出全屏 */
    public void onQuitFullscreen(String url, Object... objects) {
    }

    /** 播放进度：progress 为百分比，position 为毫秒位置 */
    public void onProgressChanged(int progress, long position) {
    }
}
