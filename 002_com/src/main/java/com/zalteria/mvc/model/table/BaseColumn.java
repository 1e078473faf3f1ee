/*
 * Makes AbstractColumn instantiable as an IColumn without adding members.
 */
package com.zalteria.mvc.model.table;

public class BaseColumn extends AbstractColumn implements IColumn {

}
