/*
 * Gives AbstractItem a concrete, Serializable subclass that adds no members.
 */
package com.zalteria.mvc.model;

import com.zalteria.mvc.view.AbstractItem;

import java.io.Serializable;

public class BaseItem extends AbstractItem implements Serializable {

}
