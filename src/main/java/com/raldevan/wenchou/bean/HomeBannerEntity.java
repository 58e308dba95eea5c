package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Banner list of the home page (body).
 */
public class HomeBannerEntity {
    private List<BodyEntity> body;

    public List<BodyEntity> getBody() {
        return body;
    }

    public static class BodyEntity {
    }
}
