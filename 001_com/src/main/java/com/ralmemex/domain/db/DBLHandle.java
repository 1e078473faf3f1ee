package com.ralmemex.domain.db;

import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainInteger;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.DomainTable;
import com.ralmemex.domain.table.TBLConvert;
import com.ralmemex.domain.table.TBLCursor;
import com.ralmemex.domain.table.TBLFile;
import com.ralmemex.domain.table.TBLHandle;
import com.ralmemex.domain.table.TBLTable;
import com.ralmemex.domain.td.TDFile;
import com.ralmemex.domain.td.TDHandle;
import com.ralmemex.domain.td.TDSection;
import com.ralmemex.domain.td.TDTag;

/**
 * A database handle. This is the access point for database operations. It
 * encapsulates table and resource information, and connects to primitive
 * databases.
 */
public final class DBLHandle {

  /**
   * Database types.
   */
  public final static int DBL_UNKNOWN = 0;

  public final static int DBL_RESOURCE = 1;

  public final static int DBL_TABLE = 2;

  public final static int DBL_LINKED = 3; /*
                                           * Linked resource.
                                           */

  public final static int DBL_RUNTIME = 4; /*
                                            * Runtime resource
                                            */

  /**
   * Expression types available in domain.
   */

  public final static int EXP_NONE = 0; /* Unknown. */

  public final static int EXP_VOID = 1; /* Untyped. */

  public final static int EXP_LOGICAL = 2;

  public final static int EXP_INTEGER = 3;

  public final static int EXP_STRING = 4;

  public final static int EXP_FLOAT = 5;

  public final static int EXP_CODE = 6;

  public final static int EXP_DATE = 7; /* Date. */

  public final static int EXP_CURRENCY = 8; /* Currency value. */

  public final static int EXP_FLOGICAL = 9; /* Flat Logical. */

  public final static int EXP_STRUCT = 10;

  public final static int EXP_REFERENCE = 11;

  public final static int EXP_BIT = 12;

  public final static int EXP_ENUM = 13;

  public final static int EXP_TABLE = 14;

  public final static int EXP_CURSOR = 15;

  public final static int EXP_ARRAY = 16;

  public final static int EXP_BITMEMBER = 17;

  public final static int EXP_PLOGICAL = 18;

  public final static int EXP_TIME = 19;

  public final static int EXP_JUMP = 20;

  public final static int EXP_LIST = 21;

  public final static int EXP_ELEMENT = 22;

  public final static int EXP_FSTRING = 23;

  public final static int EXP_STR_UPTO = 24;

  public final static int EXP_EXTDATE = 25;

  public final static int EXP_EXTTIME = 26;

  public static final int PATH_MAX = 256;

  TBLHandle tbl; /* table instance for read / write access */

  TDHandle res; /* resource instance for read / write access */

  DBLPrimitive prm; /* primitive for read-only access */

  TDSection section;

  String path;

  String tmppath;

  int type;

  boolean rw; /* if true = read / write else read-only! */

  int backup;

  java.io.RandomAccessFile exhandle; /* Exclusive open file handle. */

  String expath; /* Exclusive open local path. */

  String origpath; /* Original path used for backup names. */

  DBControl dbControl;

  /** Creates an new instance of DBL handle */
  public DBLHandle(DBControl dbControl) {

    this.dbControl = dbControl;
    prm = new DBLPrimitive(dbControl);
  }

  public void setPrimitive(DBLPrimitive _prm) {
    prm = _prm;
  }

  public void setType(int _type) {
    type = _type;
  }

  public void setRW(boolean _rw) {
    rw = _rw;
  }

  public void deleteHandle() {
    tbl = null;
  }

  public boolean getRW() {
    return rw;
  }

  /**
   * Table Load operations.
   * ---------------------------------------------------------------
   * -----------------------------------------------------------
   */

  /**
   * Set the current position to the tag with the specified path and return the
   * tag value. Relative or absolute paths are handled.
   */
  public int load(String tag, DomainString outptr, int len) throws DomainException {

    return (loadPrimitive(tag, outptr, false));
  }

  /**
   * Set the current position to the section with the specified path.
   * Relative or absolute paths may be entered.
   */
  public int loadSection(String path) throws DomainException {

    return (loadPrimitive(path, null, true));
  }

  /**
   * Primitive version of load.
   */
  public int loadPrimitive(String path, DomainString outptr, boolean sect) throws DomainException {

    int rc = 0;
    boolean root = false;

    /**
     * Read-only handles start from the root for absolute paths or when
     * no type has been set yet.
     */

    root = (rw == false) && (((path.length() > 0) && (path.charAt(0) == '/')) || (type == DBL_UNKNOWN));

    path = path.toUpperCase();

    if (root == true) {
      if (path.startsWith("/RESOURCE") == false) // using ^/RESOURCE overrides
      {
        if (prm != null) // run time version
        {
          rc = prm.loadPrimitive(path, outptr, sect);
          if (rc == 0) {
            type = DBL_LINKED;
            return (rc);
          }
        }
        if (tbl != null) // or access to table data
        {
          if (sect == true) {
            rc = tbl.findSection(path, 0, null);
          } else {
            rc = tbl.findTag(path, outptr);
          }
          if (rc == 0) {
            type = DBL_TABLE;
            return (rc);
          }
        }
        /*
         * If the entry was not found return an appropriate error
         */

        if (sect == true) {
          return (108);
        }
        return (106);
      } else {
        type = DBL_RESOURCE;
        path = path.substring("/RESOURCE".length());

        if (res == null) {
          attachTDFile();
        }

      }
    }

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE:
        if (sect == true) {
          rc = res.setPositionToPath(path, false, null);
        } else {
          TDTag[] outtag = new TDTag[1];
          rc = res.findTag(path, outtag);
          if ((rc == 0) && (outptr != null)) {
            outptr.setValue(outtag[0].getValue());
          }
        }
        break;

      case DBL_TABLE:
        if (tbl != null) {
          if (sect == true) {
            rc = tbl.findSection(path, 0, null);
          } else {
            rc = tbl.findTag(path, outptr);
          }
        } else {
          rc = 113;
        }

        break;

      case DBL_LINKED:
        rc = prm.loadPrimitive(path, outptr, sect);
        break;

      default:
        rc = 14;
        break;

    }
    return (rc);
  }

  /**
   * Position operations.
   * The following methods move the current position and return the tag
   * and value found there.
   */
  public int loadNext(DomainString tag, DomainString value) throws DomainException {

    int rc = 0;

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDTag[] outtag = new TDTag[1];
        rc = res.getNextTag(outtag);
        if (rc == 0) {
          tag.setValue(outtag[0].getName());
          if (value != null) {
            value.setValue(outtag[0].getValue());
          }
        } else {
          tag.reset();
          if (value != null) {
            value.reset();
          }
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.nextTag();
        if (rc == 0) {
          tbl.thisTag(tag, value);
        }
        break;

      case DBL_LINKED:
        rc = prm.lpNext(tag, value);
        break;

      default:
        rc = 106;
        break;
    }
    return (rc);
  }

  public int loadFirst(DomainString tag, DomainString value) throws DomainException {

    int rc = 0;
    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDTag[] outtag = new TDTag[1];
        rc = res.getFirstTag(outtag);
        if (rc == 0) {
          tag.setValue(outtag[0].getName());
          if (value != null) {
            value.setValue(outtag[0].getValue());
          }
        } else {
          tag.reset();
          if (value != null) {
            value.reset();
          }
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.firstTag();
        if (rc == 0) {
          tbl.thisTag(tag, value);
        }
        break;

      case DBL_LINKED:
        rc = prm.lpFirst(tag, value);
        break;

      default:
        rc = 106;
        break;
    }
    return (rc);
  }

  public int loadLast(DomainString tag, DomainString value) throws DomainException {

    int rc = 0;
    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDTag[] outtag = new TDTag[1];
        rc = res.getLastTag(outtag);
        if (rc == 0) {
          tag.setValue(outtag[0].getName());
          if (value != null) {
            value.setValue(outtag[0].getValue());
          }
        } else {
          tag.reset();
          if (value != null) {
            value.reset();
          }
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.lastTag();
        if (rc == 0) {
          tbl.thisTag(tag, value);
        }
        break;

      case DBL_LINKED:
        rc = prm.lpLast(tag, value);
        break;

      default:
        rc = 106;
        break;
    }

    return (rc);
  }

  public int loadPrevious(DomainString tag, DomainString value) throws DomainException {

    int rc = 0;
    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDTag[] outtag = new TDTag[1];
        rc = res.getPrevTag(outtag);
        if (rc == 0) {
          tag.setValue(outtag[0].getName());
          if (value != null) {
            value.setValue(outtag[0].getValue());
          }
        } else {
          tag.reset();
          if (value != null) {
            value.reset();
          }
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.prevTag();
        if (rc == 0) {
          tbl.thisTag(tag, value);
        }
        break;

      case DBL_LINKED:
        rc = prm.lpPrev(tag, value);
        break;

      default:
        rc = 106;
        break;
    }
    return (rc);
  }

  /*
   * Section related operations.
   * -----------------------------------------------------------------------
   * ----------------------
   *
   */
  public int loadNextSection(DomainString upath) throws DomainException {

    int rc = 0;
    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDSection[] sect = new TDSection[1];
        rc = res.getNextSection(sect);
        if (rc == 0) {
          upath.setValue(sect[0].getName());
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.nextSection();
        if (rc == 0) {
          tbl.thisSection(upath);
        }
        break;

      case DBL_LINKED:
        rc = prm.lpNextSection(upath);
        break;

      default:
        rc = 108;
        break;
    }
    return (rc);
  }

  public int loadFirstSection(DomainString upath) throws DomainException {

    int rc = 0;
    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDSection[] sect = new TDSection[1];
        rc = res.getFirstSection(sect);
        if (rc == 0) {
          upath.setValue(sect[0].getName());
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.firstSection();
        if (rc == 0) {
          tbl.thisSection(upath);
        }
        break;

      case DBL_LINKED:
        rc = prm.lpFirstSection(upath);
        break;

      default:
        rc = 108;
        break;
    }
    return (rc);
  }

  public int loadPrevSection(DomainString upath) throws DomainException {

    int rc = 0;
    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDSection[] sect = new TDSection[1];
        rc = res.getPrevSection(sect);
        if (rc == 0) {
          upath.setValue(sect[0].getName());
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.prevSection();
        if (rc == 0) {
          tbl.thisSection(upath);
        }
        break;

      case DBL_LINKED:
        rc = prm.lpPrevSection(upath);
        break;

      default:
        rc = 108;
        break;
    }
    return (rc);
  }

  public int loadLastSection(DomainString upath) throws DomainException {

    int rc = 0;
    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDSection[] sect = new TDSection[1];
        rc = res.getLastSection(sect);
        if (rc == 0) {
          upath.setValue(sect[0].getName());
        }
        break;
      }
      case DBL_TABLE:
        rc = tbl.lastSection();
        if (rc == 0) {
          tbl.thisSection(upath);
        }

        break;

      case DBL_LINKED:
        rc = prm.lpLastSection(upath);
        break;

      default:
        rc = 108;
        break;
    }
    return (rc);
  }

  /**
   * Reset the current position.
   */
  public int reset() throws DomainException {

    int rc = 0;

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE:
        rc = res.seekToRoot();
        break;

      case DBL_TABLE:
        rc = tbl.resetSection();
        break;

      case DBL_LINKED:
        rc = prm.reset();
        break;

      default:
        rc = 0;
        break;
    }

    /**
     * Read-only handles revert to an unknown type so that the next load
     * starts from the root again.
     */
    if (rw != true) {
      type = DBL_UNKNOWN;
    }
    return (rc);
  }

  /**
   * Close the shared files of the given section. Unless reloading, the
   * table, resource and primitive handles are released.
   */
  public int closeLoad(String path, boolean reload) {

    int rc = 0;

    if (path != null) {
      if (res == null) {
        return (113);
      }

      rc = res.setPositionToPath(path, false, null);
      if (rc == 0) {
        TDSection sect = res.getSection();
        if (sect.getUserData() != 0) {
          rc = sect.sharedCloseFiles(dbControl);
        } else {
          rc = 108;
        }
      }
      if (rc != 0) {
        return (rc);
      }
    }

    if (reload == false) {
      if (tbl != null) {
        tbl = null;
      }

      if (res != null) {
        res = null;
      }

      if (prm != null) {
        prm = null;
      }
    }
    return (rc);
  }

  /**
   * Open the shared files of the given section. On failure the handles are
   * released, unless reloading.
   */
  public int openLoad(String path, boolean reload) throws DomainException {

    int rc = 0;

    if (path != null) {
      if (res == null) {
        attachTDFile();
      }
      rc = res.setPositionToPath(path, false, null);
      if (rc == 0) {
        TDSection sect = res.getSection();
        if (sect.getUserData() != 0) {
          rc = sect.sharedOpenFiles(dbControl);
          if ((rc != 0) && (reload == false)) {
            closeLoad(null, false);
          }
          return (rc);
        }
      }
      if (reload == false) {
        closeLoad(null, false);
      }
      return (108);
    }
    return (0);
  }

  /**
   * Table Store
   * operations...................................................
   * -----------------------------------------------------------
   * --
   */

  /*
   * Replace the value of a tag at the given store location, creating the
   * tag if it does not exist. The location is a path, possibly relative,
   * or just a tag.
   */
  public int store(String tag, String upath) throws DomainException {

    DomainString localValue = new DomainString();
    DomainString localName = new DomainString();
    int rc = 0;

    if (rw != true) {
      return (113);
    }

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {

        rc = res.setPositionToPath(tag, true, localName);
        if (rc != 0) {
          return (rc);
        }

        TDTag[] outtag = new TDTag[1];

        rc = res.findTag(localName.toString(), outtag);
        if (rc == 0) {
          res.deleteTag();
        }

        rc = res.newTag(localName.toString(), upath, outtag);
        break;
      }
      case DBL_TABLE:
        if (tag.indexOf('/') != -1) {
          rc = tbl.findSection(tag, 3, localName);
          if (rc != 0) {
            return (rc);
          }
        } else {
          localName.setValue(tag);
        }

        rc = tbl.findTag(localName.toString(), localValue);
        if (rc == 0) {
          rc = tbl.updateTag(upath);
        } else {
          rc = tbl.newTag(localName.toString(), upath, false);
        }
        break;

      default:
        rc = 113;
        break;
    }
    return (rc);
  }

  /*
   * Create a new entry.
   * The location is a path, can be relative.
   */
  public int storeInsert(String tag, String upath) throws DomainException {

    DomainString localName = new DomainString();
    int rc = 0;

    if (rw != true) {
      return (113);
    }

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        rc = res.setPositionToPath(tag, true, localName);
        if (rc != 0) {
          return (rc);
        }

        TDTag[] outtag = new TDTag[1];
        rc = res.newTag(localName.toString(), upath, outtag);
        break;
      }
      case DBL_TABLE:
        if (tag.indexOf('/') != -1) {
          rc = tbl.findSection(tag, 3, localName);
          if (rc != 0) {
            return (rc);
          }
        } else {
          localName.setValue(tag);
        }

        rc = tbl.newTag(localName.toString(), upath, true);
        break;

      default:
        rc = 113;
        break;
    }

    return (rc);
  }

  /*
   * Create a new section in the current resource or table.
   * An already existing resource section is reported as 113.
   */
  public int storeSection(String path) throws DomainException {

    int rc = 0;

    if (rw != true) {
      return (113);
    }

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDSection[] sect = new TDSection[1];
        rc = res.findSection(path, sect);
        if (rc != 0) {
          rc = res.newSection(path, sect);
        } else {
          rc = 113;
        }
        break;
      }
      case DBL_TABLE:
        rc = (tbl != null) ? tbl.findSection(path, 1, null) : 113;
        break;

      default:
        rc = 113;
        break;

    }
    return (rc);
  }

  /*
   * Insert a new section in the current resource or table.
   */
  public int storeSectionInsert(String sect) throws DomainException {

    int rc = 0;

    if (rw != true) {
      return (113);
    }

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDSection section = new TDSection(sect);
        return (res.insertSection(section));
      }

      case DBL_TABLE:
        rc = (tbl != null) ? tbl.findSection(sect, 4, null) : 113;
        break;

      default:
        rc = 113;
        break;

    }
    return (rc);
  }

  /*
   * Delete a section and contents from the table.
   */
  public int storeSectionDelete(String old) throws DomainException {

    if (rw != true) {
      return (113);
    }

    int rc = 0;

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDSection[] sect = new TDSection[1];
        rc = res.findSection(old, sect);
        if (rc != 0) {
          return (rc);
        }

        return (res.deleteSection());
      }
      case DBL_TABLE:
        rc = tbl.findSection(old, 0, null);
        if (rc != 0) {
          return (rc);
        }

        return (tbl.deleteSection());

      default:
        return (113);

    }
  }

  /*
   * Delete a table item \ tag.
   */
  public int storeDelete(String old) throws DomainException {

    if (rw != true) {
      return (113);
    }

    int rc = 0;

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDTag[] sect = new TDTag[1];
        rc = res.findTag(old, sect);
        if (rc != 0) {
          return (rc);
        }

        return (res.deleteTag());
      }
      case DBL_TABLE:
        return (tbl.deleteTag(old));

      default:
        return (113);

    }

  }

  /*
   * Rename a section.
   */
  public int storeSectionRename(String old, String newName) throws DomainException {

    if (rw != true) {
      return (113);
    }

    int rc = 0;

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        // Find the old section
        TDSection[] sect = new TDSection[1];
        rc = res.findSection(old, sect);
        if (rc != 0) {
          return (rc);
        }

        // rename section
        return (res.renameSection(newName));

      }
      case DBL_TABLE:
        if (tbl != null) {
          rc = tbl.findSection(old, 0, null);
          if (rc == 0) {
            rc = tbl.renameSection(newName);
          }
        } else {
          rc = 113;
        }
        break;

      default:
        return (113);

    }
    return (rc);
  }

  /*
   * Rename a tag.
   */
  public int storeRename(String old, String newName) throws DomainException {

    DomainString localValue = new DomainString();

    int rc = 0;

    if (rw != true) {
      return (113);
    }

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE: {
        TDTag[] intag = new TDTag[1];
        // find resource tag
        rc = res.findTag(old, intag);
        if (rc != 0) {
          return (rc);
        }
        // rename the resource tag
        res.renameResetTag(newName, intag[0].getValue());
        break;
      }
      case DBL_TABLE:
        rc = tbl.findTag(old, localValue);
        if (rc != 0) {
          return (rc);
        }
        rc = tbl.renameTag(newName);
        break;

      default:
        return (113);
    }
    return (rc);
  }

  /**
   * Reset the current position in the store.
   */
  public int storeReset() throws DomainException {

    if (rw != true) {
      return 113;
    }

    switch (type) {
      case DBL_RUNTIME:
      case DBL_RESOURCE:
        return res.seekToRoot();
      case DBL_TABLE:
        if (tbl != null) {
          return tbl.resetSection();
        }
        return 113;

      default:
        return 113;
    }

  }

  /**
   * Open for store operations...................................
   * -----------------------------------------------------------
   * ---------------------------------------------------------
   */
  public int openStore(
      String orig, // File_name
      String localeName, // Backup count for linked files
      boolean shareRead, // If false, a '.lck' path is recorded
      String opath, // Original path
      int bufsize, // Table buffer size
      boolean readOnly) // Open the table read-only
      throws DomainException {

    int rc = 0;
    int rs = 0;

    do {
      /* while (0) */
      if (orig == null) {
        rc = 109;
        break;
      }

      rc = 0;

      origpath = opath;
      String fileName = dbControl.resolvePathName(orig, (type == DBL_RESOURCE), null);

      /*
       * Without shared access, remember the path of the lock file.
       */
      if (shareRead == false) {
        expath = fileName + ".lck";
      }

      switch (type) {
        case DBL_RESOURCE:
          path = getPartialPath(fileName);
          fileName = null;
          res = new TDHandle();
          res.attachFile(TDFile.open(false));
          rc = dbControl.openResourceSimple(path, null, res);
          break;

        case DBL_TABLE:
          break;

        case DBL_LINKED:
          if (localeName != null) {
            Integer num = new Integer(localeName);
            backup = num.intValue();
          }

          DomainString unlinkName = new DomainString();
          rc = unlink(fileName, unlinkName);
          tmppath = unlinkName.getValue();
          if (rc != 0) {
            break;
          }

          path = orig;
          fileName = tmppath;
          type = DBL_TABLE;
          section = dbControl.getTDHandle().getSection();

          break;

        default:
          rc = 113;
          break;
      }

      if (type == DBL_TABLE) {
        /*
         * A read-only open is reported with status 121.
         */
        tbl = new TBLHandle();
        TBLFile file = new TBLFile(dbControl);
        rc = file.open(fileName, readOnly, bufsize, 32);

        if (readOnly) {
          rs = 121;
        }

        if (rc == 0) {
          tbl.attachFile(file);
        } else {
          deleteHandle();
        }
      }
    }while (false);

    if ((rc != 0) && (exhandle != null)) {
      exclusiveClose();
      new java.io.File(expath).delete();
      expath = null;
    }
    return ((rc == 0) ? rs : rc);
  }

  public int flushStore() throws DomainException {
    TBLFile fd = tbl.detachFile();
    /*
     * Flush the table file.
     */
    fd.flushTbl();
    return (0);
  }

  /**
   * Close a store. Link incremental files if a temporary file was opened with
   * the table.
   */
  public int closeStore(boolean keep) throws DomainException {

    int rc = 0;
    int rs = 0;

    switch (type) {
      case DBL_RESOURCE:
        if (keep == true) {
          rc = linkWriteResourceFile(path, res.getFile().getRoot());
          if (rc != 0) {
            return (rc);
          }
        }

        res.detachFile().close();
        res.deleteHandle();

        path = null;
        break;

      case DBL_TABLE:
        if (tbl == null) {
          return (113);
        }

        TBLFile fd = tbl.detachFile();
        if ((fd.getFileFlags() & 2) == 2) {
          rs = 121;
        }

        fd.close();
        deleteHandle();

        if (path == null) {
          if (rs != 0) {
            rc = rs;
          }
          if (keep == false) {
            return (114);
          }
          break;
        }
        // Intentional fall through for linked resource

      case DBL_LINKED:
        if (keep == true) {
          String mpath;

          /*
           * If we have backup mode, generate the backup file name and
           * cause it to be relinked, otherwise relink the file normally.
           */
          if (backup != 0) {
            String tname = linkBackup(path, backup);
            mpath = dbControl.resolvePathName(tname, false, null);
            rc = link(tmppath, mpath);
            if (rc == 0) {
              rc = linkRewriteResource(section, tname);
            }
          } else {
            mpath = dbControl.resolvePathName(path, false, null);
            rc = link(tmppath, mpath);
          }

          if (rc != 0) {
            return (rc);
          }

          /*
           * Drop the file map of the relinked file.
           */
          DBFile.RemoveFileMap(mpath);

        }

        new java.io.File(tmppath).delete();
        tmppath = null;
        break;

      case DBL_RUNTIME:
        break;

      default:
        return (7);

    }

    if (exhandle != null) {
      exclusiveClose();
      new java.io.File(expath).delete();
      expath = null;
    }
    return (rc);

  }

  private String pathlist[][] = { { "dvm.rcs", "kb/" }, { "dvm_site.rcs", "site/" }, { "dvm_user.rcs", "site/" } };

  String getPartialPath(String fname) {
    String path;
    int i;
    String[] rootPath = new String[1];

    for (i = 0; i < pathlist.length; i++) {
      if (pathlist[i][0].equals(fname)) {
        if (dbControl.getResource("Database/ResourceEdit", rootPath, null)) {
          path = rootPath[0] + (pathlist[i][1] + fname);
        } else {
          path = dbControl.getProgramPath(pathlist[i][1], fname, false);
        }

        return (path);
      }
    }
    return (fname);
  }

  /**
   * Open an exclusive access
   */
  public boolean exclusiveOpen(String fname) {
    try {
      exhandle = new java.io.RandomAccessFile(fname, "rw");
      if (exhandle != null) {
        return true;
      }
      return false;

    } catch (java.io.IOException e) {
      try {
        if (exhandle != null) {
          exhandle.close();
        }
      } catch (java.io.IOException e2) {

      }
      return false;
    }
  }

  /**
   * Does nothing; the lock file is deleted by the caller.
   */
  public void exclusiveClose() {
  }

  /**
   * Attach a cursor on the section table to the given table.
   */
  public int loadTable(String path, DomainTable table) throws DomainException {

    int rc = 0;

    if (table.getTblCursor() != null) {
      return (113);
    }

    if ((path != null) && (path.length() != 0)) {
      rc = loadPrimitive(path, null, true);
      if (rc != 0) {
        return (rc);
      }
    }

    switch (type) {
      case DBL_TABLE: {
        TBLTable[] tblhandle = new TBLTable[1];

        rc = tbl.getSectionTable(tblhandle, true);
        if (rc != 0) {
          return (rc);
        }

        if (tblhandle[0] == null) {
          rc = 116;
          break;
        }

        table.setTblCursor(new TBLCursor(tblhandle[0], null));
        return (rc);

      }
      case DBL_LINKED: {
        if (prm.fp == 0) {
          rc = 116;
          break;
        }

        TBLTable[] tblhandle = new TBLTable[1];

        rc = TBLHandle.dbConnect(dbControl, prm.frame.fd, prm.fp, tblhandle);
        if (rc != 0) {
          return (rc);
        }

        table.setTblCursor(new TBLCursor(tblhandle[0], null));
        return (rc);
      }
    }
    return (116);
  }

  public int DbLoadTableFP() {
    return prm.fp;
  }

  int unlink(String fname, DomainString newName) {
    /*
     * Convert the control file into a temporary table file.
     */
    int rc = 0;

    java.io.File tbl = null;
    try {
      tbl = java.io.File.createTempFile("dvm", null, null);

      rc = TBLConvert.convertCtlToTbl(fname, tbl);

      if (rc != 0) {
        tbl.delete();
      } else {
        newName.setValue(tbl.getAbsolutePath());
      }

    } catch (java.io.IOException e) {
      e.printStackTrace();
    }

    return (rc);
  }

  int link(String tbl, String ctl) {

    if (dbControl.getEcQuark() == null) {
      dbControl.setEcQuark(new com.ralmemex.domain.ec.EcQuark());
    }

    return (com.ralmemex.domain.le.LEHandle.convertTblToCtl(tbl, ctl, dbControl.getEcQuark()));
  }

  /**
   * Returns the name of a backup file.
   */
  String linkBackup(String fname, int backup) {
    int pval, len;
    int lpval, llen;

    if (origpath == null) {
      origpath = fname;
    }
    llen = origpath.length();
    /*
     * The backup number sits before the last '.'; it is incremented and
     * wraps back to 1 after the maximum.
     */
    pval = fname.lastIndexOf('.');
    if (pval == -1) {
      pval = fname.length();
    }

    lpval = origpath.lastIndexOf('.');
    if (lpval == -1) {
      lpval = llen;
    }

    if ((fname.length() > llen) && Character.isDigit(fname.charAt(pval - 1))) {
      // Substring from the original path size not the temp !
      Integer number = new Integer(fname.substring(lpval, pval));
      llen = lpval;
      len = number.intValue();
    } else {
      len = 0;
      llen = pval;
    }

    len++;
    if (len > backup) {
      len = 1;
    }

    fname = DomainString
        .format(dbControl.getEnv(), "%.*s%i%s", new Object[] { new DomainInteger(llen), new DomainString(origpath),
            new DomainInteger(len), new DomainString(fname.toCharArray(), pval, fname.length() - pval) }).toString();
    return (fname);
  }

  /**
   * Update the PATH and ORIGPATH tags of the linked section in the loaded
   * resource and in dvm_site.rcs.
   */
  static final int XV512 = 512;

  int linkRewriteResource(TDSection real, String fname) throws DomainException {

    int rc = 0;
    DomainString path = new DomainString(XV512);
    TDSection[] tmpsct = new TDSection[1];
    TDTag[] newtag = new TDTag[1];
    TDTag[] oldtag = new TDTag[1];

    String pathName = dbControl.getProgramPath("site/", "dvm_site.rcs", false);

    if (pathName != null) {
      TDHandle res = new TDHandle();

      res.attachFile(TDFile.open(false));
      dbControl.openResourceSimple(pathName, null, res);

      /*
       * Find the path section of the new resource and delete the old
       * location, replacing it with the new one.
       */
      real.getPathName(path, XV512);

      do {
        /* while (0) */
        rc = dbControl.getTDHandle().findSection(path.toString(), tmpsct);
        if (rc != 0) {
          break;
        }

        TDSection tsec = tmpsct[0];
        rc = dbControl.getTDHandle().findTag("PATH", newtag);
        if (rc == 0) {
          dbControl.getTDHandle().deleteTag();
        }

        newtag[0] = new TDTag("PATH", fname);
        if (newtag[0] != null) {
          rc = dbControl.getTDHandle().insertTag(newtag[0]);
        }

        /*
         * Save the original path if not present yet.
         */
        rc = dbControl.getTDHandle().findTag("ORIGPATH", oldtag);
        if (rc != 0) {
          dbControl.getTDHandle().newTag("ORIGPATH", origpath, oldtag);
        }

        rc = 0;
      }while (false);

      /*
       * Now process resource in our private handle.
       */
      do {
        /* while (0) */
        if (rc != 0) {
          break;
        }

        rc = res.findSection(path.toString(), tmpsct);
        if (rc != 0) {
          rc = res.newSection(path.toString(), tmpsct);
          if (rc != 0) {
            break;
          }
        }

        TDSection tsec = tmpsct[0];
        rc = res.findTag("PATH", newtag);
        if (rc == 0) {
          res.deleteTag();
        }

        newtag[0] = new TDTag("PATH", fname);
        if (newtag[0] != null) {
          rc = res.insertTag(newtag[0]);
        }

        /*
         * Save the original path if not present yet.
         */
        rc = res.findTag("ORIGPATH", oldtag);
        if (rc != 0) {
          res.newTag("ORIGPATH", origpath, oldtag);
        }

        rc = 0;

      }while (false);

      if (rc == 0) {
        /* Write the resource back to dvm_site.rcs.
         */
        rc = linkWriteResourceFile(pathName, res.getFile().getRoot());
      }
      res.detachFile().close();
      res.deleteHandle();
    } else {
      rc = 122;
    }

    return (rc);
  }

  /*
   * Write the resource tree below the given section to a text file.
   */
  int linkWriteResourceFile(String fname, TDSection sect) {
    try {
      java.io.Writer writer = new java.io.BufferedWriter(new java.io.FileWriter(fname));
      sect.dumpData(writer, 0);
      writer.close();
    } catch (java.io.IOException e) {
      return 7;
    }
    return 0;
  }

  public void attachTDFile() {
    res = new TDHandle();
    res.attachFile(dbControl.getTDFile());
  }

  /*
   * Copy the table of the given cursor into a new table in the section at
   * the given path.
   */
  public int createTableCopy(TBLCursor tblp, // incoming cursor; read only
      String upath, // resource path to section
      DomainTable table) { // receives a cursor on the new table
    int rc = 0;

    if (rw == false) {
      return (113);
    }

    if ((upath != null) && (upath.length() != 0)) {
      rc = loadSection(upath);
      if (rc != 0) {
        return (rc);
      }
    }

    TBLTable[] outtbl = new TBLTable[1];
    rc = tbl.getSectionTable(outtbl, false);

    TBLTable tout = outtbl[0];

    if (tout != null) {
      /*
       * The section already has a table.
       */
      return (45);
    }

    if (tblp == null) {
      return (113);
    }

    TBLTable tin = tblp.getTable();

    if (tin.getLayout() == null) {
      return (42);
    }

    /*
     * Copy the table prototypes into the destination table file.
     */
    tin.getFile().TblCopyTablePrototypes(tbl.getTblFile());

    /*
     * Create the new table from the layout of the incoming one.
     */
    tout = tbl.getTblFile().TblCopyTable(tin.getLayout(), tin.getNextIndex(), null);

    rc = tout.TblCheckTable();
    if (rc != 0) {
      return (rc);
    }

    rc = tbl.TblAttachTable(tout);

    tout.delete();
    if (rc != 0) {
      return (rc);
    }

    outtbl = new TBLTable[1];
    rc = tbl.getSectionTable(outtbl, true);

    table.setTblCursor(new TBLCursor(outtbl[0], null));

    return (rc);
  }

  public static void main(String[] args) {

  }

}
