package com.galralix.ddz.bean;

/**
 * One entry of a filter list, built on the client.
 */
public class CommonFilterBean {
    private String name;
    private int id;
    private boolean selected;

    /**
     * All fields are set here only, with no setters, so a change of selection needs a new entry.
     */
    public CommonFilterBean(String name, int id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}
