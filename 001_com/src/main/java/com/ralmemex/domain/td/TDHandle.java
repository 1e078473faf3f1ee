package com.ralmemex.domain.td;

import com.ralmemex.domain.DomainString;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A position in a resource tree: the current section and, within it, the
 * current tag. Paths are names separated by '/'; a path that starts with '/'
 * begins at the root, others at the current section; "." is the section
 * itself and ".." its parent. Names are matched without regard to case.
 * <p>
 * Return codes: 0 success, 102 end of the text read by parse, 104 syntax
 * error in that text, 106 tag not found, 107 error reading the text,
 * 108 section not found, 113 not allowed (on the root, or without a tree).
 */
public class TDHandle {

    public static final int TD_OK = 0;
    public static final int TD_EOF = 102;
    public static final int TD_SYNTAX = 104;
    public static final int TD_NOTAG = 106;
    public static final int TD_READERR = 107;
    public static final int TD_NOSECTION = 108;
    public static final int TD_NOTALLOWED = 113;

    private static final String END = "<END>";

    TDFile file;
    TDSection section;
    TDTag tag;

    public TDHandle() {
    }

    public void attachFile(TDFile file) {
        this.file = file;
        seekToRoot();
    }

    public TDFile detachFile() {
        TDFile detached = file;
        file = null;
        section = null;
        tag = null;
        return detached;
    }

    public void deleteHandle() {
        detachFile();
    }

    public TDFile getFile() {
        return file;
    }

    public TDSection getSection() {
        return section;
    }

    public int seekToRoot() {
        section = (file != null) ? file.getRoot() : null;
        tag = null;
        return (section != null) ? TD_OK : TD_NOTALLOWED;
    }

    /*
     * Follows the section names of path from the root or the current section.
     * Missing sections are added when create is set. Returns null if a section
     * is missing.
     */
    private TDSection walk(String path, boolean create) {
        if (file == null || section == null) return null;
        TDSection sect = path.startsWith("/") ? file.getRoot() : section;
        for (String part : path.split("/")) {
            if (part.length() == 0 || part.equals(".")) continue;
            if (part.equals("..")) {
                if (sect.parent != null) sect = sect.parent;
                continue;
            }
            TDSection kid = sect.findKid(part);
            if (kid == null) {
                if (!create) return null;
                kid = append(sect, new TDSection(file.name(part)));
            }
            sect = kid;
        }
        return sect;
    }

    private static String dirOf(String path) {
        int slash = path.lastIndexOf('/');
        if (slash < 0) return "";
        return (slash == 0) ? "/" : path.substring(0, slash);
    }

    private static String leafOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static TDSection append(TDSection parent, TDSection kid) {
        kid.parent = parent;
        kid.next = null;
        if (parent.kids == null) {
            parent.kids = kid;
        } else {
            TDSection last = parent.kids;
            while (last.next != null) last = last.next;
            last.next = kid;
        }
        return kid;
    }

    /**
     * Makes the section of path current. If leaf is given, the last name of
     * path is a tag name: the section before it is made current and the
     * name is put into leaf. Missing sections are added when create is set.
     */
    public int setPositionToPath(String path, boolean create, DomainString leaf) {
        String sectPath = path;
        if (leaf != null) {
            sectPath = dirOf(path);
            leaf.setValue(leafOf(path));
        }
        TDSection sect = walk(sectPath, create);
        if (sect == null) return TD_NOSECTION;
        section = sect;
        tag = null;
        return TD_OK;
    }

    public int findSection(String path, TDSection[] out) {
        TDSection sect = walk(path, false);
        if (sect == null) return TD_NOSECTION;
        section = sect;
        tag = null;
        out[0] = sect;
        return TD_OK;
    }

    /** Adds a section at the end of the sections of path's parent, which is made if missing, and makes it current. */
    public int newSection(String path, TDSection[] out) {
        String name = leafOf(path);
        if (name.length() == 0) return TD_NOSECTION;
        TDSection parent = walk(dirOf(path), true);
        if (parent == null) return TD_NOTALLOWED;
        section = append(parent, new TDSection(file.name(name)));
        tag = null;
        out[0] = section;
        return TD_OK;
    }

    /** Inserts the section just before the current section and makes it current. */
    public int insertSection(TDSection newSection) {
        if (section == null || section.parent == null) return TD_NOTALLOWED;
        TDSection parent = section.parent;
        newSection.name = file.name(newSection.name);
        newSection.parent = parent;
        newSection.next = section;
        if (parent.kids == section) {
            parent.kids = newSection;
        } else {
            TDSection prev = parent.kids;
            while (prev.next != section) prev = prev.next;
            prev.next = newSection;
        }
        section = newSection;
        tag = null;
        return TD_OK;
    }

    /** Removes the current section; the section after it, or else its parent, becomes current. */
    public int deleteSection() {
        if (section == null || section.parent == null) return TD_NOTALLOWED;
        TDSection parent = section.parent;
        if (parent.kids == section) {
            parent.kids = section.next;
        } else {
            TDSection prev = parent.kids;
            while (prev.next != section) prev = prev.next;
            prev.next = section.next;
        }
        section = (section.next != null) ? section.next : parent;
        tag = null;
        return TD_OK;
    }

    public int renameSection(String newName) {
        if (section == null || section.parent == null) return TD_NOTALLOWED;
        section.name = file.name(newName);
        return TD_OK;
    }

    /** Makes the first subsection of the current section current. */
    public int getFirstSection(TDSection[] out) {
        if (section == null || section.kids == null) return TD_NOSECTION;
        return moveTo(section.kids, out);
    }

    /** Makes the section after the current one current. */
    public int getNextSection(TDSection[] out) {
        if (section == null || section.next == null) return TD_NOSECTION;
        return moveTo(section.next, out);
    }

    /** Makes the section before the current one current. */
    public int getPrevSection(TDSection[] out) {
        if (section == null || section.parent == null || section.parent.kids == section) return TD_NOSECTION;
        TDSection prev = section.parent.kids;
        while (prev.next != section) prev = prev.next;
        return moveTo(prev, out);
    }

    /** Makes the last of the current section and the sections after it current. */
    public int getLastSection(TDSection[] out) {
        if (section == null) return TD_NOSECTION;
        TDSection last = section;
        while (last.next != null) last = last.next;
        return moveTo(last, out);
    }

    private int moveTo(TDSection sect, TDSection[] out) {
        section = sect;
        tag = null;
        out[0] = sect;
        return TD_OK;
    }

    /**
     * Finds the first tag of the given name, which may be preceded by a
     * section path; its section becomes current and the tag the current tag.
     */
    public int findTag(String path, TDTag[] out) {
        TDSection sect = walk(dirOf(path), false);
        if (sect == null) return TD_NOSECTION;
        TDTag found = sect.findTag(leafOf(path));
        if (found == null) return TD_NOTAG;
        section = sect;
        tag = found;
        out[0] = found;
        return TD_OK;
    }

    /**
     * Adds a tag after the last tag of its section, which is made if
     * missing; the section becomes current and the tag the current tag.
     */
    public int newTag(String path, String value, TDTag[] out) {
        String name = leafOf(path);
        if (name.length() == 0) return TD_NOTAG;
        TDSection sect = walk(dirOf(path), true);
        if (sect == null) return TD_NOTALLOWED;
        section = sect;
        tag = null;
        int rc = insertTag(new TDTag(name, value));
        if (rc == TD_OK) out[0] = tag;
        return rc;
    }

    /** Inserts the tag before the current tag, or after the last one if there is none, and makes it current. */
    public int insertTag(TDTag newTag) {
        if (section == null) return TD_NOSECTION;
        newTag.name = file.name(newTag.name);
        if (section.tags == null || section.tags == tag) {
            newTag.next = section.tags;
            section.tags = newTag;
        } else {
            TDTag prev = section.tags;
            while (prev.next != tag) prev = prev.next;
            newTag.next = tag;
            prev.next = newTag;
        }
        tag = newTag;
        return TD_OK;
    }

    /** Removes the current tag; the tag after it becomes current. */
    public int deleteTag() {
        if (section == null || tag == null) return TD_NOTAG;
        if (section.tags == tag) {
            section.tags = tag.next;
        } else {
            TDTag prev = section.tags;
            while (prev.next != tag) prev = prev.next;
            prev.next = tag.next;
        }
        tag = tag.next;
        return TD_OK;
    }

    /** Gives the current tag a new name and value. */
    public int renameResetTag(String newName, String value) {
        if (tag == null) return TD_NOTAG;
        tag.name = file.name(newName);
        tag.value = value;
        return TD_OK;
    }

    public int getFirstTag(TDTag[] out) {
        if (section == null || section.tags == null) return TD_NOTAG;
        return moveTo(section.tags, out);
    }

    /** Makes the tag after the current one current; without a current tag, the first tag. */
    public int getNextTag(TDTag[] out) {
        if (section == null) return TD_NOTAG;
        TDTag next = (tag != null) ? tag.next : section.tags;
        if (next == null) return TD_NOTAG;
        return moveTo(next, out);
    }

    public int getPrevTag(TDTag[] out) {
        if (section == null || tag == null || section.tags == tag) return TD_NOTAG;
        TDTag prev = section.tags;
        while (prev.next != tag) prev = prev.next;
        return moveTo(prev, out);
    }

    public int getLastTag(TDTag[] out) {
        if (section == null || section.tags == null) return TD_NOTAG;
        TDTag last = section.tags;
        while (last.next != null) last = last.next;
        return moveTo(last, out);
    }

    private int moveTo(TDTag next, TDTag[] out) {
        tag = next;
        out[0] = next;
        return TD_OK;
    }

    /**
     * Reads resource text into the current section. Each line is one of
     * <pre>
     *   NAME=VALUE   a tag (sep is the character between name and value)
     *   &lt;NAME&gt;       start of a subsection; a subsection that exists is added to
     *   &lt;END&gt;        end of the subsection
     *   eor          end of a record: back to the section the text began in
     *   %...         a comment
     * </pre>
     * Blank lines are skipped and blanks around names and values dropped.
     * If application is given, a subsection of that name at the first level
     * holds settings of that application: its contents go into the section
     * the text began in.
     * @return 102 at the end of the text, or the error code
     */
    public int parse(BufferedReader reader, String eor, char sep, String application) {
        if (section == null) return TD_NOTALLOWED;
        TDSection start = section;
        List<TDSection> open = new ArrayList<TDSection>();
        TDSection current = start;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.charAt(0) == '%') continue;
                if (eor != null && line.equalsIgnoreCase(eor)) {
                    open.clear();
                    current = start;
                } else if (line.equalsIgnoreCase(END)) {
                    if (open.isEmpty()) return TD_SYNTAX;
                    current = open.remove(open.size() - 1);
                } else if (line.charAt(0) == '<' && line.charAt(line.length() - 1) == '>') {
                    String name = line.substring(1, line.length() - 1).trim();
                    if (name.length() == 0) return TD_SYNTAX;
                    open.add(current);
                    if (current != start || application == null || !name.equalsIgnoreCase(application)) {
                        TDSection kid = current.findKid(name);
                        current = (kid != null) ? kid : append(current, new TDSection(file.name(name)));
                    }
                } else {
                    int at = line.indexOf(sep);
                    if (at <= 0) return TD_SYNTAX;
                    TDTag newTag = new TDTag(file.name(line.substring(0, at).trim()), line.substring(at + 1).trim());
                    if (current.tags == null) {
                        current.tags = newTag;
                    } else {
                        TDTag last = current.tags;
                        while (last.next != null) last = last.next;
                        last.next = newTag;
                    }
                }
            }
        } catch (IOException ex) {
            return TD_READERR;
        } finally {
            section = start;
            tag = null;
        }
        return TD_EOF;
    }
}
