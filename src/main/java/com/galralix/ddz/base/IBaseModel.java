/*
 * A marker type that bounds the model type argument M.
 */
package com.galralix.ddz.base;

public interface IBaseModel {
}
