package com.raldevan.wenchou.bean;

/**
 * One coin drop of the water view: its amount and id.
 */
public class Water {
    private Double number;
    private String suId;

    public Water(Double number, String suId) {
        this.number = number;
        this.suId = suId;
    }

    public Double getNumber() {
        return number;
    }

    public String getSuId() {
        return suId;
    }
}
