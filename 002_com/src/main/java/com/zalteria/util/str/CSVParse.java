/*
 * Re-exports the library CSVParse contract under this package, adding no members.
 */
package com.zalteria.util.str;

public interface CSVParse extends com.Ostermiller.util.CSVParse{
}
