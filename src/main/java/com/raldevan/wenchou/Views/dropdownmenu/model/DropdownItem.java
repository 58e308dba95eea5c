/*
 * Holds one node of the dropdown data: an id, display text and value, plus parent and top-parent
 * ids that DropdownAnimator's filters group by. All fields are public and mutable. No constructor
 * sets topParentId, so it stays 0 unless the field is assigned directly.
 */
package com.raldevan.wenchou.Views.dropdownmenu.model;

/**
 * 筛选框的Item
 */
public class DropdownItem {

    public int id;
    public String text;
    public String value;
    public int parentId;
    public int topParentId;

    public DropdownItem() { }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DropdownItemObject{");
        sb.append("id=").append(id);
        sb.append(", text='").append(text).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append(", parentId=").append(parentId);
        sb.append(", topParentId=").append(topParentId);
        sb.append('}');
        return sb.toString();
    }

    /**
     * parentId and topParentId stay 0 here, so such items match filterByParentId(list, 0).
     */
    public DropdownItem(int id, String text, String value) {
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public DropdownItem(int parentId, int id, String text, String value){
        this.parentId = parentId;
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public int getParentId() {
        return parentId;
    }

    public int getId() {
        return id;
    }


    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTopParentId() {
        return topParentId;
    }

}
