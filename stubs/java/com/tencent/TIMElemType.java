// Stand-in for the Tencent IM SDK 2.x (not served): message element kinds.
package com.tencent;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, Face, GroupTips, GroupSystem
}
