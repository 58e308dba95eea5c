/*
 * Holds one video row of the home list as a mutable object. The constructor sets only the row flag
 * in the parent class, and every other field starts at null or 0 until its setter fills it. Values
 * are copied across one field at a time. zhiding has no counterpart in the parsed video entry and
 * must be set on its own, and the keyword list uses this class's own nested type.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Video row of the home list, copied from HomeDefaultBean's VideoListEntity.
 */
public class HomePageVideoBean extends HomePageTransBean {
    private String vid;
    private String cate_id;
    private String cateinfo;
    private String top_id;
    private String title;
    /**
     * layout, iszxcj and pnum are ints, so a row whose setters were never called reads 0 for each.
     */
    private int layout;
    private int iszxcj;
    private int pnum;
    private String hits;
    private String sub_time;
    private String time_length;
    private String filepath1;
    private String filepath2;
    private String hdpath;
    private String short_tag;
    private String isvip;
    /**
     * Absent from the parsed video entry, so it stays null unless setZhiding is called.
     */
    private String zhiding;
    /**
     * setCover stores the list by reference, so later changes to the passed list show up in this
     * row.
     */
    private List<String> cover;
    /**
     * Holds entries of the nested type below, not HomeDefaultBean's keyword type, so each parsed
     * keyword must be copied into a new entry.
     */
    private List<KwordListEntity> kwordListEntities;

    public HomePageVideoBean(boolean title) {
        // Only the row flag is set here. A video row built with true would report itself as a
        // title row.
        super(title);
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCateinfo(String cateinfo) {
        this.cateinfo = cateinfo;
    }

    public String getTop_id() {
        return top_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getIszxcj() {
        return iszxcj;
    }

    public void setIszxcj(int iszxcj) {
        this.iszxcj = iszxcj;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getSub_time() {
        return sub_time;
    }

    public void setSub_time(String sub_time) {
        this.sub_time = sub_time;
    }

    public String getTime_length() {
        return time_length;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public void setFilepath1(String filepath1) {
        this.filepath1 = filepath1;
    }

    public String getFilepath2() {
        return filepath2;
    }

    public void setFilepath2(String filepath2) {
        this.filepath2 = filepath2;
    }

    public String getHdpath() {
        return hdpath;
    }

    public void setHdpath(String hdpath) {
        this.hdpath = hdpath;
    }

    public void setShort_tag(String short_tag) {
        this.short_tag = short_tag;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getZhiding() {
        return zhiding;
    }

    public void setZhiding(String zhiding) {
        this.zhiding = zhiding;
    }

    public List<String> getCover() {
        return cover;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    public List<KwordListEntity> getKwordListEntities() {
        return kwordListEntities;
    }

    public void setKwordListEntities(List<KwordListEntity> kwordListEntities) {
        this.kwordListEntities = kwordListEntities;
    }

    /**
     * Mutable twin of the parsed keyword entry. It has a setter per field, so a copy can be filled
     * one value at a time.
     */
    public static class KwordListEntity {
        private String cate_id;
        /**
         * forword keeps the reply's spelling, and its getter and setter names follow it.
         */
        private String forword;
        private String kname;
        private String parent_id;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getForword() {
            return forword;
        }

        public void setForword(String forword) {
            this.forword = forword;
        }

        public String getKname() {
            return kname;
        }

        public void setKname(String kname) {
            this.kname = kname;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }
    }
}
