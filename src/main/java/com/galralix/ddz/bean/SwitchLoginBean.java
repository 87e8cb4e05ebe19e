package com.galralix.ddz.bean;

/**
 * Posted on the EventBus when the user switches login.
 */
public class SwitchLoginBean {
}
