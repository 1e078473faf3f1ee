package com.ralmemex.domain.td;

import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.db.DBFile;

import java.io.IOException;
import java.io.Writer;

/**
 * A section of a resource tree: a name, a list of tags and a list of
 * subsections. Names are matched without regard to case.
 * <p>
 * A section that names database files (the Database section and its
 * subsections) has a PATH tag for each file; its user data holds the slot of
 * its first file in DBControl's file list, and the files of a section are
 * chained by DBFile.getSibling.
 */
public class TDSection {

    String name;
    TDSection parent;
    TDSection next;
    TDSection kids;
    TDTag tags;
    int userData;

    public TDSection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public TDSection getNext() {
        return next;
    }

    public TDSection getKids() {
        return kids;
    }

    public TDTag getTags() {
        return tags;
    }

    public int getUserData() {
        return userData;
    }

    public void setUserData(int userData) {
        this.userData = userData;
    }

    /** Returns the first tag of this section with the given name, or null. */
    public TDTag findTag(String tagName) {
        for (TDTag tag = tags; tag != null; tag = tag.next) {
            if (tag.name.equalsIgnoreCase(tagName)) return tag;
        }
        return null;
    }

    TDSection findKid(String kidName) {
        for (TDSection kid = kids; kid != null; kid = kid.next) {
            if (kid.name.equalsIgnoreCase(kidName)) return kid;
        }
        return null;
    }

    /**
     * Puts the path of this section from the root, such as /Database/Tables,
     * into path, at most max - 1 characters of it.
     * @return the length of the path
     */
    public int getPathName(DomainString path, int max) {
        String result = "";
        for (TDSection sect = this; sect.parent != null; sect = sect.parent) {
            result = "/" + sect.name + result;
        }
        if (result.length() == 0) result = "/";
        if (result.length() > max - 1) result = result.substring(0, max - 1);
        path.setValue(result);
        return result.length();
    }

    /**
     * Writes the tags and subsections of this section in the form that
     * TDHandle.parse reads: NAME=VALUE lines, and each subsection between
     * a &lt;NAME&gt; and an &lt;END&gt; line, indented by its level.
     */
    public void dumpData(Writer writer, int level) throws IOException {
        String indent = "";
        for (int i = 0; i < level; i++) indent += "  ";
        for (TDTag tag = tags; tag != null; tag = tag.next) {
            writer.write(indent + tag.name + "=" + tag.value + "\n");
        }
        for (TDSection kid = kids; kid != null; kid = kid.next) {
            writer.write(indent + "<" + kid.name + ">\n");
            kid.dumpData(writer, level + 1);
            writer.write(indent + "<END>\n");
        }
    }

    /* A section names database files unless its TYPE says it is some other kind of file. */
    private boolean namesDatabases() {
        TDTag type = findTag(DBControl.DbRC_TYPE);
        return type == null || type.value.equalsIgnoreCase(DBControl.DbRC_LINKED);
    }

    /** Counts the database files named in this section and its subsections. */
    public int fileCount(DBControl dbControl) {
        int count = 0;
        if (namesDatabases()) {
            for (TDTag tag = tags; tag != null; tag = tag.next) {
                if (tag.name.equalsIgnoreCase(DBControl.DbRC_PATHNAME)) count++;
            }
        }
        for (TDSection kid = kids; kid != null; kid = kid.next) {
            count += kid.fileCount(dbControl);
        }
        return count;
    }

    /**
     * Registers the database files of this section and its subsections in
     * DBControl's file list, from slot nextRef[0] on, and advances nextRef.
     */
    public void fileListBuild(DBControl dbControl, int[] nextRef) {
        userData = 0;
        if (namesDatabases()) {
            DBFile last = null;
            for (TDTag tag = tags; tag != null; tag = tag.next) {
                if (!tag.name.equalsIgnoreCase(DBControl.DbRC_PATHNAME)) continue;
                int slot = nextRef[0]++;
                DBFile file = dbControl.getFile(slot);
                file.setName(dbControl.resolvePathName(tag.value, false, null));
                // the frames of a file are read from memory: mapped page by page, or loaded whole
                file.setInMemory(dbControl.getMemMapped() != 0 ? DBFile.DbINMEMORY_MEMMAP : DBFile.DbINMEMORY_MEMLOAD);
                file.setTblCachePages(dbControl.getTblCachePages());
                file.setSibling(0);
                if (last == null) userData = slot;
                else last.setSibling(slot);
                last = file;
            }
        }
        for (TDSection kid = kids; kid != null; kid = kid.next) {
            kid.fileListBuild(dbControl, nextRef);
        }
    }

    /**
     * Opens the database files of this section and its subsections. A file
     * that cannot be opened throws if failOnError is set, else its error
     * is left in DBControl's error code.
     */
    public void open(DBControl dbControl, boolean failOnError) throws DomainException {
        for (int slot = userData; slot != 0; slot = dbControl.getFile(slot).getSibling()) {
            DBFile file = dbControl.getFile(slot);
            int rc = file.open(dbControl);
            if (rc != 0) {
                if (failOnError) throw new DomainException(1294, new Object[]{file.getName(), rc});
                dbControl.setErrorCode(rc);
            }
        }
        for (TDSection kid = kids; kid != null; kid = kid.next) {
            kid.open(dbControl, failOnError);
        }
    }

    /** Opens the database files of this section that are not open. Returns 0 or the error of the failing file. */
    public int sharedOpenFiles(DBControl dbControl) throws DomainException {
        for (int slot = userData; slot != 0; slot = dbControl.getFile(slot).getSibling()) {
            DBFile file = dbControl.getFile(slot);
            if (!file.isOpen()) {
                int rc = file.open(dbControl);
                if (rc != 0) return rc;
            }
        }
        return 0;
    }

    /** Closes the database files of this section. */
    public int sharedCloseFiles(DBControl dbControl) throws DomainException {
        for (int slot = userData; slot != 0; slot = dbControl.getFile(slot).getSibling()) {
            dbControl.getFile(slot).close(false);
        }
        return 0;
    }
}
