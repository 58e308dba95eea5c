// Stand-in for the Tencent IM SDK 2.x (not served): a custom (command) element.
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public void setData(byte[] data) { this.data = data; }

    public byte[] getData() { return data; }
}
