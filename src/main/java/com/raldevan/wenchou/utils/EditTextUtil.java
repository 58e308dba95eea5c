package com.raldevan.wenchou.utils;

import android.widget.EditText;

/**
 * 输入框取值
 */
public class EditTextUtil {

    /** 去掉首尾空白的输入内容 */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** 没有输入或只有空白 */
    public static boolean isEmpty(EditText editText) {
        return getText(editText).length() == 0;
    }
}
