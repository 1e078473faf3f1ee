/*
 * Abstract item type that takes everything from AbstractModel and adds nothing.
 */
package com.zalteria.mvc.view;

import com.zalteria.mvc.model.AbstractModel;

public abstract class AbstractItem extends AbstractModel {

}
