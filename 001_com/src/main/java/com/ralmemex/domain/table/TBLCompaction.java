package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.ec.EcUtil;
import com.ralmemex.domain.le.LEHandle;

public class TBLCompaction {

	static class TBLPageNumber {
		int map; // mapped to this one in the saved file
		int brow; // row length for branches
	}
	int bufSize, index;
	byte buffer[]; // output buffer
	LEHandle handle;
	TBLHandle th;
	TBLFile tblFile;
	TBLTable table; // pointer to current table under construction
	TBLPageNumber mapping[]; // logical->phys mapping for compaction
	int mapSize, pages, numTab, pgno, pgSize, codePage, objCount;
	boolean wantConsolid, consolidated;
	byte secName[]; // temp for section names
	int nameIndex;
	byte secBuf[]; // temp for new object names
	int secIndex;
	int xlate[]; // translation table

	private static final int OBUFSIZE = 1024; // initial size of output buffer

	public TBLCompaction(LEHandle le, int cp, int tab[], boolean cons, TBLFile tfile) {
		handle = le;
		codePage = cp;
		xlate = tab;
		wantConsolid = cons;
		bufSize = OBUFSIZE; // initialize buffer
		buffer = new byte[bufSize];
		index = 0;
		// Attach the table file, compute the page count, and build the mapping array for
		// pages.
		tblFile = tfile;
		pgSize = tblFile.pageSize;
		pages = tblFile.endOffset / tblFile.pageSize;
		mapSize = pages * 2;
		mapping = new TBLPageNumber[mapSize]; // need an array of objects
		for (int i = 0; i < mapSize; i++) mapping[i] = new TBLPageNumber();  // instantiate each one
		th = new TBLHandle(xlate);
		th.attachFile(tblFile);
		th.resetSection();
	}

	public static byte [] resizeArray (byte[] oldArray, int newSize) {
       int oldSize = oldArray.length;
       byte[] newArray = new byte[newSize];
       int preserveLenth = Math.min(oldSize,newSize);
       if (preserveLenth > 0)
            System.arraycopy (oldArray,0,newArray,0,preserveLenth);
       return newArray;
    }

	private void appendBuf (int bytes) {  // ensure buffer capacity for n bytes
		while (bufSize <= index + bytes) {
			int offset = index;
			bufSize += OBUFSIZE;
			buffer = resizeArray(buffer, bufSize);
			index = offset;
		}
	}

	public int compactStruct(int itype, TBLStruct def) {
		while (def != null) {
			int len = def.name.length() + 1; // include '\0' terminator
			appendBuf(len + 65 + 2); // extra for type and empty mark
			buffer[index++] = (byte) itype; // store element type and name tag
			buffer[index++] = (byte) def.type; // store element simple type
			EcUtil.strcpy(buffer, index, def.name.toByteArray(), 0);
			index += len; // advance past name
			// Now store the numeric fields of the definition.
			index += EcUtil.putNumber(buffer, index, def.elements);
			index += EcUtil.putNumber(buffer, index, def.offset);
			index += EcUtil.putNumber(buffer, index, def.length);
			index += EcUtil.putNumber(buffer, index, def.bitmask);
			index += EcUtil.putNumber(buffer, index, def.datatype);
			index += EcUtil.putNumber(buffer, index, def.strix);
			index += EcUtil.putNumber(buffer, index, def.numstr);
			index += EcUtil.putNumber(buffer, index, def.coloff);
			index += EcUtil.putNumber(buffer, index, def.numcol);
			index += EcUtil.putNumber(buffer, index, def.precision);
			index += EcUtil.putNumber(buffer, index, def.srcOffset);
			index += EcUtil.putNumber(buffer, index, def.srcString);
			index += EcUtil.putNumber(buffer, index, def.srcColumn);
			if (def.type == 5
					&& (def.datatype == 11 || def.datatype == 17)) {
				len = def.components.name.length() + 1; // include '\0'
				appendBuf(len);
				EcUtil.strcpy(buffer, index, def.components.name.toByteArray(), 0);
				index += len; // advance past name
			}
			// Recurse to output any component definitions within this type.
			int rc;
			switch (def.type) {
			case 0:
			case 1:
			case 2:
			case 3:
				rc = compactStruct(7, def.components);
				if (rc != 0) return rc;
				break;
			case 4:
				rc = compactStruct(6, def.components);
				if (rc != 0) return rc;
				break;
			}
			if (itype == 4) itype = 5; // elements after the first are tagged 5
			def = def.next;
		}
		appendBuf(1); // empty item at end
		buffer[index++] = 0;
		return 0;
	}

	byte sectionEnd[] = { '>', '\n', '<', 'E', 'N', 'D', '>', '\n' };
	byte aBuf[] = {'%', 'A'};  // attributes object type
	byte tBuf[] = {'%', 'T'};  // table object type
	byte zBuf[] = {'%', 'Z'};  // zap old table objects

	// Saves a section and all below it; returns 0 on success or an error code.
	public int compactSection (boolean gateway) {
		DomainString name = new DomainString();
		DomainString value = new DomainString(); // object for metadata handling
		int i = 0;

		byte [] section = th.sectionPath(); // path from root in this system
		index = 0;
		int rc = th.firstTag();
		while (rc == 0) {
			rc = th.thisTag(name, value);
			if (rc != 0) return rc;
			appendBuf(name.length() + value.length() + 3); // + "=\n"
			EcUtil.strcpy(buffer, index, name.toByteArray(), 0);
			index += name.length();
			buffer[index++] = (byte) TBLTable.convertChar('=', xlate);
			EcUtil.strcpy(buffer, index, value.toByteArray(), 0);
			index += value.length();
			buffer[index++] = (byte) TBLTable.convertChar('\n', xlate); // translated newline
			rc = th.nextTag();
		}
		if (th.hasKids()) { // dump <name>\n<END>\n lines for this having children
			rc = th.firstSection();
			while (rc == 0) { // iterate through each child element
				rc = th.thisSection(name);
				if (rc != 0) return rc;
				appendBuf(name.length() + 10); // extra for markup
				buffer[index++] = (byte) TBLTable.convertChar('<', xlate);
				EcUtil.strcpy(buffer, index, name.toByteArray(), 0);
				index += name.length();
				EcUtil.strcpy(buffer, index, sectionEnd, 0); // >\n<END>\n
				if (xlate != null) EcUtil.convertCharSet(buffer, index, xlate);
				index += sectionEnd.length; // adjust pointer past file template
				rc = th.nextSection();
			}
			th.parentSection();
		}
		// An additional byte at the end suppresses writing of line terminator.
		appendBuf(1);
		buffer[index++] = 0;
		// Write the section object; a failed write is returned as an error.
		int wrote = handle.metaLinkWrite(section, 1,
				buffer, 0, index, (codePage | 0x10 | (gateway ? 1 : 0)));
		if (wrote == 0) return 33;
		// If the section has children, recurse to compact them too.
		if (th.hasKids()) {
			rc = th.firstSection(); // go on to do all children/kids
			while (rc == 0) {
				rc = compactSection(false);
				if (rc != 0) return rc;
				rc = th.nextSection();
			}
			th.parentSection(); // back up out of tree branch
		}
		// Now move out to the table for this section
		TBLTable tables[] = new TBLTable[1]; // one of this type
		rc = th.getSectionTable(tables, true); // want leaf tables too
		if (rc != 0) return rc;
		TBLTable master = tables[0]; // extract table from temp array
		// If there is no table for this section, it's time to return.
		if (master == null) {
			section = null;
			return 0;
		}
		secBuf = new byte[EcUtil.strlen(section, 0) + 7]; // workspace for a name
		secIndex = 0;
		secName = section; // section path to attach
		nameIndex = 1; // skip the leading character
		numTab = 0;
		if (wantConsolid && (master.tblFlags & 0x400) == 1024
				         && master.recCount > 0) {
			// This flag says that we can consolidate the data pages and make one object.
			consolidated = true;
			pgno = 0; // not meaningful, but needed
			for (table = master; table != null; table = table.nextIndex)
				numTab++; // count tables
		} else {
			// Wipe the mapping array clean and generate a set of mapping entries to tell
			// which pages go out and at what position in the set, so that pages not
			// reachable from any table are left out.
			consolidated = false;
			pgno = 0;
			for (int j = 0; j < mapping.length; j++) { // clear out the map array
				mapping[j].brow = 0;
				mapping[j].map = 0;
			}
			for (table = master; table != null; table = table.nextIndex) {
				rc = remapPages(table.rootOffset);
				if (rc != 0) return rc; // this call traverses the map for one table
				numTab++; // remember a new table number
			}
		}
		// Write the attributes object. Failure is returned as an error.
		index = 0; // build in buffer a placeholder
		appendBuf(5);
		index += EcUtil.putNumber(buffer, index, pgno); // last page mapped
		index += EcUtil.putNumber(buffer, index, numTab); // number of tables
		// Build the full-path section name, since it is going to be altering through
		// the process.
		EcUtil.strcpy(secBuf, secIndex, secName, nameIndex);
		int secLen = EcUtil.strlen(secBuf, secIndex); // into section portion
		int ptr = secIndex + secLen;
		EcUtil.strcpy(secBuf, ptr, aBuf, 0); // append the %A suffix
		if (xlate != null) EcUtil.convertCharSet(secBuf, ptr, xlate);
		wrote = handle.metaLinkWrite(secBuf, secIndex, buffer, 0, index,
				(codePage | 0x10 | 0x400));
		if (wrote == 0) return 33;
		// Descend into the table chain to create objects containing records in various
		// stored forms.
		numTab = 0;
		for (table = master; table != null; table = table.nextIndex) {
			rc = compactTable(); // flushes data into buf
			if (rc != 0) return rc;
			numTab++; // remember a new table number
		}
		// If the data pages are consolidated, create a single big object.
		if (consolidated) {
			rc = consolidate(master); // consolidated data forms
			if (rc != 0) return rc;
		} else {
			for (i = 0; i < pages; i++) {
				rc = compactPage(i); // flushes page into buf
				if (rc != 0) return rc;
			}
		}
		// Having completed the complete set of files pages, we must put out an
		// object with metadata to end the stream.
		index = 0; // start of buffer for table count
		appendBuf(5);
		index += EcUtil.putNumber(buffer, index, numTab); // number of tables
		// Once again build the full-path section name, since it is going to be altering
		// through the process.
		EcUtil.strcpy(secBuf, secIndex, secName, nameIndex);
		secLen = EcUtil.strlen(secBuf, secIndex); // into section portion
		ptr = secIndex + secLen;
		EcUtil.strcpy(secBuf, ptr, zBuf, 0); // append the %Z suffix
		if (xlate != null) EcUtil.convertCharSet(secBuf, ptr, xlate);
		wrote = handle.metaLinkWrite(secBuf, secIndex, buffer, 0, index,
				(codePage | 0x10 | 0x400));
		if (wrote == 0) return 33;
		// Delete the object that was loaded as a table in this section, and we're done.
		master.delete(); // done with this table
		master = null;
		secBuf = null; // free to allow larger traversal
		section = null;
		return 0;
	}


	//-----------------------------------------------------------------------------------
	// Recursively descends an entire tree, building a page map array which contains
	// indexes of where each one ends up in the set of output objects. Finishes with
	// the saved page values non-zero and with record lengths filled in for each
	// branch page involved in the tree. The routine returns 0.
	//-----------------------------------------------------------------------------------

	int remapPages(int pgoff) {
		if (pgoff == 0) return 0; // ignore null link
		int i = pgoff / pgSize; // index into the map array
		TBLPageNumber m = mapping[i];
		if (m.brow != 0) return 0; // don't visit same page twice
		int rlen = ((table.tblFlags & 0x80) == 128) ?
				table.nextIndex.brRowLen : table.brRowLen; // branch len
		pgno++; // bump up to the next one
		m.map = pgno; // assign into the page map
		m.brow = rlen;
		TBLPage pg = tblFile.absolutePage(pgoff); // come at the whole page
		if (pg.isBranch()) { // look at this branch page
			tblFile.holdPage(pg); // stop any dumping from closing the page
			remapPages(pg.getPageLower()); // recurse to the first one
			int nrec = pg.getPageRecords(); // how many child links
			if (pg.mappedBuffer != null) {
				int rec = pg.body;
				while (nrec > 0) {
					remapPages((int) TBLTable.getLong(pg.mappedBuffer, rec + rlen - 4));
					rec += rlen;
					nrec--;
				}
			} else {
				int rec = pg.body;
				while (nrec > 0) {
					remapPages((int) TBLTable.getLong(pg.unmappedBuffer, rec + rlen - 4));
					rec += rlen;
					nrec--;
				}
			}
			tblFile.releasePage(pg); // release the page
		} else {
			int back =  pg.getPageLower(); // get previous page
			int forward = pg.getPageForward(); // get next page
			while (back != 0 && mapping[back / pgSize].brow == 0) { // walk the chain backwards
				pgno++;
				mapping[back / pgSize].map = pgno;
				mapping[back / pgSize].brow = rlen;
				back = tblFile.absolutePage(back).getPageLower();
			}
			while (forward != 0 && mapping[forward / pgSize].brow == 0) { // then forwards
				pgno++;
				mapping[forward / pgSize].map = pgno;
				mapping[forward / pgSize].brow = rlen;
				forward = tblFile.absolutePage(forward).getPageForward();
			}
		}
		return 0;
	}

	//--------------------------------------------------------------------------
	// Writes the "table" construction info to the buffer and then as a
	// separate object.
	//--------------------------------------------------------------------------

	int compactTable() {
		index = 0; // start of buffer for table count
			// Pull in the items of the table header in turn, storing
			// the file page numbers after mapping to the output file.
			appendBuf(60); // allow for lots of numbers
			long rootOff;
			if (consolidated)
				rootOff = 1; // just one page
			else
				rootOff = mapAddress(table.rootOffset); // look up the page
			index += EcUtil.putNumber(buffer, index, rootOff);
			index += EcUtil.putNumber(buffer, index, table.tblType);
			index += EcUtil.putNumber(buffer, index, table.leafRowLen);
			index += EcUtil.putNumber(buffer, index, table.strOff);
			index += EcUtil.putNumber(buffer, index, table.strCount);
			index += EcUtil.putNumber(buffer, index, table.brRowLen);
			index += EcUtil.putNumber(buffer, index, table.keyLen);
			long flags = (table.tblFlags & 0x178cL); // filter specific table flags
			if (consolidated)
				flags |= 0x800L; // mark as consolidated
			index += EcUtil.putNumber(buffer, index, flags);
			index += EcUtil.putNumber(buffer, index, table.strucId);
			index += EcUtil.putNumber(buffer, index, table.recCount);
			index += EcUtil.putNumber(buffer, index, table.numCols);
			index += EcUtil.putNumber(buffer, index, table.formLen);
			if ((table.tblFlags & 0x1000) == 4096)
				index += EcUtil.putNumber(buffer, index, table.delCount);
			if (table.formLen != 0) { // got a form? pass it along
				appendBuf(table.formLen); // allow for max size form
				System.arraycopy(table.colForm, 0, buffer, index, table.formLen);
				index += table.formLen;
			}
			// If the table has a field definition layout, pass that out next.
			TBLStruct layout = table.layout;
			if (layout != null) {
				int rc = compactStruct(4, layout);
				if (rc != 0) return rc;
			}
		// The table object has been constructed, and should write it to a section
		// path object having the suffix I or G, depending.
		EcUtil.strcpy(secBuf, secIndex, secName, nameIndex);
		int secLen = EcUtil.strlen(secBuf, secIndex); // into section portion
		int ptr = secIndex + secLen;
		DomainString str = new DomainString("%D");
		int digits = 1;
		if (numTab < 100 && numTab >= 10) digits = 0;
		for (int i = 0; i < digits; i++) str.append("0"); // pad with zeros
		str.append("" + numTab + ((numTab == 0) ? 'G' : 'I'));
		System.arraycopy(str.toByteArray(), 0, secBuf, ptr, str.length());  // patch the object name
		if (xlate != null) EcUtil.convertCharSet(secBuf, ptr, xlate); // translate string
		int wrote = handle.metaLinkWrite(secBuf, secIndex, buffer, 0, index,
				(codePage | 0x10 | 0x400));
		if (wrote == 0) return 33;
		return 0;
	}

	//--------------------------------------------------------------------------
	// Write the data page identified by "pid", mapped according to the mapping
	// entries, as the next part of the output stream. Returns 33 in the event
	// of a failed attempt to write to the output stream.
	//--------------------------------------------------------------------------

	int compactPage(int pid) {
		TBLPageNumber tpn = mapping[pid];
		if (tpn.brow == 0) return 0; // ignore unused page
		index = 0; // start of buffer for branch length
		appendBuf(5); // reserve for it
		index += EcUtil.putNumber(buffer, index, tpn.brow); // store the length
		TBLPage blk = tblFile.absolutePage(pgSize * pid); // fetch the block
		int rused = blk.getPageRowData() + 16; // how much used, including header
		int sused = blk.getPageStrings(); // string portion used
				appendBuf(rused); // header and row data
				if (blk.mappedBuffer != null)
					DomainByteArrayFileMap.arraycopy(blk.mappedBuffer, 0, buffer, index, rused);
				else
					System.arraycopy(blk.unmappedBuffer, 0, buffer, index, rused);
				TBLTable.putShort(buffer, index, (short)(rused+sused)); // fudge page size block
				TBLPage newBlk = new TBLPage(buffer, index);
				newBlk.assignParts(index); // parse away
				if (newBlk.isBranch()) { // modify the file pointers in a branch page
					int pagno = mapAddress(newBlk.getPageLower()); // map it once more
					newBlk.setLower(pagno); // and install
					int nrec = newBlk.getPageRecords(); // number of record within
					int rlen = tpn.brow; // get that row length, too
					int rec = index + 16; // first of data in branch
					while (nrec > 0) {
						pagno = mapAddress((int) TBLTable.getLong(buffer, rec + rlen - 4)); // map it once more
						TBLTable.putLong(buffer, rec + rlen - 4, pagno); // put pointer back
						rec += rlen; // skip this row
						nrec--;
					}
				} else { // leaf page, done with branches
					int pagno = newBlk.getPageLower(); // see if any backward pointer
					if (pagno != 0) newBlk.setLower(mapAddress(pagno)); // map and install
					pagno = newBlk.getPageForward(); // see if any forward pointer
					if (pagno != 0) newBlk.setForward(mapAddress(pagno)); // map and install
				}
				index += rused;
				// Append the pieces of the string bank, if any, into the output buffer.
				if (sused > 0) {
					int strPtr = blk.offset + (blk.getPageSize() - sused); // compute start of strings
					appendBuf(sused);
					if (blk.mappedBuffer != null)
						DomainByteArrayFileMap.arraycopy(blk.mappedBuffer, strPtr, buffer, index, sused);
					else
						System.arraycopy(blk.unmappedBuffer, strPtr, buffer, index, sused);
					index += sused;
				}
				// Finally, append the page's map number at the very end so that we know
				// where it must be installed, when the file is read back by others.
				appendBuf(4);
				TBLTable.putLong(buffer, index, tpn.map); // leave where to put it
				index += 4;

		// The page object has been constructed, and should write it to a section
		// path object having the suffix P and the mapped page number.
		int nameLen = EcUtil.strlen(secName, nameIndex);
		EcUtil.strcpy(secBuf, secIndex, secName, nameIndex);
		int ptr = secIndex + nameLen;
		DomainString str = new DomainString("%P");
		if (tpn.map < 100000)
			str.append(String.format("%05d", tpn.map));
		else
			str.append(String.format("%d", tpn.map));
		System.arraycopy(str.toByteArray(), 0, secBuf, ptr, str.length());  // patch the object name
		if (xlate != null) EcUtil.convertCharSet(secBuf, ptr, xlate); // translate string
		int wrote = handle.metaLinkWrite(secBuf, secIndex, buffer, 0, index,
				(codePage | 0x10 | 0x400));
				if (wrote == 0) return 33;
		return 0;
	}

	//--------------------------------------------------------------------------
	// Consolidates all the data pages of a given table into a single object.
	// Returns 33 if the record count is exceeded or the object cannot be
	// written.
	//--------------------------------------------------------------------------

	int consolidate(TBLTable table) {
		int rused = 0;
		int recSize = 5 + table.leafRowLen * table.recCount;
		byte [] recBuf = new byte[recSize];
		int recIndex = 0;
		if (recBuf==null) return 33; // abort if not
		int nextRec = recIndex + EcUtil.putNumber(recBuf, recIndex, table.recCount); // records
		int paddr = table.rootOffset;
		TBLPage blk;
		while (true) {
			blk = table.file.absolutePage(paddr); // map and pin to the block
			// First page might be a branch page, and if so we can just dive
			// straight down the lowlink chain from there. After that, we'll
			// simply follow the forward stream.
			if (blk.isLeaf()) break; // first leaf page in chain
			paddr = blk.getPageLower(); // go down leftmost branch
		}
		while (true) { // loop through all leaf pages
			int nrec = blk.getPageRecords();
			rused += nrec; // count records copied
			if (rused > table.recCount) return 33; // mustn't exceed the rec count
			int recLen = nrec * table.leafRowLen;
			if (blk.mappedBuffer != null)
				DomainByteArrayFileMap.arraycopy(blk.mappedBuffer, blk.body, recBuf, nextRec, recLen); // copy recs
			else
				System.arraycopy(blk.unmappedBuffer, blk.body, recBuf, nextRec, recLen); // copy recs
			nextRec += recLen;
			// Now, if we just processed the last page in the stream, we can quit
			// the loop and get down to writing the object.
			paddr = blk.getPageForward(); // next page in stream
			if (paddr == 0) break;
			blk = table.file.absolutePage(paddr); // go to this next page
		}
		// The object has been constructed, and should write it to a section path
		// object having the suffix T.
		EcUtil.strcpy(secBuf, secIndex, secName, nameIndex);
		int secLen = EcUtil.strlen(secBuf, secIndex); // into section portion
		int ptr = secIndex + secLen;
		EcUtil.strcpy(secBuf, ptr, tBuf, 0); // append the %T suffix
		if (xlate != null) EcUtil.convertCharSet(secBuf, ptr, xlate);
		int wrote = handle.metaLinkWrite(secBuf, secIndex, recBuf, recIndex, recSize,
				(codePage | 0x10 | 0x400));
		if (wrote == 0) return 33;
		recBuf =  null; // free the big buffer
		return 0;
	}

	//----------------
	// Maps an address value in a table or data page to the corresponding page
	// number used in the file being saved.
	//----------------

	int mapAddress(int roff) {
		int i = roff / pgSize; // index into the map array
		TBLPageNumber tpn = mapping[i];
		return tpn.map;
	}

}
