/*
 * Main-screen model; adds no members to the contract's IModel.
 */
package com.galralix.ddz.ui.main;

public class MainModel implements MainContract.IModel {
}
