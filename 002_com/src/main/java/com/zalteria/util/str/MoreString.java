/*
 * Exposes the inherited MoreStringO behaviour under this package, adding nothing.
 */
package com.zalteria.util.str;

import com.other.util.MoreStringO;

public class MoreString extends MoreStringO{
}// MoreString
