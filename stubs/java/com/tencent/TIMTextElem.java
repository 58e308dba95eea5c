// Stand-in for the Tencent IM SDK 2.x (not served): a text element.
package com.tencent;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
