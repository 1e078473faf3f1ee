/*
 * Re-exports the library CSVPrint contract under this package, adding no members.
 */
package com.zalteria.util.str;

public interface CSVPrint extends com.Ostermiller.util.CSVPrint{
}
