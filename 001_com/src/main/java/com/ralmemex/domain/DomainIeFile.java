package com.ralmemex.domain;

import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.td.TDFile;
import com.ralmemex.domain.td.TDHandle;
import com.ralmemex.domain.td.TDSection;
import com.ralmemex.domain.td.TDTag;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 ** Interface file of a 4J cursor: the data a program gets (type 0) or puts
 ** (type 1) through DomainCursor.
 ** <p>
 ** The data is a resource tree (td package) of sections and tags; files are UTF-8. It is one of
 ** <ul>
 ** <li>a resource text file (ioType 0), read and written in the form of the
 **     runtime's .rcs files: NAME=VALUE lines, subsections between &lt;NAME&gt;
 **     and &lt;END&gt;;</li>
 ** <li>a section of the runtime's own resources (ioType 1), such as Interface,
 **     when opened as a resource;</li>
 ** <li>an XML file (ioType 2, a name ending in .xml): elements are sections,
 **     attributes are tags, and an element's text is kept beside its section.
 **     Elements put are written out as they are finished: an element's start tag
 **     is written when its first child is finished, after which it takes no more
 **     attributes.</li>
 ** </ul>
 ** Status codes: 0 done, 7 file not found or not written, 104 syntax error,
 ** 106 no such tag, 108 no such section, 113 not allowed.
 */
public final class DomainIeFile
{
	/** 0: data is got from the file, 1: data is put to it. */
	final int type;

	/** 0: resource text file, 1: runtime resources, 2: XML file. */
	int ioType;

	private final DBControl dbControl;
	private TDHandle handle;
	private TDSection base;
	private String path;

	/* XML: text of the elements, the sections open for putting, the output */
	private final Map<TDSection, String> texts = new IdentityHashMap<TDSection, String>();
	private final List<TDSection> open = new ArrayList<TDSection>();
	private TDSection finished;
	private Writer out;

	public DomainIeFile(
			DBControl dbControl,
			int type)
	{ this.dbControl = dbControl; this.type = type; }

	/**
	 ** Opens the data.
	 ** @param path file name, or the path of a resource section.
	 ** @param resource true if path names a section of the runtime's resources.
	 ** @return status.
	 */
	public int open(
			String path,
			boolean resource)
	{
		this.path = path;
		handle = new TDHandle();
		if (resource) {
			ioType = 1;
			handle.attachFile(dbControl.getTDFile());
			int rc = handle.setPositionToPath("/" + path, type == 1, null);
			base = handle.getSection();
			return rc;
		}
		ioType = path.toLowerCase().endsWith(".xml") ? 2 : 0;
		handle.attachFile(TDFile.open(false));
		base = handle.getSection();
		if (type == 1) {
			try {
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8));
			} catch (IOException ex) {
				return 7;
			}
			if (ioType == 2)
				return write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			return 0;
		}
		File file = new File(path);
		if (!file.exists())
			return 7;
		if (ioType == 2)
			return readXml(file);
		try (BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
			int rc = handle.parse(reader, "<EOR>", '=', null);
			return (rc == TDHandle.TD_EOF) ? 0 : rc;
		} catch (IOException ex) {
			return 7;
		}
	}

	/* Reads an XML file: its document element becomes a section of the base. */
	private int readXml(
			File file)
	{
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			root = factory.newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception ex) {
			return 104;
		}
		readElement(root);
		return 0;
	}

	/* Adds an element below the current section; the current section stays. */
	private void readElement(
			Element element)
	{
		TDSection[] sect = new TDSection[1];
		TDTag[] tag = new TDTag[1];
		StringBuilder text = new StringBuilder();

		handle.newSection(element.getTagName(), sect);
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			handle.newTag(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue(), tag);
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE)
				readElement((Element)n);
			else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(n.getNodeValue());
		}
		if (text.toString().trim().length() > 0)
			texts.put(sect[0], text.toString().trim());
		handle.setPositionToPath("..", false, null);
	}

	/**
	 ** Closes the data; data put to a file is written out.
	 ** @return status.
	 */
	public int close()
	{
		int rc = 0;
		if (out != null) {
			try (Writer w = out) {
				if (ioType == 2)
					xmlWriteSection(true);
				else
					base.dumpData(out, 0);
			} catch (IOException ex) {
				rc = 7;
			}
			out = null;
		}
		TDFile file = handle.detachFile();
		if (ioType != 1)
			file.close();
		handle.deleteHandle();
		return rc;
	}

	/**
	 ** Goes back to the start of the data.
	 ** @return status.
	 */
	public int reset()
	{
		if (ioType == 1)
			return handle.setPositionToPath("/" + path, false, null);
		return handle.seekToRoot();
	}

	/* ---- getting ---- */

	/**
	 ** Gets the value of a tag, whose name may start with a section path.
	 */
	public int get(
			String tag,
			DomainString value)
	{
		TDTag[] found = new TDTag[1];
		int rc = handle.findTag(tag, found);
		if (rc == 0)
			value.setValue(found[0].getValue());
		return rc;
	}

	public int getFirst(
			DomainString tag,
			DomainString value)
	{
		TDTag[] found = new TDTag[1];
		return tagOut(handle.getFirstTag(found), found[0], tag, value);
	}

	public int getNext(
			DomainString tag,
			DomainString value)
	{
		TDTag[] found = new TDTag[1];
		return tagOut(handle.getNextTag(found), found[0], tag, value);
	}

	public int getPrev(
			DomainString tag,
			DomainString value)
	{
		TDTag[] found = new TDTag[1];
		return tagOut(handle.getPrevTag(found), found[0], tag, value);
	}

	public int getLast(
			DomainString tag,
			DomainString value)
	{
		TDTag[] found = new TDTag[1];
		return tagOut(handle.getLastTag(found), found[0], tag, value);
	}

	private static int tagOut(
			int rc,
			TDTag found,
			DomainString tag,
			DomainString value)
	{
		if (rc == 0) {
			tag.setValue(found.getName());
			value.setValue(found.getValue());
		}
		return rc;
	}

	/**
	 ** Makes a section current.
	 */
	public int getSection(
			String section)
	{ return handle.setPositionToPath(section, false, null); }

	public int getFirstSection(
			DomainString section)
	{
		TDSection[] found = new TDSection[1];
		return sectionOut(handle.getFirstSection(found), found[0], section, null);
	}

	public int getNextSection(
			DomainString section)
	{
		TDSection[] found = new TDSection[1];
		return sectionOut(handle.getNextSection(found), found[0], section, null);
	}

	public int getPrevSection(
			DomainString section)
	{
		TDSection[] found = new TDSection[1];
		return sectionOut(handle.getPrevSection(found), found[0], section, null);
	}

	public int getLastSection(
			DomainString section)
	{
		TDSection[] found = new TDSection[1];
		return sectionOut(handle.getLastSection(found), found[0], section, null);
	}

	private int sectionOut(
			int rc,
			TDSection found,
			DomainString name,
			DomainString text)
	{
		if (rc == 0) {
			name.setValue(found.getName());
			if (text != null)
				text.setValue(texts.containsKey(found) ? texts.get(found) : "");
		}
		return rc;
	}

	/**
	 ** Gets an attribute of the current element.
	 */
	public int domGetAttribute(
			String tag,
			DomainString value)
	{
		TDTag found = handle.getSection().findTag(tag);
		if (found == null)
			return TDHandle.TD_NOTAG;
		value.setValue(found.getValue());
		return 0;
	}

	public int domGetFirstAttribute(
			DomainString tag,
			DomainString value)
	{ return getFirst(tag, value); }

	public int domGetNextAttribute(
			DomainString tag,
			DomainString value)
	{ return getNext(tag, value); }

	public int domGetPreviousAttribute(
			DomainString tag,
			DomainString value)
	{ return getPrev(tag, value); }

	public int domGetLastAttribute(
			DomainString tag,
			DomainString value)
	{ return getLast(tag, value); }

	/**
	 ** Makes the first child element current; its name and text are got.
	 */
	public int getChild(
			DomainString tag,
			DomainString value)
	{
		TDSection[] found = new TDSection[1];
		return sectionOut(handle.getFirstSection(found), found[0], tag, value);
	}

	/**
	 ** Makes the parent element current; its name and text are got.
	 */
	public int getParent(
			DomainString tag,
			DomainString value)
	{
		if (handle.getSection() == base)
			return TDHandle.TD_NOSECTION;
		handle.setPositionToPath("..", false, null);
		return sectionOut(0, handle.getSection(), tag, value);
	}

	/* ---- putting ---- */

	/**
	 ** Puts a tag, replacing one of the same name; the name may start with a section path.
	 */
	public int put(
			String tag,
			String value)
	{
		DomainString name = new DomainString();
		TDTag[] found = new TDTag[1];
		handle.setPositionToPath(tag, true, name);
		if (handle.findTag(name.toString(), found) == 0)
			handle.deleteTag();
		return handle.newTag(name.toString(), value, found);
	}

	/**
	 ** Puts a tag after the last tag of its section, beside any of the same name.
	 */
	public int putInsert(
			String tag,
			String value)
	{
		DomainString name = new DomainString();
		TDTag[] found = new TDTag[1];
		int rc = handle.setPositionToPath(tag, true, name);
		if (rc != 0)
			return rc;
		return handle.newTag(name.toString(), value, found);
	}

	/**
	 ** Makes a new section; a section that exists is not allowed.
	 */
	public int putSection(
			String section)
	{
		TDSection[] found = new TDSection[1];
		if (handle.findSection(section, found) == 0)
			return TDHandle.TD_NOTALLOWED;
		return handle.newSection(section, found);
	}

	/**
	 ** Makes a section current, making it if it is missing.
	 */
	public int putSectionGoto(
			String section)
	{ return handle.setPositionToPath(section, true, null); }

	/**
	 ** Inserts a section before the current one.
	 */
	public int putSectionInsert(
			String section)
	{ return handle.insertSection(new TDSection(section)); }

	/**
	 ** Puts an attribute of the current element.
	 */
	public int domPutAttribute(
			String tag,
			String value)
	{
		TDSection sect = handle.getSection();
		if (sect.getUserData() != 0)
			return TDHandle.TD_NOTALLOWED;	// its start tag is written
		TDTag[] found = new TDTag[1];
		if (handle.findTag(tag, found) == 0)
			return handle.renameResetTag(tag, value);
		return handle.newTag(tag, value, found);
	}

	/**
	 ** Puts a child element holding text.
	 */
	public int domPutChild(
			String tag,
			String value)
	{
		TDSection[] found = new TDSection[1];
		int rc = handle.newSection(tag, found);
		if (rc == 0) {
			texts.put(found[0], value);
			handle.setPositionToPath("..", false, null);
		}
		return rc;
	}

	/**
	 ** Makes a new child element current.
	 */
	public int putChildSectionGoto(
			String tag)
	{
		open.add(handle.getSection());
		TDSection[] found = new TDSection[1];
		return handle.newSection(tag, found);
	}

	/**
	 ** Makes the parent of the current element current; the element is finished.
	 */
	public int domPutGotoParent()
	{
		if (open.isEmpty())
			return TDHandle.TD_NOTALLOWED;
		finished = handle.getSection();
		open.remove(open.size() - 1);
		return handle.setPositionToPath("..", false, null);
	}

	/**
	 ** Writes out the element just finished, or with all set every element not yet written.
	 ** @param all true to finish the document.
	 ** @return status.
	 */
	public int xmlWriteSection(
			boolean all)
	{
		if (out == null || ioType != 2)
			return TDHandle.TD_NOTALLOWED;
		if (all) {
			while (!open.isEmpty()) {
				domPutGotoParent();
				xmlWriteSection(false);
			}
			for (TDSection kid = base.getKids(); kid != null; kid = kid.getNext())
				if (kid.getUserData() != 2)
					writeElement(kid, 0);
			return 0;
		}
		if (finished == null)
			return TDHandle.TD_NOTALLOWED;
		// the open elements get their start tags, and the children before the next open one
		// (or before the finished one) are written
		List<TDSection> chain = new ArrayList<TDSection>(open);
		chain.add(handle.getSection());
		for (int j = 0; j < chain.size(); j++) {
			TDSection sect = chain.get(j);
			if (j > 0 && sect.getUserData() == 0)
				writeStart(sect, j - 1, false);
			TDSection next = (j + 1 < chain.size()) ? chain.get(j + 1) : finished;
			for (TDSection kid = sect.getKids(); kid != null && kid != next; kid = kid.getNext())
				if (kid.getUserData() != 2)
					writeElement(kid, j);
		}
		int level = chain.size() - 1;
		if (finished.getUserData() == 1) {
			for (TDSection kid = finished.getKids(); kid != null; kid = kid.getNext())
				if (kid.getUserData() != 2)
					writeElement(kid, level + 1);
			write(indent(level) + "</" + finished.getName() + ">\n");
			finished.setUserData(2);
		} else
			writeElement(finished, level);
		finished = null;
		return 0;
	}

	/* Writes a start tag with the attributes and text of a section, or an empty element. */
	private void writeStart(
			TDSection sect,
			int level,
			boolean empty)
	{
		StringBuilder sb = new StringBuilder(indent(level)).append('<').append(sect.getName());
		for (TDTag tag = sect.getTags(); tag != null; tag = tag.getNext())
			sb.append(' ').append(tag.getName()).append("=\"").append(escape(tag.getValue())).append('"');
		String text = texts.get(sect);
		if (empty && text == null)
			sb.append("/>\n");
		else if (empty)
			sb.append('>').append(escape(text)).append("</").append(sect.getName()).append(">\n");
		else
			sb.append(">").append((text != null) ? escape(text) : "").append('\n');
		write(sb.toString());
		sect.setUserData(empty ? 2 : 1);
	}

	/* Writes a whole element. */
	private void writeElement(
			TDSection sect,
			int level)
	{
		if (sect.getKids() == null) {
			writeStart(sect, level, true);
			return;
		}
		writeStart(sect, level, false);
		for (TDSection kid = sect.getKids(); kid != null; kid = kid.getNext())
			if (kid.getUserData() != 2)
				writeElement(kid, level + 1);
		write(indent(level) + "</" + sect.getName() + ">\n");
		sect.setUserData(2);
	}

	private int write(
			String s)
	{
		try {
			out.write(s);
			return 0;
		} catch (IOException ex) {
			return 7;
		}
	}

	private static String indent(
			int level)
	{ return "  ".repeat(level); }

	private static String escape(
			String s)
	{ return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
