/*
 * Title row of the home list: the row flag goes to the parent class, while the id, name and
 * more-target values are fixed at construction and have getters only.
 */
package com.raldevan.wenchou.bean;

/**
 * Title row of a home category (name, id and the "more" target).
 */
public class HomePageTitleBean extends HomePageTransBean {
    private String cate_id;
    private String forword;
    private String cate_name;
    private String forword_img;

    public HomePageTitleBean(boolean title, String cate_id, String forword, String cate_name, String forword_img) {
        // isTitle reports whatever flag the caller passes; this subclass does not force it to
        // true.
        super(title);
        this.cate_id = cate_id;
        this.forword = forword;
        this.cate_name = cate_name;
        this.forword_img = forword_img;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getForword() {
        return forword;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getForword_img() {
        return forword_img;
    }
}
