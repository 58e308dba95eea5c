/*
 * Holds one int status code, set in the constructor and read-only afterwards.
 */
package com.raldevan.wenchou.event;

public class StatusCode {
    private int code;

    public int getCode() {
        return code;
    }

    public StatusCode(int code) {
        this.code = code;
    }
}
