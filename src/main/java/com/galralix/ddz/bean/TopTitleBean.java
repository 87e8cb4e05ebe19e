/*
 * A type and a name string, both read-only, null when unset.
 */
package com.galralix.ddz.bean;

public class TopTitleBean {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
