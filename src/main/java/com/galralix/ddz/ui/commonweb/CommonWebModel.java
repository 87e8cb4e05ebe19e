package com.galralix.ddz.ui.commonweb;

/**
 * Empty model for CommonWebContract.IModel; it adds no data calls.
 */
public class CommonWebModel implements CommonWebContract.IModel {
}
