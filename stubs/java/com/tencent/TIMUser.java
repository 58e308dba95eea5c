// Stand-in for the Tencent IM SDK 2.x (not served): the account that logs in.
package com.tencent;

public class TIMUser {
    private String identifier;

    /** The stand-in has a single account type and app. */
    public void setAccountType(String accountType) { }

    public void setAppIdAt3rd(String appIdAt3rd) { }

    public void setIdentifier(String identifier) { this.identifier = identifier; }

    public String getIdentifier() { return identifier; }
}
