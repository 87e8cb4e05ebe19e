package com.galralix.ddz.ui.mymessage;

public class MyMessagePresenter extends MyMessageContract.AbstractPresenter {
}
