/*
 * Empty base class for models; it declares no fields or methods.
 */
package com.zalteria.mvc.model;

public abstract class AbstractModel {

}
