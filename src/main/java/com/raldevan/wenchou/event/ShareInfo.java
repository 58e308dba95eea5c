/*
 * Holds share settings: an enabled flag fixed at construction, plus a name, url and image set
 * afterwards. Only the flag can be read back, through isEnabled.
 */
package com.raldevan.wenchou.event;

public class ShareInfo {
    private boolean enabled;

    private String name;
    private String url;
    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String image;

    public void setImage(String image) {
        this.image = image;
    }


    public ShareInfo(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }


}
