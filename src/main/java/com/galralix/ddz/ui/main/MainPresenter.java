/*
 * Main-screen presenter; inherits everything from the contract's abstract presenter.
 */
package com.galralix.ddz.ui.main;

public class MainPresenter extends MainContract.AbstractPresenter {

}
