/*
 * Lays out a set of named frames in one random-access output file, with a root page at offset 0, a
 * main index after it, then frame and index data appended behind. Frames are collected in
 * doneList, an array kept sorted by quark, through getNode and metaLinkWrite. convertTblToCtl
 * opens a table file, lets it feed frames in through compactLink, then runs stringPhases.
 * stringPhases first estimates sizes and offsets, writes each frame once with placeholder offsets,
 * then rewrites frames in place once real offsets are known. Rewrites may not grow a frame. File
 * and map frames follow, and the root page is rewritten last, so its contents reflect everything
 * written before it.
 */
package com.ralmemex.domain.le;

import com.ralmemex.domain.DomainEcNumber;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.ec.EcIndex;
import com.ralmemex.domain.ec.EcQuark;
import com.ralmemex.domain.ec.EcUtil;
import com.ralmemex.domain.table.TBLCompaction;
import com.ralmemex.domain.table.TBLFile;
import com.ralmemex.domain.td.TDFile;
import com.ralmemex.domain.td.TDHandle;
import com.ralmemex.domain.td.TDSection;
import com.ralmemex.domain.td.TDTag;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * Each instance owns one output file and one doneList. Its methods share that state and must run
 * in the order stringPhases uses.
 */
public class LEHandle {

	  /**
	   * Converts frame names to integer quarks and back; the quark is the sort and search key for
	   * doneList.
	   */
	  EcQuark ecQuark;

	  /**
	   * Probe and comparator used by Arrays.binarySearch and Arrays.sort to keep doneList in quark
	   * order.
	   */
	  LENode leNodeComparator = new LENode();
	  /**
	   * Orders index entries before they are packed into an index tree.
	   */
	  EcIndex ecIndexComparator = new EcIndex();
	  
	  /**
	   * Output opened by the caller; frames are appended at its end or rewritten in place by
	   * seeking.
	   */
	  java.io.RandomAccessFile out;
	  /**
	   * Values collected here are serialized by writeRoot into the first page.
	   */
	  LERoot rootIndex = new LERoot();
	  /**
	   * Capacity grows in steps of MINSIZE; only the first doneLength slots are filled.
	   */
	  LENode[] doneList;
	  /**
	   * Allocated capacity of doneList; zero means getNode has not run yet, and getNodeQ refuses
	   * to search then.
	   */
	  int doneSize;
	  /**
	   * Number of filled slots; it can grow while the phase loops run, because getNode appends
	   * child nodes.
	   */
	  int doneLength;

	  /**
	   * Index into charConvert; 0 means names are used as they are, without any byte translation.
	   */
	  int charset;
	  int frameType;
	  int version;
	  /**
	   * Bit set of the LE_IS_* constants; LE_IS_STRIP makes mapFrame and collateFileStats do
	   * nothing.
	   */
	  int options;

	  String revision;
	  String title;
	  String mapfile;
	  String outputfile;

  /**
   * The standard and verbose switches become bits in options; all other state starts empty.
   */
  public LEHandle(boolean standard,boolean verbose,EcQuark ecQuark) {
	  if (standard) options |= LE_IS_STANDARD;
	  if (verbose) options |= LE_IS_VERBOSE;
	  this.ecQuark = ecQuark;
  }

 /**
  * Returns 0 on success, the table file's own code if opening or linking fails, and 7 for any I/O
  * error. The output is truncated first, so a failed run leaves a partial file.
  */
 public static int convertTblToCtl(String inPath,String outPath,EcQuark ecQuark) throws DomainException {
    int rc;
    LEHandle le;
    try {
	    le = new LEHandle(false,false,ecQuark);
	    TBLFile tblFile = new TBLFile(null);
	    // Nonzero means the table file could not be opened, and that code is passed back
	    // unchanged.
	    if ((rc = tblFile.open(inPath,false,0,16)) != 0) return rc;
	    le.setFlags(LE_INDEX,1);
	    java.io.RandomAccessFile out = null;
	    try {
		out = new java.io.RandomAccessFile(outPath, "rw");
	    // Clears earlier contents, because writeFrame appends at out.length() and would otherwise
	    // place frames after stale data.
	    out.setLength(0);
	    le.setOutfile(out, outPath);
	    rc = tblFile.compactLink(le);
	    if (rc != 0) return rc;
	    le.stringPhases();
	    } finally {
	      // The nested finally makes sure the output is closed even when closing the table file
	      // throws.
	      try {
	        tblFile.close();
	      } finally {
	        if (out != null) out.close();
	      }
	    }
	    return 0;
    } catch (java.io.IOException ex) {
    	// Every I/O failure is collapsed into this one code, so the caller cannot tell which step
    	// failed.
    	return 7;
    }
  }

  void free()
  {

  }
  
  /**
   * Frame type goes into the first byte of the root page; LE_TXTSRCH also makes writeFrame pad
   * short frames.
   */
  void setFlags(int frametype,int version)
  {
    this.frameType = frametype;
    this.version = version;
  }

  void setOutfile(java.io.RandomAccessFile out,String outputfile)
  {
    this.out = out;
    this.outputfile = outputfile;
  }

  /* ------------------------------------------------------------------------ */

  void stringPhases() throws java.io.IOException, DomainException
  {
    // Order matters: sizes come first, then a placeholder root page, the main index with
    // placeholders, and the frames; after the rest is written, the main index and root are rebuilt
    // with real offsets.
    LENode node;
    int q;
    long base;

    // Offsets start after the root page plus the space estimated for the main index.
    base = computeRootIndexSize();
    for (q=0;q<doneLength;q++)
    {
      node = doneList[q];
      if ((node.flags & 1) == 1) base = processStringFrameI(node,base);
    }
    // Table frames are attached to string frames that are not already prebuilt (bit 0x0800 clear).
    for (q=0;q<doneLength;q++)
    {
      node = doneList[q];
      if ((node.flags & 1) == 1 &&
          (node.flags & 0x0800) == 0) base = processStringTablesI(node,base);
    }
    removeUnusedFrames();
    // Reserves page 0 now so that later frames are appended after it; it is written again at the
    // end.
    writeRoot();
    // On this first run, frames not written yet get the placeholder offset.
    buildMainIndex();
    processStringsII();
    collateFileStats();
    mapFrame();
    // Rebuilt at LePAGESIZE now that every frame has its final offset.
    buildMainIndex();
    calcStats();
    writeRoot();
  }

  /**
   * The first pass writes each flagged frame not yet written; processStringFrame then marks it
   * redo. The loop below rewrites those frames in place with real neighbour offsets until no redo
   * flag is left.
   */
  void processStringsII() throws java.io.IOException, DomainException
  {
    LENode node;
    int q;
    boolean done;
    for (q=0;q<doneLength;q++)
    {
      node = doneList[q];
      if (node.wstatus == LE_NOT_WRITTEN &&
          (node.flags & 1) == 1) processStringFrameII(node);
    }
    // Repeat until no frame is waiting to be rewritten
    done = false;
    // Each rewrite clears redo on its node, but recursion into child sections can set redo on
    // children, so a full sweep must find no flag before the loop ends.
    while (!done) {
      done = true; // Assume success
      for (q=0;q<doneLength;q++)
      {
        node = doneList[q];
        if (node.redo) {
        	done = false;
        	processStringFrameII(node);
        }
      }
    }
  }

  /* ------------------------------------------------------------------------ */

  long processStringFrameI(LENode node,long base) throws DomainException
  {
    // Returns the next free offset. Each frame claims its estimated length plus 5 bytes for the
    // length number written in front of it.
    int len = 0; // Length of the section frame
    LENode child;
    TDSection section;
    int index = 0;
    
    // Counted so that removeUnusedFrames can drop frames never reached from a flagged frame.
    node.usecount++;
    /* Skip frames that were previously reloaded */
    if ((node.flags & 0x0800) == 0x0800) {
      // Prebuilt frames keep their stored length and are not parsed.
      node.objlength = node.length;
      node.fp = base;
      return (base + node.objlength + 5);
    }
    // The raw bytes are translated in place to ISO before parsing, so section and tag names are
    // read in one charset.
    convertISO(node.buffer,0);
    TDFile file = TDFile.open(false);
    node.handle = new TDHandle();
    node.handle.attachFile(file);
    BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(node.buffer)));
    // Parses the record text into tags and child sections; later passes read them back through
    // node.handle.
    node.handle.parse(reader, "<EOR>", '=', null);
    // The raw text is no longer needed once it is parsed.
    node.buffer = null;
    // Upper bound for the name, the reserved numbers and the markers; each tag then adds its name
    // and value plus two terminators.
    len = node.sname.length() + 15 + 3;
    // check all the tags
    for (TDTag tag = node.handle.getFile().getRoot().getTags();tag != null;tag = tag.getNext()) {
      len += tag.getName().length() + tag.getValue().length() + 2;
    }
    // check all the sections
    for (section = node.handle.getFile().getRoot().getKids();section != null;section = section.getNext()) {
      // Five times name plus 6 covers the child's index entry and the special entries that may
      // point at it.
      len += (section.getName().length() + 5 + 1) * 5;
      String sectName = section.getName();
      /* store a quark in the user data for the section */
      byte[] iso = displayISO(node.sname.getBytes(),0);
      byte[] sectBytes = sectName.getBytes();
      byte[] path = new byte[iso.length + sectBytes.length + 2];
      index = 0;
      System.arraycopy(iso, 0, path, index, iso.length);
      index += iso.length;
      path[index++] = '/';
      System.arraycopy(sectBytes, 0, path, index, sectBytes.length);
      convertDest(path,0);
      // Creates the child node if it is new; its quark is stored on the section so that
      // processStringFrame can find it later without rebuilding the path.
      child = getNode(new String(path,0,index + sectBytes.length));
      section.setUserData(child.qname);
      // A child that no frame supplied stays external, so a section naming a missing frame aborts
      // with 2068.
      if (child.external) throw new DomainException(2068, new Object[]{displayISO(path,0)});
      // Children get offsets before the parent, so a parent always comes after its subtree.
      base = processStringFrameI(child, base);
      path = null;
    }
    // Example: name "ab" with one tag "k"="v" and no sections gives 2+18+4 = 24, so objlength is
    // 29.
    node.objlength = len + 5;
    node.fp = base;
    base += (len + 5);
    return (base);
  }

  void processStringFrameII(LENode node) throws java.io.IOException, DomainException
  {
    if ((node.flags & 1) == 1) {
      if ((node.flags & 0x0800) == 0) {
        processStringFrame(node,null,null,null);
      } else {
        /* Table frames are already built, just write them out again */
        int[] tempLen = new int[]{node.wrotelen};
        // Prebuilt bytes are appended unchanged, and the written length is recorded for later
        // bookkeeping.
        node.fp = writeFrame(node.buffer,node.objlength,tempLen,0,true);
        node.wrotelen = tempLen[0];
        node.wstatus = LE_WRITTEN;
      }
    }
  }

  /**
   * Fills one spare slot of the list and returns 1, so the caller can add the result to its count.
   */
  int addSpecialSection(EcIndex ecIndex, String name, long filePos) {
    ecIndex.first = name;
    convertDest(ecIndex.first.getBytes(),0);
    ecIndex.index = filePos;
    return (1);
  }

  /**
   * Called twice per frame. The first call appends the frame with placeholder offsets and sets
   * redo. The second call rebuilds it with real offsets and writes it back at node.fp. The older
   * and younger nodes are the neighbouring sibling sections.
   */
  void processStringFrame(LENode node,LENode parent,LENode older,LENode younger) throws java.io.IOException, DomainException {
    int blen = 0;
    int wrotelen = 0;
    byte[] buffer = new byte[node.objlength];
    int ptr = 0;
    int local;
    int first;
    int taglen;
    int pos;
    int count;

    // Only the last path part is stored. For "x/abc" local is 2, so "abc" and its terminator go in
    // and ptr becomes 4.
    local = node.sname.lastIndexOf(convertDestChar('/'));
    if (local == -1) local = 0; else local++;
    EcUtil.strcpy(buffer,ptr,node.sname.getBytes(),local); // The complete name of the section
    ptr += node.sname.length() - local + 1;
    // On the second pass the offset of the table anchor frame goes here, or 0 when none exists. On
    // the first pass five bytes are left blank for it.
    if (node.redo) {
      if (node.anode != null) {
        processTableFrameII(node);
        ptr += EcUtil.putNumber(buffer,ptr,node.anode.fp);
      } else {
        ptr += EcUtil.putNumber(buffer,ptr,0);
      }
    } else {
      ptr += 5;
    }
    /* Save room for size */
    first = ptr + 5;
    // Tags are written past a 5-byte gap, so that their total length can be stored in front once
    // it is known.
    local = first+1;
    /* write out all the tags */
    for (TDTag tag = node.handle.getFile().getRoot().getTags();tag != null;tag = tag.getNext()) {
      EcUtil.strcpy(buffer,local,tag.getName().getBytes(),0);
      convertDest(buffer,local);
      local += tag.getName().length() + 1;
      EcUtil.strcpy(buffer,local,tag.getValue().getBytes(),0);
      convertDest(buffer,local);
      local += tag.getValue().length() + 1;
    }
    // The zero byte left in place ends the tag list.
    local++;  /* Move past end of section marker */
    taglen = local - first;
    ptr += EcUtil.putNumber(buffer,ptr,taglen);
    /* Alas, the copy must be moved down */
    System.arraycopy(buffer,first,buffer,ptr,taglen);
    ptr += taglen;
    TDSection section;
    // Counts the child sections; the loop has no body.
    for (section = node.handle.getFile().getRoot().getKids(),count = 0;section != null;section = section.getNext(),count++);

    // This is the array of sections
    EcIndex list[] = new EcIndex[count + 6];
    for (int i=0;i<list.length;i++)	list[i] = new EcIndex();

    section = node.handle.getFile().getRoot().getKids();
    TDSection prev = null;
    TDSection next;
    LENode kid;
    LENode youngest, oldest;
    youngest = oldest = null;
    for (int i = 0;i<count;i++) {
      next = section.getNext();
      kid = getNodeQ(section.getUserData()); // Get the quark we stored
      if (i==0) oldest = kid;
      if (i+1 == count) youngest = kid;
      // Children are written first, so their offsets are known when this frame's index is built.
      processStringFrame(kid,node,
                (i > 0) ? getNodeQ(prev.getUserData()) : null,
                (i < count - 1) ? getNodeQ(next.getUserData()) : null
                );
      list[i].first = section.getName();
      convertDest(list[i].first.getBytes(),0);
      list[i].index = kid.fp;
      prev = section;
      section = next;
    }
    // Entries for self, parent and the younger sibling are not known on the first pass, so they
    // get the placeholder and are corrected by the rewrite. The older and oldest siblings are
    // already written.
    count += addSpecialSection(list[count],".",(node.redo ? node.fp : 0xfffffff));
    if (parent != null) count += addSpecialSection(list[count],"..", (node.redo ? parent.fp : 0xfffffff));
    if (older != null) count += addSpecialSection(list[count],"<", older.fp);
    if (younger != null) count += addSpecialSection(list[count],">", (node.redo ? younger.fp : 0xfffffff));
    if (oldest != null) count += addSpecialSection(list[count],":", oldest.fp);
    if (youngest != null) count += addSpecialSection(list[count],">>", youngest.fp);
    // The arrays act as out parameters for the index bytes and their length.
    byte[][] buf = new byte[][]{buffer};
    int[] tempLen = new int[]{blen};
	buildIndex(node,list,count,buf,tempLen);
	blen = tempLen[0];
    pos = ptr - 0;
    // Final size is the header and tags plus the index bytes appended after them.
    node.objlength = pos + blen;
    buffer = TBLCompaction.resizeArray(buffer, node.objlength);
    System.arraycopy(buf[0], 0, buffer, pos, blen);
    buf = null;
    tempLen = new int[]{wrotelen};
    // The first pass appends; the second pass seeks back to the first-pass offset.
    node.fp = writeFrame(buffer,node.objlength,tempLen,(node.redo ? node.fp : 0),true);
    wrotelen = tempLen[0];
    node.wstatus = LE_WRITTEN;
    if (node.redo) {
      // A rewrite longer than the first write would overwrite the next frame, so it aborts with
      // 2076.
      if (wrotelen > node.wrotelen) throw new DomainException(
    		  	2076, new Object[] {node.sname,new Integer(wrotelen),new Integer(node.wrotelen)});
      node.redo = false;
      // Cleanup the files
      node.handle.getFile().close();
      node.handle.deleteHandle();
    } else {
      // Records the space taken on disk, which later rewrites must not exceed.
      node.wrotelen = wrotelen;
      node.redo = true;
    }
    buffer = null;
  }

  /**
   * Builds this frame's index in memory into retbuf; any sub-index frames it needs are written to
   * the file from node.index onward.
   */
  void buildIndex(LENode node,EcIndex[] list,int count,byte[][] retbuf,int[] length)  throws java.io.IOException, DomainException {
    if (!node.redo) { /* Don't write it first time through... */
      // Fixed on the first pass, so the rewrite reuses the same sub-index positions.
      node.index = out.length();
    }
    Arrays.sort(list, 0, count, ecIndexComparator);
    buildIndex(list,count,node.sname.getBytes(),node.index,retbuf,length);
    for (int i=0;i<count;i++) {
      list[i].first = null; // Derefence the list entries before freeing
    }
    list = null;
  }

  /* ------------------------------------------------------------------------ */

  long processStringTablesI(LENode node,long base) throws DomainException
  {
    // The table frames of this node take offsets first, then the same walk repeats for each child
    // section, depth first.
    base = processTableFrameI(node,base);
    for (TDSection section = node.handle.getFile().getRoot().getKids();section != null;section = section.getNext()) {
      int index = 0;
      String sectName = section.getName();
      byte[] iso = displayISO(node.sname.getBytes(),0);
      byte[] sectBytes = sectName.getBytes();
      byte[] path = new byte[iso.length + sectBytes.length + 2];
      System.arraycopy(iso, 0, path, index, iso.length);
      index += iso.length;
      path[index++] = '/';
      System.arraycopy(sectBytes, 0, path, index, sectBytes.length);
      convertDest(path,0);
      // The path is built the same way as in processStringFrameI, so getNode finds the same child
      // node.
      LENode child = getNode(new String(path,0,index + sectBytes.length));
      base = processStringTablesI(child, base);
      path = null;
    }
    return (base);
  }

  /* ------------------------------------------------------------------------ */

static final byte[] tableFrame = {
		  (byte) 37, (byte) 65
};

/**
 * Values of wstatus; only LE_WRITTEN frames are counted, mapped and indexed with real offsets.
 */
private static final int LE_NOT_WRITTEN = 0;
private static final int LE_IN_PROGRESS = 1;
private static final int LE_WRITTEN = 2;

 /**
  * Finds the table nodes of this frame by name prefix and gives each one an offset. It returns
  * base unchanged when no marker frame exists under the name formed from sname and tableFrame.
  */
 long processTableFrameI(LENode node,long base) throws DomainException {
  /* Find all the table frames, if they exist */

  int pages;
  int[] count;

  LENode tblnode;

  int index;
  int n;
  int i;
  byte[] buffer;
  int q;
  pages = 0;
  count = new int[1];
  int nlen = node.sname.length();
  DomainString temp = new DomainString(nlen + 3);
  temp.append(node.sname);
  temp.append(new String(displayDest(tableFrame,0)));
  // findQuark returns 0 here when that name was never made a quark; both cases skip the scan.
  q = ecQuark.findQuark(temp.toString());
  temp = null;
  if (q != 0 && getNodeQ(q) != null) {
    for (i=0; i<doneLength; i++) {
      tblnode = doneList[i];
      // Flag 0x0400 marks table nodes. A match needs the frame's full name followed by '%' after
      // ISO conversion.
      if ((tblnode.flags & 0x0400) != 0 &&
          tblnode.sname.length() >= nlen &&
          tblnode.sname.substring(0,nlen).equals(node.sname) &&
          convertCharToISO(tblnode.sname.charAt(nlen)) == '%') {
        buffer = tblnode.sname.getBytes();
        index = nlen + 1;
        // The letter after '%' chooses the role of the table node.
        switch (convertCharToISO(buffer[index])) {
          case 'A':
            node.anode = tblnode;
            buffer = tblnode.buffer;
            index = 0;
            // The anchor frame starts with the page count and then the table count.
            node.pages = DomainEcNumber.EcGetNumber(buffer,index,count);
            index += count[0];
            pages = node.pages;
            // With zero pages one slot is still made, so that the single 'T' page has a place.
            if (pages == 0) pages++;
            node.tables = DomainEcNumber.EcGetNumber(buffer,index,count);
            index += count[0];
            // The arrays are created only here, so 'D', 'T' and 'P' entries need the 'A' entry
            // before them in doneList.
            node.tblarray = new LENode[node.tables];
            node.pagearray = new LENode[pages];
            tblnode.fp = base;
            // One 5-byte number each for the two counts and every table and page offset. Example:
            // 3 tables and 0 pages gives (3+1+2)*5 = 30.
            tblnode.objlength = (node.tables + pages + 2) * 5;
            base += (tblnode.objlength + 5);
            break;
          case 'D':
            // The table number is the two digits after 'D'.
            n = getNumberFromChar(buffer,index+1,2);
            node.tblarray[n] = tblnode;
            tblnode.usecount++;
            tblnode.objlength = tblnode.length;
            tblnode.fp = base;
            base += (tblnode.objlength + 5);
            break;

            case 'T':
                // The single-page form, stored in slot 0.
                node.pagearray[0] = tblnode;
                tblnode.usecount++;
                tblnode.objlength = tblnode.length;
                tblnode.fp = base;
                base += (tblnode.objlength + 5);
                break;

          case 'P':
            // The page number runs to the end of the name and is 1-based.
            n = getNumberFromChar(buffer,index+1,buffer.length - index - 1);
            node.pagearray[n-1] = tblnode;
            tblnode.usecount++;
            tblnode.objlength = tblnode.length;
            tblnode.fp = base;
            base += (tblnode.objlength + 5);
            break;
          case 'Z':
            // Marked as prebuilt, so the later phases copy it instead of parsing it.
            tblnode.flags |= 0x0800;
            break;
          default:
            // Any other letter aborts with 2069, naming the node.
            throw new DomainException(2069,new Object[]{displayISO(tblnode.sname.getBytes(),0)});
        }
      }
    }

    return (base);
  }
  return (base);
  }

/**
 * Appends one table or page frame, records where it landed, and frees its bytes. A null slot is
 * skipped.
 */
void _processTableFrameII(LENode tblnode) throws java.io.IOException, DomainException {
int wrotelen = 0;
  if (tblnode == null) return;
  int[] tempLen = new int[]{wrotelen};
  tblnode.fp = writeFrame(tblnode.buffer,tblnode.objlength,tempLen,0,true);
  wrotelen = tempLen[0];
  tblnode.wstatus = LE_WRITTEN;
  tblnode.wrotelen = wrotelen;
  tblnode.buffer = null;
}

/**
 * Runs only on the second pass of processStringFrame. It writes every table and page frame, then
 * the anchor frame that lists their offsets, so the anchor's offset can be stored in the parent
 * frame.
 */
void processTableFrameII(LENode node) throws java.io.IOException, DomainException {
  byte[] buffer;
  LENode tblnode;
  int index;
  int i;
  int wrotelen = 0;
  // Sized in processTableFrameI as (tables + pages + 2) * 5.
  buffer = new byte[node.anode.objlength];
  index = 0;
  /* Output the final table frame */
  index += EcUtil.putNumber(buffer,index,node.tables);
  index += EcUtil.putNumber(buffer,index,node.pages);
  for (i=0;i<node.tables;i++) {
    tblnode = node.tblarray[i];
    _processTableFrameII(tblnode);
    index += EcUtil.putNumber(buffer,index,tblnode.fp);
  }
  for (i=0;i<node.pages;i++) {
    tblnode = node.pagearray[i];
    _processTableFrameII(tblnode);
    index += EcUtil.putNumber(buffer,index,tblnode.fp);
  }
  // The single-page form has pages = 0, so its one page sits in slot 0 and would be missed by the
  // loop above.
  if (node.pages == 0) {
    tblnode = node.pagearray[0];
    _processTableFrameII(tblnode);
    index += EcUtil.putNumber(buffer,index,tblnode.fp);
  }
  int[] tempLen = new int[]{wrotelen};
  // The anchor is appended at the end of the file, not at the offset estimated in phase I.
  node.anode.fp = writeFrame(buffer,index,tempLen,0,true);
  wrotelen = tempLen[0];
  node.anode.wstatus = LE_WRITTEN;
  node.anode.wrotelen = wrotelen;
  node.tblarray = null;
  node.tables = 0;
  node.pagearray = null;
  node.pages = 0;
  buffer = null;
}

/**
 * Reads decimal digits given in the destination charset until len runs out or a zero byte.
 * Example: "12" gives 1*10+2 = 12.
 */
int getNumberFromChar(byte[] buffer,int index,int len) {
  int n = 0;
  int zero = convertDestChar('0');
  while (len > 0) {
    if (buffer[index] == 0) {
      break;
    } else {
      // Digits are taken as offsets from the converted '0', which assumes the charset keeps digits
      // in order.
      n = (10 * n) + ((buffer[index] & 0xff) - zero);
    }
    index++;
    len--;
  }
  return (n);
}

/**
 * The & 0xFF stops a negative byte from giving a negative table index.
 */
char convertCharToISO(int TextChar) {
  return ((char)(charset == 0 ? TextChar : charConvert[charset].from[TextChar & 0xFF]));
}

private static final int LePAGESIZE = 2*1024;

/* ------------------------------------------------------------------------ */

// The root index is always the first page of the file
void writeRoot() throws java.io.IOException, DomainException	
{
  // The page holds the header fields from the start, and a fixed notice at the very end of the
  // page.
  byte[] buffer;
  int index;
  int endptr;
  int count,val;
  long memoffset;
  long memsize;
  int i;
  LEAttribute leAttr;

  // Twice the page size gives slack for fields that run past endptr before the checks throw; only
  // the first page is written.
  buffer = new byte[LePAGESIZE << 1];
  index = 0;
  // endptr is where the notice begins; every field must end before it, or 2065 is thrown.
  endptr = LePAGESIZE -
      ("This is an unpublished work containing Example Corp confidential and proprietary\ninformation. Disclosure, use, or reproduction without the written\nauthorization of Example Corp is prohibited. If publication occurs, the \nfollowing notice applies:\n\nCopyright \u00c2\u00a9 2011, Example Corp.  All rights reserved.\n".length() + 1);
  EcUtil.strcpy(buffer,endptr,"This is an unpublished work containing Example Corp confidential and proprietary\ninformation. Disclosure, use, or reproduction without the written\nauthorization of Example Corp is prohibited. If publication occurs, the \nfollowing notice applies:\n\nCopyright \u00c2\u00a9 2011, Example Corp.  All rights reserved.\n".getBytes(),0);
  convertDest(buffer,endptr);
  // Frame offsets in the file are counted from here, right after the root page.
  memoffset = LePAGESIZE;
  /** Find the current file position */
  memsize = (out.getFilePointer()) - memoffset;
  
  /** This will force it to come out at the end */
  memsize = out.length() - memoffset;
  
  /** Starting to record the main contents of the file */
  buffer[index++] = (byte)frameType;
  // Field order is the file format, and readers depend on it.
  index += EcUtil.putNumber(buffer,index,(rootIndex.compressed) ? 1 : 0);
  index += EcUtil.putNumber(buffer,index,rootIndex.longest);
  index += EcUtil.putNumber(buffer,index, version); // Version of ESC file this is
  index += EcUtil.putNumber(buffer,index,rootIndex.index);
  index += EcUtil.putNumber(buffer,index, memsize);
  /** Translation table */
  index += EcUtil.putNumber(buffer,index, memoffset); // File address offset
  index += EcUtil.putNumber(buffer,index,rootIndex.globals); // Global entries
  if (rootIndex.grules != null) {
	  index = loadRules(rootIndex.grules.getBytes(),0,buffer,index);
  }
  index += EcUtil.putNumber(buffer,index, rootIndex.classSize); // Include entries
  if (rootIndex.crules != null) {
	  index = loadRules(rootIndex.crules.getBytes(),0,buffer,index);
  }
  index += EcUtil.putNumber(buffer,index, rootIndex.attribs); // Number of attribute entries
  index += EcUtil.putNumber(buffer,index, charset);
  if (revision != null) {
    EcUtil.strcpy(buffer,index,revision.getBytes(),0);
    convertDest(buffer,index);
  } else {
    buffer[index] = 0;
  }
  // Steps past the string and its terminator; when the string is absent, this is the single zero
  // byte.
  index += EcUtil.strlen(buffer,index) + 1;
  // The timestamp is stored with the wide form, since milliseconds do not fit a plain number.
  index += EcUtil.putNumberWide(buffer,index,rootIndex.timestamp != null ? rootIndex.timestamp.getTime() : 0);
  if (title != null) {
    EcUtil.strcpy(buffer,index,title.getBytes(),0);
    convertDest(buffer,index);
  } else {
    buffer[index] = 0;
  }
  index += EcUtil.strlen(buffer,index) + 1;
  index += EcUtil.putNumber(buffer,index,rootIndex.map);
  count = 0;
  // Each attribute takes three numbers plus one per argument. Example: arguments 2 and 0 give 5+3
  // = 8.
  for (i=0;i<rootIndex.acount;i++) count += 3 + ((LEAttribute) rootIndex.alist.get(i)).count;
  index += EcUtil.putNumber(buffer,index,count);
  index += EcUtil.putNumber(buffer,index,rootIndex.acount);
  for (i=0;i<rootIndex.acount;i++) {
	leAttr = (LEAttribute) rootIndex.alist.get(i);
    index += EcUtil.putNumber(buffer,index,leAttr.ident);
    index += EcUtil.putNumber(buffer,index,leAttr.length);
    index += EcUtil.putNumber(buffer,index,leAttr.count);
    if (endptr < index) throw new DomainException(2065);
    for (count=0;count < leAttr.count;count++) {
      val = Integer.parseInt(leAttr.arg, 10);
      index += EcUtil.putNumber(buffer,index,val);
      if (endptr < index) throw new DomainException(2065);
    }
  }
  if (rootIndex.prefix != null) {
    EcUtil.strcpy(buffer,index,rootIndex.prefix.getBytes(),0);
  } else {
    buffer[index] = 0;
  }
  index += EcUtil.strlen(buffer,index) + 1;
  if (endptr < index) throw new DomainException(2065);
  index += EcUtil.putNumber(buffer,index,rootIndex.text);
  index += EcUtil.putNumber(buffer,index,rootIndex.linear);
  index += EcUtil.putNumber(buffer,index,rootIndex.filemap);
  EcUtil.strcpy(buffer,index,"1.00.042.0".getBytes(),0);
  index += EcUtil.strlen(buffer,index);
  if (endptr < index) throw new DomainException(2065);
  // Rewrites page 0 in place; later calls replace earlier ones.
  out.seek(0); // Always the first thing in the file is the root index
  out.write(buffer,0,LePAGESIZE); // And always the length is one page worth
  buffer = null;
}

/**
 * Writes the frame length as a number, an optional second number, and then the bytes. It returns
 * the frame's start offset. wrotelen[0] receives the total bytes taken, headers included.
 */
long writeFrame(byte[] addr,int addrlen,int[] wrotelen,long rewrite,boolean compress) throws java.io.IOException, DomainException {
  byte[] buf = new byte[5]; // Size of an ESC number
  int len;
  long ret;
  byte[] cbuf;
  boolean clen;
  int wlen; // Length of BUF written in the output
  // A positive rewrite offset overwrites in place; 0 appends.
  if (rewrite > 0) {
    out.seek(rewrite);
  } else {
    out.seek(out.length());
  }
  ret = out.getFilePointer();
  cbuf = addr;
  wrotelen[0] = addrlen;
  // New compressed frames reserve 10 extra bytes in their length.
  if (rewrite == 0 && rootIndex.compressed && compress) {
    addrlen += 10;
    wrotelen[0] += 10;
  }
  // Text-search files pad every frame to at least 5 bytes.
  if (frameType == LE_TXTSRCH && addrlen < 5) addrlen = wrotelen[0] = 5;
  // Empty frames abort with 2067.
  if (addrlen == 0) throw new DomainException(2067);
  len = EcUtil.putNumber(buf,0,addrlen);
  out.write(buf,0,len);
  clen = false;
  // In compressed mode a second number follows the length; 0 means the bytes follow as they are.
  if (rootIndex.compressed && compress) {
    if (wrotelen[0] >= addrlen) {
      cbuf = null;
      cbuf = addr;
      wrotelen[0] = addrlen;
      wlen = EcUtil.putNumber(buf,0,0);
      clen = false;
    } else {
      wlen = EcUtil.putNumber(buf,0,wrotelen[0]);
      clen = true;
    }
    out.write(buf,0,wlen);
  } else {
    wlen = 0;
    clen = false;
  }
  out.write(cbuf,0,wrotelen[0]);
  if (clen) cbuf = null;
  // Adds the header bytes, so callers can compare this with the space reserved by an earlier
  // write.
  wrotelen[0] += len + wlen;
  return (ret);
}

/**
 * Parses src as a decimal count, writes it, and then writes count more numbers. It returns the new
 * write position, or destIndex unchanged when src is null.
 */
static int loadRules(byte[] src, int srcIndex, byte[] dest, int destIndex) {
  String srcStr ;
  long count;
  long i;
  if (src != null) {
	srcStr = new String(src);
	count = Integer.parseInt(srcStr, 10);
    destIndex += EcUtil.putNumber(dest,destIndex, count);
    for (i = 0; i < count; i++) {
      destIndex += EcUtil.putNumber(dest,destIndex, count);
    }
  }
  return (destIndex);
}

/**
 * Base name passed to buildIndex for the main index frames.
 */
private final static byte[] main = {0155, 0141, 0151, 0156};     /* EC_MAIN */
/**
 * Growth step and first capacity of doneList.
 */
private final static int MINSIZE = 1000;

 /**
  * Indexes every flagged frame by name at LePAGESIZE, right after the root page. Calling it again
  * rewrites the same spot with offsets that are now known.
  */
 void buildMainIndex() throws java.io.IOException, DomainException {
  /**
   * This is the routine that builds the initial main frame, do not call it
   * unless you have added every section in the outline
   */

  int i;
  LENode node;

  // Every slot below doneLength must be filled; a null aborts.
  int count = 0; // Number of frames in the array
  int q; // Number of the search
  byte[] prefix = new byte[256];
  for (q=0;q<doneLength;q++) {
    node = doneList[q];
    if (node == null) throw new DomainException("ASSERT(node)");
    if ((node.flags & 1) == 1) {
      count++;
    }
  }
  // No flagged frames means there is nothing to index, and it aborts with 2060.
  if (count == 0) throw new DomainException(2060);
  EcIndex[] array;
  Arrays.fill(prefix,(byte)0);
  array = new EcIndex[count];
  count = 0;
  for(q=0;q<doneLength;q++) {
    node = doneList[q];
    if ((node.flags & 1) == 1) {
      // Gathers each distinct first character of a name once, in the order seen.
      if (new String(prefix).indexOf(node.sname.charAt(0)) == -1) prefix[EcUtil.strlen(prefix,0)] = (byte) node.sname.charAt(0);
      // Frames not written yet get the placeholder, and the second call replaces it.
      EcIndex ecIndex = new EcIndex(node.sname,(node.wstatus == LE_WRITTEN) ? node.fp : 0xfffffff);
      array[count] = ecIndex;
      count++;
    }
  }
  // Stores the offset of the main index's top node in the root.
  rootIndex.index = buildIndex(array,count,displayDest(main,0),LePAGESIZE,null,null);
  // The prefix is set on the first call only and kept afterwards.
  if (rootIndex.prefix == null) {
    rootIndex.prefix = new String(prefix,0,EcUtil.strlen(prefix,0));
  }
  /* Clean up the array */
  for (i=0;i<count;i++) {
    array[i] = null; // Derefence the list entries before freeing
  }
  array = null;
  return;
}

/**
 * Sorts the entries and packs them into index nodes. When the names fit one page, a single node is
 * built. Otherwise page-sized sub-index nodes are written and a root node points at them. With
 * membuf the top node goes to memory instead of the file. base 0 means append.
 */
long buildIndex(EcIndex[] array,int count,byte[] name,long base,byte[][] membuf,int[]memlen) throws java.io.IOException, DomainException {
  /** Build all the indexes based on this array, put it up in text output */
    long result;
    int len;
    String lastframe;
    int i;
    int rcount; // Count of the root index
    EcIndex[] root;
    boolean nextFrame; // Was the next frame within the frame
    int beg; // Beginning and end of the list
    int rbase;
    long[] resultArr;
    long[] baseArr;
    int found;
    DomainString local = new DomainString(128);
	if (base == 0) base = out.length();
	// After the sort, rbase counts pages: one, plus one each time the running length of names
	// passes LePAGESIZE.
	Arrays.sort(array, 0, count, ecIndexComparator);
	  // Sort the frames in here

	for (rbase=1,i=0,len=0;i<count;i++) {
	  len += array[i].first.length();
	  if (len > LePAGESIZE) {
	    rbase++;
	    len = 0;
	  }
	}
	if (rbase > 1) {
	  root = new EcIndex[rbase];
	  beg = len = rcount = i = 0;
	  lastframe = null;
	  // Walks the names and closes a chunk once its length passes LePAGESIZE+200, or at the end.
	  while (true) {
	    nextFrame = false;
	    /**
	     * Use this logic to split the index if the section names differ, otherwise
	     * it can automatically fill up the buffer and cause unpredictable results
	     */
	    if ((len > (LePAGESIZE + 200)) || ((len > 0) && (i == count))) {
	      // A chunk is not closed while the next name starts with the last name of the chunk, so
	      // names sharing that prefix stay in one sub-index.
	      if (i < count) {
	        if (lastframe == null) lastframe = array[i-1].first;
	        if (array[i].first.startsWith(lastframe)) nextFrame = true;
	      }
	      if (!nextFrame) {
	    	local.reset();
	        local.append(new String(displayISO(name,0)));
	        local.append("__SI");
	        local.append(String.valueOf(rcount));
	        // Grows the root array by 10 when the estimate was too small.
	        if (rcount >= rbase) {
	          rbase += 10;
	          EcIndex[] tempRoot = root;
	          root = new EcIndex[rbase];
	          System.arraycopy(tempRoot, 0, root, 0, tempRoot.length);
	          tempRoot = null;
	        }
	        convertDest(local.toByteArray(),0);
	        resultArr = new long[]{0};
	        baseArr = new long[]{base};
	        // Writes one sub-index node named base name + "__SI" + chunk number. base moves past
	        // it, so the next node follows directly.
	        found = buildIndexNode(array,beg,resultArr,i-beg,local.toString(),false,baseArr);
	        root[rcount] = new EcIndex(null,resultArr[0]);
	        base = baseArr[0];
	        // Each root entry is keyed by the last name in its chunk and points to that sub-index.
	        root[rcount].first = array[beg+found-1].first;
	        beg += found;
	        i = beg;
	        rcount++;
	        len = 0;
	        lastframe = null;
	      }
	    }
	    if (i == count) break;
	    len += array[i].first.length();
	    i++;
	  }
	  local.reset();
	  local.append(new String(displayISO(name,0)));
	  local.append("_root");
	  convertDest(local.toByteArray(),0);
	  // In memory, the result is the offset of the last sub-index, not of the root node.
	  if (membuf != null) {
	    EcUtil.buildIndexTree(root,0,rcount,membuf,memlen,true);
	    result = root[rcount-1].index;
	  } else {
		resultArr = new long[]{0};
		baseArr = new long[]{base};
	    buildIndexNode(root,0,resultArr,rcount,local.toString(),true,baseArr);
	    result = resultArr[0];
	    base = baseArr[0];
	  }
	  for (i = 0;i<rcount;i++) {
	    root[i].first = null;
	  }
	  root = null;
	  return result;
	}
	local.reset();
	local.append(new String(displayISO(name,0)));
	local.append("_root");
	convertDest(local.toByteArray(),0);
	// In the one-page case with membuf, nothing is written and the result is 0.
	if (membuf != null) {
	  EcUtil.buildIndexTree(array,0,count,membuf,memlen,false);
	  result = 0;
	} else {
	  resultArr = new long[]{0};
	  baseArr = new long[]{base};
	  buildIndexNode(array,0,resultArr,count,local.toString(),false,baseArr);
	  result = resultArr[0];
	  base = baseArr[0];
	}
	return result;
  }

 /**
  * Packs the entries into one index node and writes it at base[0], or appends when base[0] is 0.
  * It returns the number of entries used, so the caller can advance.
  */
 int buildIndexNode(EcIndex[] array,int arrIndex,long[] result,int count,
          String name,boolean branch,long[] base) throws java.io.IOException, DomainException {
  byte[][] buf = new byte[1][];
  int[] blen = new int[1];
  LENode node;
  int[] lenArr;
  EcUtil.buildIndexTree(array,arrIndex,count,buf,blen,branch);
  // Reusing the node by name keeps its earlier written length for later rewrites.
  node = getNode(name);
  lenArr = new int[]{node.wrotelen};
  result[0] = writeFrame(buf[0],blen[0],lenArr,base[0],false);
  node.wrotelen = lenArr[0];
  // Moves the next write position past this node.
  base[0] += node.wrotelen;
  node.length = blen[0];
  node.fp = result[0];
  node.type = LE_INDEX;
  node.wstatus = LE_WRITTEN;
  node.external = false;
  buf = null;
  return (count);
}

/**
 * Records one frame given as a zero-terminated name and a slice of bytes. The bytes are copied,
 * and a placeholder node becomes a real, non-external frame.
 */
public int metaLinkWrite(byte[] nameBuffer,int nameIndex,byte[] buffer,int index,int len,int linkFlags) {
  int nameLen = EcUtil.strlen(nameBuffer,nameIndex);
  String name = new String(nameBuffer,nameIndex,nameLen);
  LENode node = getNode(name);
  node.buffer = new byte[len];
  System.arraycopy(buffer, index, node.buffer, 0, len);
  node.length = len;
  node.flags = linkFlags;
  node.external = false;
  node.type = LE_FRAME;
  return (len);
}

/**
 * Root page size plus, for each flagged frame, its name and 6 bytes of main index entry. Example:
 * names "ab" and "cde" give 2048+8+9 = 2065.
 */
long computeRootIndexSize() {
  long base;
  int q;
  LENode node;

  base = LePAGESIZE;
  for (q=0; q<doneLength;q++) {
    node = doneList[q];
    if ((node.flags & 1) == 1) base = base + node.sname.length() + 5 + 1;
  }
  return (base);
}

/**
 * Frees the bytes of frames no phase reached (usecount 0); external placeholders hold no bytes.
 */
void removeUnusedFrames()
{
  int q;
  LENode node;

  for (q=0;q<doneLength;q++) {
    node = doneList[q];
    if (node.usecount == 0) {
      if (!node.external) {
        node.buffer = null;
      }
    }
  }
}

/**
 * With a charset set, returns a converted copy with one spare byte. Otherwise it returns the same
 * array, so callers must not change it.
 */
byte[] displayISO(byte[] buffer,int index) {
  if (charset != 0) {
    byte[] ascii = new byte[buffer.length+1];
	EcUtil.strcpy(ascii,0,buffer,index);
    EcUtil.convertCharSet(ascii,index,charConvert[charset].from);
    return ascii;
  } else {
    return (buffer);
  }
}

/**
 * Same as displayISO but converts toward the destination charset.
 */
byte[] displayDest(byte[] buffer,int index) {
  if (charset != 0) {
    byte[] ebcdic = new byte[buffer.length+1];
	EcUtil.strcpy(ebcdic,0,buffer,index);
    EcUtil.convertCharSet(ebcdic,index,charConvert[charset].to);
    return ebcdic;
  } else {
    return (buffer);
  }
}

/**
 * Converts in place; does nothing for charset 0.
 */
void convertISO(byte[] buffer,int index) {
  if (charset != 0) EcUtil.convertCharSet(buffer,index,charConvert[charset].from);
}

void convertDest(byte[] buffer,int index) {
  if (charset != 0) EcUtil.convertCharSet(buffer,index,charConvert[charset].to);
}

/**
 * Converts one character with the destination table; charset 0 returns it unchanged.
 */
int convertDestChar(int TextChar) {
  return (charset == 0 ? TextChar : charConvert[charset].to[TextChar]);
}

/**
 * Name of the frame written by mapFrame.
 */
private static final String LE_MAP_FRAME = "_MapFrame";
private static final int LE_IS_STANDARD = 1;
private static final int LE_IS_VERBOSE = 2;
private static final int LE_IS_NOTEDB = 4;
private static final int LE_IS_MAP = 8;
private static final int LE_IS_STRIP = 16;
private static final int LE_IS_NOINDEX = 32;
private static final int LE_UNKNOWN = 0;
private static final int LE_FRAME = 1;
private static final int LE_INDEX = 2;
private static final int LE_ROOT = 3;
private static final int LE_INFO = 4;
private static final int LE_TXTSRCH = 5;

/**
 * Indexed by charset; entry 0 has no tables and is never used for conversion.
 */
LECharConvert charConvert[] =
	{
		new LECharConvert(null, null, "ISO 8859-1", 0), new LECharConvert(
				EcUtil.EcEBCDIC_to_ISO, EcUtil.EcISO_to_EBCDIC, "EBCDIC", 4),
		new LECharConvert(EcUtil.EcPC860_to_ISO, EcUtil.EcISO_to_PC860,
				"Code Page 860", 0x80), new LECharConvert(EcUtil.EcPC437_to_ISO,
				EcUtil.EcISO_to_PC437, "Code Page 437", 0x100),
		new LECharConvert(EcUtil.EcASCII_to_ISO, EcUtil.EcISO_to_ASCII,
				"ASCII (7 bit)", 0x200) };


    /* ------------------------------------------------------------------------ */

    private LENode getNodeQ(int quark) throws DomainException	
    {
      // Binary search by quark; needs doneList sorted, which getNode and collateFileStats keep.
      // Returns null when the quark is not present.
      LENode node;
      LENode local = new LENode(quark);
      if (doneSize <= 0) throw new DomainException("ASSERT(le->DoneSize > 0)");
      int index = Arrays.binarySearch(doneList, local, leNodeComparator);
  	  if (index >= 0) {
  		  node = doneList[index];
  	  } else {
  		  node = null;
  	  }
      return (node);
    }

	/**
	 * Copies as many entries as fit into a new array of newSize.
	 */
	public static LENode[] resizeArray(LENode[] oldArray, int newSize) {
		int oldSize = oldArray.length;
		LENode[] newArray = new LENode[newSize];
		int preserveLenth = Math.min(oldSize, newSize);
		if (preserveLenth > 0)
			System.arraycopy(oldArray, 0, newArray, 0, preserveLenth);
		return newArray;
	}
    
    /* ------------------------------------------------------------------------ */

  public LENode getNode(String name) throws DomainException	
  {
    // Returns the node for name, creating an external placeholder on first use, and keeps doneList
    // sorted by quark.
    int quark;

    LENode node;
    
    // The first call allocates MINSIZE slots.
    if ((doneSize != 0) == false) {
      doneSize = MINSIZE;
      doneList = new LENode[doneSize];
    }
    quark = ecQuark.stringToQuark(name);
    node = getNodeQ(quark);
    if (node == null) {
      node = new LENode(quark);
      node.qname = quark;
      node.sname = name;
      // A new node stays external until metaLinkWrite or an index write supplies its data.
      node.external = true;
      name.getBytes();
      // Grows by MINSIZE when full, for example from 1000 to 2000 slots.
      if (doneLength >= doneSize) {
    	  doneSize += MINSIZE;
    	  doneList = resizeArray(doneList, doneSize);
      }
      doneList[doneLength++] = node;
      // A sort is needed only when the new quark is smaller than the last one; otherwise appending
      // keeps the order.
      if ((doneLength > 1) && (doneList[doneLength-2].qname > quark)) {
          Arrays.sort(doneList, 0, doneLength, leNodeComparator);
      }
    }
    return (node);
  }

/**
 * Sets rootIndex.longest to the largest objlength among written frames. It prints each
 * non-external, non-prebuilt frame never written to standard error.
 */
void calcStats() throws DomainException
{
    int q;
    LENode node;

    long count = 0;
    long length = 0;

	rootIndex.longest = 0;
    long extra = 0;
    for (q = 0; q < doneLength; q++)
    {
    	node = doneList[q];
        if (node == null) throw new DomainException("ASSERT(node)");
        if (node.wstatus == LE_WRITTEN)
        {
        	length += node.objlength;
        	if (node.objlength > rootIndex.longest) rootIndex.longest = node.objlength;
            count++;
        }
        else if (!node.external && ((node.flags & 0x0800) == 0) )
        {
            // Reported but not fatal; the frame is simply left out of the output.
            System.err.println("Frame not linked in: " + new String (displayISO(node.sname.getBytes(), 0)));
            extra++;
        }
    }
}

/**
 * Writes a frame listing each written frame's name, offset and flags, and stores its offset in
 * rootIndex.map.
 */
void mapFrame() throws java.io.IOException, DomainException
{
    int q;
    LENode node;

	// Stripped output leaves out the map.
	if ((options & LE_IS_STRIP) == LE_IS_STRIP) return;
    int size = 1;
    int mptr = 0;

	for (q = 0; q < doneLength; q++) {
		node = doneList[q];
        if (node == null) throw new DomainException("ASSERT(node)");
        // Per entry: the name, its terminator, and two 5-byte numbers. The extra 1 is the closing
        // zero byte.
        if (node.wstatus == LE_WRITTEN) size += node.sname.length() + 1 + 10;
	}
    byte[] map = new byte[size];

    for (q = 0; q < doneLength; q++)
    {
    	node = doneList[q];
        if (node == null) throw new DomainException("ASSERT(node)");
        if (node.wstatus == LE_WRITTEN)
        {
            EcUtil.strcpy(map,mptr,node.sname.getBytes(),0);
            mptr += node.sname.length() + 1;
            mptr += EcUtil.putNumber(map,mptr,node.fp);
            mptr += EcUtil.putNumber(map,mptr,node.flags);
        }
    }
    // Moves past the zero byte that ends the list.
    mptr++;
    // The map frame gets its own node, so it is written and counted like other frames.
    node = getNode(new String(displayDest(LE_MAP_FRAME.getBytes(), 0)));
    node.length = mptr;
    int[] tempLen = new int[]{node.wrotelen};
	rootIndex.map = writeFrame(map,node.length,tempLen,0,true);
	node.wrotelen = tempLen[0];
	node.fp = rootIndex.map;
	node.type = LE_INDEX;
    node.wstatus = LE_WRITTEN;
    node.external = false;
    node.flags = 0;
    map = null;
  }

  /**
   * Writes one frame listing name, first and last for doneList[index .. index+count-1] and returns
   * its offset.
   */
  long writeFileFrame(int index,int count) throws java.io.IOException, DomainException
  {
	int i;
	int len = 1;
    int bptr = 0;
    // 11 covers the terminator and two 5-byte numbers; the 1 is the closing zero byte.
    for (i = index; i < index + count; i++) len += doneList[i].sname.length() + 11;
    byte[] buf = new byte[len];
    LENode node;
	for (i = index; i < index + count; i++)
    {
        node = doneList[i];
        System.arraycopy(node.sname.getBytes(), 0, buf, bptr, node.sname.length());
        bptr += node.sname.length() + 1;
        bptr += EcUtil.putNumber(buf,bptr,node.first);
        bptr += EcUtil.putNumber(buf,bptr,node.last);
    }
    buf[bptr++] = '\0';
    int[] tempLen = new int[1];
    long result;
    result = writeFrame(buf,bptr,tempLen,0,false);
    buf = null;
    return result;
}

/**
 * Keeps only the part after the last backslash or slash. Example: "dir\\sub/x.tbl" gives "x.tbl".
 */
static String fixupFrameName(String name)
{
    int local;

	// Backslash is handled first, so mixed separators still end on the last part.
	if ((local = name.lastIndexOf('\\')) != -1) name = name.substring(local + 1);
    if ((local = name.lastIndexOf('/')) != -1) name = name.substring(local + 1);
    return (name);
}

/**
 * Groups doneList into runs by source file, writes a file frame for each run, and indexes them
 * under "file". The file field holds a quark as decimal text.
 */
void collateFileStats() throws java.io.IOException, DomainException
{
    int q, i;
    LENode node;

	if ((options & LE_IS_STRIP) == LE_IS_STRIP) return;
    // Sorts by quark first so both passes below see the same order.
    Arrays.sort(doneList, 0, doneLength, leNodeComparator);
    int base = 0;
    int count = 0;
	String curr = null;
    for (q = 0; q < doneLength; q++)
    {
    	node = doneList[q];
        // A new file name starts a new group; external nodes and nodes without a file do not break
        // a group.
        if (!node.external && node.file != null && !node.file.equals(curr))
        {
            curr = node.file;
            count++;
        }
    }
    if (count != 0)
    {
    	EcIndex[] array = new EcIndex[count];
        for (i = 0;i<count;i++)
        	array[i] = new EcIndex();
        base = 0;
        curr = null;
        int index = 0;
        for (q = 0; q < doneLength; q++)
        {
            node = doneList[q];
            if (!node.external && node.file != null && !node.file.equals(curr))
            {
                // The group is written only when the next one starts, so the last group is handled
                // after the loop.
                if (curr != null)
                {
                    array[index].first = ecQuark.quarkToString(new Integer(curr));
                    array[index].first = fixupFrameName(array[index].first);
                    // The range runs from the group start up to the node that begins the next
                    // group, including any skipped nodes in between.
                    array[index].index = writeFileFrame(base,q - base);
                    index++;
                }
                base = q;
                curr = node.file;
            }
        }
        // q equals doneLength here, so the last group runs to the end of the list.
        array[index].first = ecQuark.quarkToString(new Integer(curr));
        array[index].first = fixupFrameName(array[index].first);
        array[index].index = writeFileFrame(base,q - base);
        // base 0 appends the file index at the end; its offset is stored in the root.
        rootIndex.filemap = buildIndex(array,count,displayDest("file".getBytes(),0),0,null, null);
        for (i = 0;i<count;i++)
        	array[i].first = null;
        array = null;
    }
    // Restores quark order, because getNodeQ depends on it later.
    Arrays.sort(doneList, 0, doneLength, leNodeComparator);
}

}
