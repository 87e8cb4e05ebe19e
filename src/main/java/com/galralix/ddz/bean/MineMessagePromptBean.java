/*
 * One int, task, read-only; it reads 0 when never set.
 */
package com.galralix.ddz.bean;

public class MineMessagePromptBean {
    private int task;

    public int getTask() {
        return task;
    }
}
