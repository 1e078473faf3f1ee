/*
 * Makes AbstractRow instantiable as an IRow without adding members.
 */
package com.zalteria.mvc.model.table;

public class BaseRow extends AbstractRow implements IRow {

}
