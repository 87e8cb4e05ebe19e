/*
 * One task's int id and its reward amount as a string.
 */
package com.galralix.ddz.bean;

public class TaskCenterTaskDetailBean {
    private int id;
    private String amount;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
