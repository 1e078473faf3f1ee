/*
 * Empty base class for views; it declares no fields or methods.
 */
package com.zalteria.mvc.view;

public abstract class AbstractView {

}
