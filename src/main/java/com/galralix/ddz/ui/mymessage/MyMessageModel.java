package com.galralix.ddz.ui.mymessage;

public class MyMessageModel implements MyMessageContract.IModel {
}
