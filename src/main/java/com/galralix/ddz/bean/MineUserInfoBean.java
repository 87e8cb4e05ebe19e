/*
 * No fields or methods; an instance carries only its type.
 */
package com.galralix.ddz.bean;

public class MineUserInfoBean {
}
