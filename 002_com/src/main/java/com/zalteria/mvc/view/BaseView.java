/*
 * Makes AbstractView a concrete, Serializable class without adding members.
 */
package com.zalteria.mvc.view;

import java.io.Serializable;

public class BaseView extends AbstractView implements Serializable {

}
