/*
 * Command-line parser used by Main: the commons-cli DefaultParser, which takes "-interactive" as
 * the one option of that name and "-i", "-o", "-u" with their values.
 */
package com.quaranix.his.msgmce;

import org.apache.commons.cli.DefaultParser;

public class MsgMceCliParser extends DefaultParser {
}
