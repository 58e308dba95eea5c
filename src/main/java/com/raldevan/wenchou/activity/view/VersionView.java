/*
 * Callbacks that show version information and set up the small icons.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.VersionDate;

public interface VersionView {
    void showVersion(VersionDate.BodyBean bodyBean);

    /**
     * 初始化小图标
     */
    void initImageSelector();
}
