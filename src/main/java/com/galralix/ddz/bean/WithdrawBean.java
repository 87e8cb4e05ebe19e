package com.galralix.ddz.bean;

/**
 * One withdrawal amount; select is set on the client.
 */
public class WithdrawBean {
    private int id;
    private String amount;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Named setSelected while the getter is getSelect. Both act on the select field.
     */
    public void setSelected(boolean select) {
        this.select = select;
    }
}
