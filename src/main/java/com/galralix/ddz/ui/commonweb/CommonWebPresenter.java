package com.galralix.ddz.ui.commonweb;

/**
 * Empty presenter on CommonWebContract's base, adding nothing to BasePresenter.
 */
public class CommonWebPresenter extends CommonWebContract.AbstractPresenter {
}
