package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainEcNumber;
import com.ralmemex.domain.DomainException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Turns a linked (control) file, as written by LEHandle.convertTblToCtl,
 * back into a table file that can be changed.
 * <p>
 * The linked file's map frame lists every frame with its name, address and
 * link flags. Each section frame holds the section's name, the address of
 * its table attributes frame (0 if it has no table), its tags and its
 * subsection index; the attributes frame gives the frames of the table
 * definitions and of the table pages, which TBLFile rebuilds.
 */
public final class TBLConvert {

    private static final String PROTOTYPES = "_prototypes_%R";

    // link flags of the frames (see TBLCompaction)
    private static final int LINK_SECTION = 0x10;
    private static final int LINK_TABLE = 0x400;

    private TBLConvert() {
    }

    /**
     * Converts the linked file ctlPath into the table file tbl.
     * @return 0, or a Tbl error code
     */
    public static int convertCtlToTbl(String ctlPath, File tbl) throws DomainException {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(ctlPath).toPath());
        } catch (IOException ex) {
            return TBLFile.Tbl_BADFILE;
        }

        // Root index, read as DBFile reads it, for the compression flag and the map frame.
        DomainEcNumber root = new DomainEcNumber(data);
        root.skipEcNumber();
        boolean compressed = root.getEcNumber() != 0;
        if (compressed) return TBLFile.Tbl_UNCOMPACT_ERR;
        root.skipEcNumber();
        root.skipEcNumber();
        root.skipEcNumber();
        root.skipEcNumber();
        root.skipEcNumber();
        if (root.getEcNumber() != 0) {          // grammar rules
            for (int i = root.getEcNumber(); i > 0; i--) root.skipEcNumber();
            root.getEcString();
        }
        if (root.getEcNumber() != 0) {          // class rules
            int i = root.getEcNumber();
            if (i > 0) {
                for (; i > 0; i--) root.skipEcNumber();
                root.getEcString();
            }
        }
        root.skipEcNumber();
        root.skipEcNumber();
        root.getEcString();
        root.skipEcNumber();
        root.getEcString();
        int map = root.getEcNumber();
        if (map == 0) return TBLFile.Tbl_UNCOMPACT_ERR;

        TBLFile file = new TBLFile();
        int rc = file.create(tbl, 0, 0, 16);
        if (rc != TBLFile.Tbl_OK) return rc;
        TBLHandle th = new TBLHandle();
        int closeRc;
        try {
            rc = th.attachFile(file);

            int[] count = new int[1];
            for (int entry = frame(data, map); rc == TBLFile.Tbl_OK && data[entry] != 0; ) {
                int end = entry;
                while (data[end] != 0) end++;
                String name = new String(data, entry, end - entry);
                entry = end + 1;
                int fp = DomainEcNumber.EcGetNumber(data, entry, count);
                entry += count[0];
                int flags = DomainEcNumber.EcGetNumber(data, entry, count);
                entry += count[0];

                if (name.equals(PROTOTYPES)) {
                    rc = restorePrototypes(file, data, frame(data, fp));
                } else if ((flags & LINK_SECTION) != 0 && (flags & LINK_TABLE) == 0) {
                    rc = restoreSection(th, "/" + name, data, frame(data, fp));
                }
            }
        } finally {
            closeRc = file.close();
        }
        return (rc != TBLFile.Tbl_OK) ? rc : closeRc;
    }

    // Returns the index of the data of the frame at address fp.
    private static int frame(byte[] data, int fp) {
        return fp + DomainEcNumber.EcSkipNumber(data, fp);
    }

    private static int restorePrototypes(TBLFile file, byte[] data, int index) {
        TBLTable protos = file.masterNew(false, null);
        protos.tblFlags |= TBLFile.TblFLAG_PROTOTYPE;
        int rc = protos.unCompactStruct(new DomainEcNumber(data, index), TBLFile.TblSAVE_ITEM_LAYOUT, protos, null);
        if (rc != TBLFile.Tbl_OK) return rc;
        file.protos = protos;
        return protos.restoreLinks(protos.layout);
    }

    /* Makes the section with its tags and its table. */
    private static int restoreSection(TBLHandle th, String path, byte[] data, int index) throws DomainException {
        int rc = th.findSection(path, 1, null);
        if (rc != TBLFile.Tbl_OK) return rc;

        int[] count = new int[1];
        while (data[index] != 0) index++;   // the section's own name
        index++;
        int attributes = DomainEcNumber.EcGetNumber(data, index, count);
        index += count[0];
        DomainEcNumber.EcGetNumber(data, index, count);     // length of the tags
        index += count[0] + 1;
        while (data[index] != 0) {
            int end = index;
            while (data[end] != 0) end++;
            String name = new String(data, index, end - index);
            index = end + 1;
            end = index;
            while (data[end] != 0) end++;
            String value = new String(data, index, end - index);
            index = end + 1;
            rc = th.newTag(name, value, false);
            if (rc != TBLFile.Tbl_OK) return rc;
        }

        if (attributes == 0) return TBLFile.Tbl_OK;
        return restoreTable(th, data, frame(data, attributes));
    }

    /* Rebuilds the table whose attributes frame starts at index and attaches it to the current section. */
    private static int restoreTable(TBLHandle th, byte[] data, int index) throws DomainException {
        TBLFile file = th.getTblFile();
        int[] count = new int[1];
        int tables = DomainEcNumber.EcGetNumber(data, index, count);
        index += count[0];
        int pages = DomainEcNumber.EcGetNumber(data, index, count);
        index += count[0];
        // a table consolidated into one frame of rows has no pages to rebuild
        if (pages == 0) return TBLFile.Tbl_UNCOMPACT_ERR;

        TBLTable[] master = new TBLTable[1];
        int base = file.TblUnCompactTableStart(master, pages);
        int rc;
        for (int i = 0; i < tables; i++) {
            int fp = DomainEcNumber.EcGetNumber(data, index, count);
            index += count[0];
            rc = file.TblUnCompactTableDefinition(master[0], master[0], null, data, frame(data, fp), base, i > 0);
            if (rc != TBLFile.Tbl_OK) return rc;
        }
        for (int page = 1; page <= pages; page++) {
            int fp = DomainEcNumber.EcGetNumber(data, index, count);
            index += count[0];
            rc = file.TblUnCompactTablePage(page, base, null, data, frame(data, fp));
            if (rc != TBLFile.Tbl_OK) return rc;
        }
        rc = th.TblAttachTable(master[0]);
        master[0].delete();
        return rc;
    }
}
