/*
 * Holds one task as plain fields with setters, so a caller builds it one field at a time and then
 * reads it back through the getters; no value is checked when it is set. Apart from lastnum, which
 * is an int, every value is a string, so hnum or status must be compared as text or parsed by the
 * caller.
 */
package com.raldevan.wenchou.bean;

/**
 * One water-drop task of ogcoin/dutylist, filled by hand from the JSON.
 */
public class BlockDutyBean {
    private String decrtion;
    private String did;
    private String dname;
    private String hnum;
    private String ico;
    private int lastnum;
    private String sort;
    private String status;

    public String getDecrtion() {
        return decrtion;
    }

    public void setDecrtion(String decrtion) {
        this.decrtion = decrtion;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getHnum() {
        return hnum;
    }

    public void setHnum(String hnum) {
        this.hnum = hnum;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public int getLastnum() {
        return lastnum;
    }

    /**
     * A primitive int, so an unset value reads as 0 rather than null, and a caller cannot tell a
     * missing count from a real zero.
     */
    public void setLastnum(int lastnum) {
        this.lastnum = lastnum;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
