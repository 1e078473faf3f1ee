package com.ralmemex.domain.db;

import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainEcNumber;
import com.ralmemex.domain.DomainEcUtil;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;

public final class DBLPrimitive {

    public static final String DbLOAD_PARENT = "..";

    public static final String DbLOAD_PREV = "<";

    public static final String DbLOAD_NEXT = ">";

    public static final String DbLOAD_CHILD = ":";

    public static final String DbLOAD_SELF = ".";

    public static final String DbLOAD_LAST = ">>";

    DBHandle frame;
    int fp;
    byte[] unmappedCl;
    DomainByteArrayFileMap mappedCl; // cl == classlist
    int clIndex;
    int tagIndex;
    // the following field is scratch and can vary between primitives
    int currIndex;

	DomainString name;    

    DBControl dbControl;

    // CONSTRUCTORS
    public DBLPrimitive(DBControl dbControl) {
        this.dbControl = dbControl;
        frame = new DBHandle();
        tagIndex = -1;
    }

    public DBLPrimitive(DBLPrimitive prim) {
        frame = new DBHandle(prim.frame);
        fp = prim.fp;
        mappedCl = prim.mappedCl;
        unmappedCl = prim.unmappedCl;
        tagIndex = prim.tagIndex;
        clIndex = prim.clIndex;
        name = prim.name;
        dbControl = prim.dbControl;
    }

    int reset() {
        frame.reset();
        fp = 0;
        mappedCl = null;
        unmappedCl = null;
        tagIndex = -1;
        currIndex = -1;
        if (name != null)
            name.reset();
        return 0;
    }

    // walks the '/' separated sections of path; the last part names a tag unless section is set
    public int loadPrimitive(String path, DomainString value, boolean section) throws DomainException {

        DBLPrimitive save;

        int index = 0;
        boolean root = false, read = false;
        int pathLen = path.length();
        save = new DBLPrimitive(this); // save all the good member data
        int size = pathLen + 2;
        if (pathLen > 0 && path.charAt(index) == '/') {
            root = true;
            index++;
        } else if (tagIndex == -1) {
            root = true; // this is the first call after constructor...
        }

        int status = section ? 108 : 106;
        while (true) {
            if (index >= pathLen || path.charAt(index) == 0) {
                if (section)
                    return status;
                break;
            }
            int end = path.indexOf('/', index);
            int pathDelIndex = end;
            if (end == -1) {
                end = pathLen;
                if (!section) {
                    status = findTag(path.substring(index), value);
                    if (status == 0)
                        return status;
                    break;
                }
            }

            status = 0;
            if (root) {
                reset();
                read = true;
                if (dbControl.getGateway(path.substring(index, end), frame, null,
                        2) != 0) {
                    status = 108;
                    break;
                }
            } else {
                if (findFrame(path.substring(index, end)) != 0) {
                    status = 108;
                    break;
                }
                read = true;
                dbControl.getFrame(frame); // must do a file read ;-/
            }
            initPointers();
            index = index + (end - index) + 1; // begining +
            // path's length +
            // path delimiter
            // (1)
            root = false;
        }

        if (read) {
            reset();
            frame = save.frame;
            mappedCl = save.mappedCl;
            unmappedCl = save.unmappedCl;
            clIndex = save.clIndex;
            fp = save.fp;
            name = save.name;
            if (name != null) { // dont read if name is elided
                dbControl.getFrame(frame); // restore local data
                initPointers();
            }
        }
        return status;
    }

    void initPointers() {
        int ptr = frame.bufIndex;
        int end = ptr;
        int pos;
        int[] count = new int[1];
        if (frame.mappedBuf != null) {
            for (; frame.mappedBuf.getByte(end) != 0; end++)
                ;
            name = new DomainString(frame.mappedBuf, ptr, end - ptr);

            ptr = end + 1;
            fp = DomainEcNumber.EcGetNumber(frame.mappedBuf, ptr, count);
            ptr = ptr + count[0];
            pos = DomainEcNumber.EcGetNumber(frame.mappedBuf, ptr, count);
            ptr = ptr + count[0];
            mappedCl = frame.mappedBuf;
            clIndex = ptr + pos;
        } else {
            // note: same code as above, for in-memory buffers
            for (; frame.unmappedBuf[end] != 0; end++)
                ;
            name = new DomainString(frame.unmappedBuf, ptr, end - ptr);

            ptr = end + 1;
            fp = DomainEcNumber.EcGetNumber(frame.unmappedBuf, ptr, count);
            ptr = ptr + count[0];
            pos = DomainEcNumber.EcGetNumber(frame.unmappedBuf, ptr, count);
            ptr = ptr + count[0];
            unmappedCl = frame.unmappedBuf;
            clIndex = ptr + pos;
        }
        currIndex = ptr + 1;
        tagIndex = ptr + 1;
    }

    int findTag(String aTag, DomainString value) {

        if ((dbControl.list[frame.fd] == null)||(!dbControl.list[frame.fd].open))
            return 106;
        if (tagIndex == -1)
            return 106; // dont search file if tags dont exist...
        int index = tagIndex;
        if (mappedCl != null) {
            while (mappedCl.getByte(index) != 0) {

                int end = index;
                // note: similar to cstrlen
                for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                    ;
                String tmpTag = new String(mappedCl.getBytes(index, end - index));

                end++;
                index = end;
                // note: similar to cstrlen
                for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                    ;
                value.setValue(mappedCl, index, end - index);

                end++;
                index = end;
                if (aTag.equals(tmpTag)) {
                    currIndex = end; // the index in find tag returns the *next* neighbor
                    return 0;
                }
            }
        } else {
            while (unmappedCl[index] != 0) {
                int end = index;

                for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                    ;

                String tmpTag = new String(unmappedCl, index, end - index);

                end++;
                index = end;

                for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                    ;
                value.setValue(unmappedCl, index, end - index);

                end++;
                index = end;
                if (aTag.equals(tmpTag)) {
                    currIndex = end; // the index in find tag returns the *next* neighbor
                    return 0;
                }

            }
        }

        return 106;
    }

    // points self at first interior section
    int lpFirstSection(DomainString section) throws DomainException {
        return lpGetRelativeFrame(DbLOAD_CHILD, section);
    }

    // points self at next sibling section
    int lpNextSection(DomainString section) throws DomainException {
        return lpGetRelativeFrame(DbLOAD_NEXT, section);
    }

    // points self at prev sibling section
    int lpPrevSection(DomainString section) throws DomainException {
        return lpGetRelativeFrame(DbLOAD_PREV, section);
    }

    // points self at last sibling section
    int lpLastSection(DomainString section) throws DomainException {
        return lpGetRelativeFrame(DbLOAD_LAST, section);
    }

    // points self at the section given by a relative path
    int lpGetRelativeFrame(String section, DomainString returnSection) throws DomainException {

        // no class list loaded
        if ((unmappedCl == null) && (mappedCl == null))
            return 108;

        if (findFrame(section) != 0)
            return 108;

        dbControl.getFrame(frame); // must do a file read ;-/
        initPointers();
        returnSection.setValue(name);

        return 0;
    }

    // CLF TREE NAVIGATION FUNCTIONS
    // finds a child/sibling entity or returns an error code
    int findFrame(String name) throws DomainException {
        boolean[] branch = new boolean[1];
        if (!dbControl.getFile(frame.fd).open)
            return 3;

        int results;
        int[] ptr = new int[1];
        ptr[0] = 0;
        if (mappedCl != null) {
            for (;;) {
                results = DomainEcUtil.ecIndex(name.getBytes(), mappedCl, clIndex, ptr, null,
                        branch);

                if (results != 0) {
                    return results;
                }

                frame.ptr = ptr[0];

                if (!branch[0]) {
                    return results;
                }

                // branching: read the new frame section
                dbControl.getFrame(frame);
                mappedCl = frame.mappedBuf;
                clIndex = frame.bufIndex;
            }
        }
        for (;;) {
            results = DomainEcUtil.ecIndex(name.getBytes(), unmappedCl, clIndex, ptr,
                    null, branch);

            if (results != 0) {
                break;
            }

            frame.ptr = ptr[0];

            if (!branch[0]) {
                break;
            }

            // branching: read the new frame section
            dbControl.getFrame(frame);
            unmappedCl = frame.unmappedBuf;
            clIndex = frame.bufIndex;
        }

        return results;
    }

    // the Iterator next function - visits the tag value pairs and uses path and
    // relative path forms to navigate
    public int lpNext(DomainString tag, DomainString value) {

        if ((dbControl.list[frame.fd] == null)||(!dbControl.list[frame.fd].open))
            return 106;

        if (currIndex == 0) // this is the last call - end because found
                            // end or
            return 106; // empty tags.

        int index = currIndex;
        if (mappedCl != null) {
            if (mappedCl.getByte(index) == 0) // if empty
                return 106; // dont search file if tags dont exist...

            int end = index;

            for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                ;
            tag.setValue(mappedCl, index, end - index);

            end++;
            index = end;
            for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                ;
            value.setValue(mappedCl, index, end - index);

            end++;
            index = end;
            currIndex = index; // the index in this function return the
                                // current values with a lookahead for the *next*
                                // call
        } else {
            if (unmappedCl[index] == 0) // if empty
                return 106; // dont search file if tags dont exist...

            int end = index;

            for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                ;
            tag.setValue(unmappedCl, index, end - index);

            end++;
            index = end;
            for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                ;
            value.setValue(unmappedCl, index, end - index);

            end++;
            index = end;
            currIndex = index; // the index in this function return the
                                // current values with a lookahead for the *next*
                                // call
        }
        return 0;
    }

    // the previous iterator function:
    // moves back one tag/value pair from the current position and returns it.
    public int lpPrev(DomainString tag, DomainString value) {
        int index;
        int end;
        if ((dbControl.list[frame.fd] == null)||(!dbControl.list[frame.fd].open))
            return 106;

        if (currIndex == 0) // this is the last call - end
            return 106; // before a value is linked to the front
                                    // tag.

        index = currIndex;
        if (index == tagIndex)
            return 106; // last next found tagIndex, so if we press prev,
                                    // thats 0
        index--; // skip the end of value null

        if (mappedCl != null) {
            while (mappedCl.getByte(--index) != 0)
                ; // move back to the previous value
            while (mappedCl.getByte(--index) != 0)
                ; // move back to previous tag
        } else {
            while (unmappedCl[--index] != 0)
                ; // move back to the previous value
            while (unmappedCl[--index] != 0)
                ; // move back to previous tag
        }

        index++; // index has to be index++'d to point to the tag

        // if this is the first tag, prev was called on the first value
        if (index == tagIndex)
            return 106; // last next found tagIndex, so if we press prev,
        // thats 0

        currIndex = index;

        index--; // move back to point to end of value

        if (mappedCl != null) {
            while (mappedCl.getByte(--index) != 0)
                ; // move back to start of value

            int begin = index + 1;

            end = begin;

            // note: similar to cstrlen
            for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                ;
            value.setValue(mappedCl, begin, end - begin);

            while (mappedCl.getByte(--index) != 0)
                ; // move back to start of tag

            // index should be ready to read the tag...
            begin = index + 1;

            end = begin;

            // note: similar to cstrlen
            for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                ;
            tag.setValue(mappedCl, begin, end - begin);
        } else {
            while (unmappedCl[--index] != 0)
                ; // move back to start of value

            int begin = index + 1;

            end = begin;

            // note: similar to cstrlen
            for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                ;
            value.setValue(unmappedCl, begin, end - begin);

            while (unmappedCl[--index] != 0)
                ; // move back to start of tag
            // index should be ready to read the tag...
            begin = index + 1;

            end = begin;

            // note: similar to cstrlen
            for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                ;
            tag.setValue(unmappedCl, begin, end - begin);
        }

        return 0;
    }

    // call to reset index pointer then call lpNext
    // this function should always do the absolute first iteration of the loop.
    public int lpFirst(DomainString tag, DomainString value) {
        currIndex = tagIndex;
        return lpNext(tag, value);
    }

    public int lpLast(DomainString tag, DomainString value) {
        if ((dbControl.list[frame.fd] == null)||(!dbControl.list[frame.fd].open))
            return 106;

        int index = currIndex;

        if (mappedCl != null) {

            if (index == 0 || mappedCl.getByte(index) == 0)
                index = tagIndex;

            if ((index == 0) || (mappedCl.getByte(index) == 0))
                return 106;

            int end = index;
            while (mappedCl.getByte(index) != 0) {
                // note: similar to cstrlen
                for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                    ;
                tag.setValue(mappedCl, index, end - index);
                end++;
                index = end;
                // note: similar to cstrlen
                for (; end < mappedCl.length() && mappedCl.getByte(end) != 0; end++)
                    ;
                value.setValue(mappedCl, index, end - index);
                end++;
                index = end;
                currIndex = index;
            }
        } else {

            if (index == 0 || unmappedCl[index] == 0)
                index = tagIndex;

            if ((index == 0) || (unmappedCl[index] == 0))
                return 106;

            int end = index;
            while (unmappedCl[index] != 0) {
                // note: similar to cstrlen
                for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                    ;
                tag.setValue(unmappedCl, index, end - index);
                end++;
                index = end;
                // note: similar to cstrlen
                for (; end < unmappedCl.length && unmappedCl[end] != 0; end++)
                    ;
                value.setValue(unmappedCl, index, end - index);
                end++;
                index = end;
                currIndex = index;
            }
        }
        return 0;
    }
}
