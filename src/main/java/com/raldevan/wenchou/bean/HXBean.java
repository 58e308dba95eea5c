package com.raldevan.wenchou.bean;

/**
 * An industry choice of the qualification form: its value and name.
 */
public class HXBean {
    private String tyval;
    private String tyname;

    public HXBean(String tyval, String tyname) {
        this.tyval = tyval;
        this.tyname = tyname;
    }

    public String getTyval() {
        return tyval;
    }

    public String getTyname() {
        return tyname;
    }
}
