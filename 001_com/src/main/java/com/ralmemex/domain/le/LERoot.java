package com.ralmemex.domain.le;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The contents of the root index that the link editor writes at the start
 * of a linked file.
 */
public class LERoot {

    boolean compressed;                 /* Frames are compressed                  */
    int longest;                        /* Length of the longest frame            */
    long index;                         /* Address of the main index              */
    int globals;                        /* Count of global entries                */
    String grules;                      /* Grammar rules                          */
    int classSize;                      /* Count of class entries                 */
    String crules;                      /* Class rules                            */
    int attribs;                        /* Count of attribute entries             */
    Date timestamp;                     /* Time the file was linked               */
    long map;                           /* Address of the map frame               */
    int acount;                         /* Count of attributes in alist           */
    List alist = new ArrayList();       /* Attributes, as LEAttribute             */
    String prefix;                      /* First characters of the gateway names  */
    long text;                          /* Address of the text index              */
    long linear;                        /* Address of the linear list             */
    long filemap;                       /* Address of the file index              */
}
