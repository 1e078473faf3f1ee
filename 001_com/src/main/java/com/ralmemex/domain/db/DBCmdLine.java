package com.ralmemex.domain.db;

/**
 * A command line rule: a switch, the resource it sets, how the switch is
 * matched (DBControl.EcCI_*) and, for switches that take no value, the
 * value stored.
 */
public final class DBCmdLine {

    /**
     * Rules applied before those of dvm.rul: the resources that DBControl
     * reads when it starts up.
     */
    public static final DBCmdLine[] DefaultRules = {
        new DBCmdLine("-db", DBControl.DbRC_DATABASE, null, DBControl.EcCI_LONG),
        new DBCmdLine("-rcs", DBControl.DbRC_AUXRCS, null, DBControl.EcCI_LONG),
        new DBCmdLine("-norcs", DBControl.DbRC_NO_RCS, "1", DBControl.EcCI_MATCH),
        new DBCmdLine("-app", DBControl.DbRC_APPLICATION, null, DBControl.EcCI_LONG),
    };

    String switchName;
    String tagPathName;
    String tagValue;
    int type;

    public DBCmdLine(String switchName, String tagPathName, String tagValue, int type) {
        this.switchName = switchName;
        this.tagPathName = tagPathName;
        this.tagValue = tagValue;
        this.type = type;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setTagPathName(String tagPathName) {
        this.tagPathName = tagPathName;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    /**
     * Sets the kind of match from its name in a rule file: MATCH, SHORT,
     * LONG or NONE, or the number of the kind.
     */
    public void setType(String type) {
        String[] names = {"MATCH", "SHORT", "LONG", "NONE"};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(type)) {
                this.type = i;
                return;
            }
        }
        this.type = Integer.parseInt(type);
    }
}
