/*
 * Holds the shared runtime context for registered components: the component list, a state bit
 * mask, notify values, the current list, display and interchange format strings, and lazily
 * created input, output and load cursors over one DBControl. Components are added through
 * registerComponent, which checks signatures, rereads format resources and stores each component's
 * resource pairs. executeFrame then finds a named frame in each component's frame index and
 * invokes the matching public method by reflection, moving the component that answered to the
 * front of the list. setValueFromString parses brace, comma and quote text into domain variables
 * and reports problems through LastError.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.db.DBLHandle;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DomainEnvironment {
    /**
     * Error codes stored in LastError; executeFrame sets ERROR_NOFRAME, setValueFromString sets
     * ERROR_PSTRUCT or ERROR_TOOBIG and treats ERROR_EMPTYSTR from a variable as non-fatal.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_ASCCONV = 1;
    public static final int ERROR_TIMECONV = 2;
    public static final int ERROR_DATECONV = 3;
    public static final int ERROR_EMPTYSTR = 4;
    public static final int ERROR_NOFRAME = 5;
    public static final int ERROR_TOOBIG = 6;
    public static final int ERROR_WIDTH = 7;
    public static final int ERROR_PSTRUCT = 8;
    public static final int ERROR_NODATA = 9;
    public static final int ERROR_MISMATCH = 10;
    public static final int ERROR_UNK_INDEX = 11;
    /**
     * Frame kinds for executeFrame; FRAME_ATTRIBUTE selects the attribute frame index and forces
     * the third parameter type to Object.
     */
    private static final int FRAME_GATEWAY = 0;
    private static final int FRAME_ATTRIBUTE = 1;
    /**
     * Single-bit flags so they can be combined in the state mask; for example
     * setState(STATE_BACKUP | STATE_NOTIFY) sets the value 3.
     */
    public static final int STATE_BACKUP = 1;
    public static final int STATE_NOTIFY = 2;
    public static final int STATE_IGNORE = 4;
    public static final int STATE_MESSAGE = 8;
    protected static final int STATE_ENBACKUP = 16;
    protected static final int STATE_AVSAVE = 32;
    protected static final int STATE_GLOBAL = 64;
    protected static final int STATE_CLASS = 128;
    protected static final int KE_STATE_EVENTS = 256;
    /**
     * Resource section and key names read in registerComponent: the Kernel keys hold display
     * formats, the Interface keys hold import and export formats.
     */
    private static final String KE_RC_PATH = "Kernel";
    private static final String KE_RC_SHORTDATEDISPLAY = "ShortDateDisplay";
    private static final String KE_RC_LONGDATEDISPLAY = "LongDateDisplay";
    private static final String KE_RC_SHORTTIMEDISPLAY = "ShortTimeDisplay";
    private static final String KE_RC_LONGTIMEDISPLAY = "LongTimeDisplay";
    private static final String KE_RC_SHORTCURRENCYDISPLAY = "ShortCurrencyDisplay";
    private static final String KE_RC_LONGCURRENCYDISPLAY = "LongCurrencyDisplay";
    private static final String IE_RC_PATH = "Interface";
    private static final String IE_RC_DATEOUT = "DateOut";
    private static final String IE_RC_DATEIN = "DateIn";
    private static final String IE_RC_TIMEOUT = "TimeOut";
    private static final String IE_RC_TIMEIN = "TimeIn";
    private static final String IE_RC_CURRENCYOUT = "CurrencyOut";
    protected static final int FLAG_PUTINIT = 1;
    protected static final int FLAG_GETINIT = 2;
    protected static final int FLAG_LOADINIT = 4;
    /**
     * Size in bytes of the systems bit set, giving 96 bit positions, numbered 0 to 95.
     */
    private static final int KE_MAXSYS = 12;
    private DomainList rootList;
    /**
     * Starts as rootList and is swapped by setCurrentList.
     */
    private DomainList currentList;
    private int state;
    private int notifyAttrib;
    private int notifyValue;
    /**
     * Created on first use by the matching get...Cursor method and kept for later calls.
     */
    private DomainCursor input;
    private DomainCursor output;
    private DomainCursor load;
    /**
     * These three objects always fill the first three slots handed out by getGlobalVariables.
     */
    protected DomainCode CCP;
    protected DomainString AttributePrefix;
    protected DomainInteger LastError;
    /**
     * Signature recorded while globalVars is still null and used afterwards as the prefix check
     * for later components.
     */
    private String globalVarsSig;
    private List globalVars;
    private List components;
    /**
     * Next class id to hand out; ids start at 0 in registration order.
     */
    private int _classIDCounter;
    private String[] args;
    private DBControl dbControl;
    private byte[] systems = new byte[KE_MAXSYS];
    public static final String dateFormatShort = "%d %b %Y";
    private String longDateFormat = "%d %B %Y";
    private String shortDateFormat = dateFormatShort;
    private String longTimeFormat = "%d %B %Y %H:%M";
    private String shortTimeFormat = "%d %b %Y %H:%M";
    private String dateInFormat = "%m%d%Y";
    private String dateOutFormat = "%m%d%Y";
    private String timeInFormat = "%m%d%Y%oH%oM";
    private String timeOutFormat = "%m%d%Y%H%M";
    private String shortCurrencyFormat = "%n";
    private String longCurrencyFormat = "%i";
    private String currencyOutFormat = "%!+^n";
    /**
     * Cache used by getDomainString, keyed by the string text.
     */
    private Map staticDSs = new TreeMap();
    /**
     * Characters that end an unquoted value in setValueFromString; a plain space is not among
     * them, so an unquoted value keeps embedded spaces.
     */
    static final String DELIMS = "{},\t\r\n";


    public DomainEnvironment(String[] args) throws DomainException {
        this.args = args;
        this.components = new LinkedList();
        this.rootList = new DomainList(this);
        this.currentList = this.rootList;
        this.CCP = new DomainCode();
        this.AttributePrefix = new DomainString();
        this.LastError = new DomainInteger();
        this.dbControl = new DBControl(this, false, true);
    }


    /**
     * Same as the four-argument form with no resource file.
     */
    public void registerComponent(DomainComponent comp, String[] resourceList, boolean isMain) throws DomainException {
        registerComponent(comp, resourceList, isMain, null);
    }


    public void registerComponent(DomainComponent comp, String[] resourceList, boolean isMain, String resourceFile) throws DomainException {
        this.components . add(comp);
        String str = "";
        comp . setClassID(this._classIDCounter++);
        comp . setResourceList(resourceList);

        // Registration fails unless DomainVersionLock reports that its check has already run; at
        // this point the component is already in the list and has its class id.
        if (!DomainVersionLock.hasBeenChecked()) {
            throw new DomainException("domainRuntime.jar compatibility check failed");
        }

        // Until getGlobalVariables creates globalVars, each registration just overwrites the
        // stored signature. After that, the new signature minus its last two characters must begin
        // the stored one, and the new one may not be longer, or error 785 is thrown. Example:
        // stored "ABCDxy" and new "ABCDzz" give the prefix "ABCD", which matches.
        if (this.globalVars == null) {
            this.globalVarsSig = comp . getSignature();
        } else {
            if ((this.globalVarsSig . length() < comp . getSignature() . length()) || !this.globalVarsSig . startsWith(comp . getSignature() . substring(0, comp . getSignature() . length() - 2))) {
                throw new DomainException(785, new Object[]{comp . getClass() . getName()});
            }
        }
        // Only when the resources open is each format reread, with the current value as the
        // default. The short currency key uses the literal "%n" as its default instead.
        if (this.dbControl . openResources(!isMain, args, resourceFile)) {
            // One-slot output array, reused for every lookup.
            String[] values = new String[1];
            this.dbControl . getVarResource(KE_RC_PATH, KE_RC_LONGDATEDISPLAY, values, this.longDateFormat);
            this.longDateFormat = values[0];
            this.dbControl . getVarResource(KE_RC_PATH, KE_RC_SHORTDATEDISPLAY, values, this.shortDateFormat);
            this.shortDateFormat = values[0];
            this.dbControl . getVarResource(KE_RC_PATH, KE_RC_LONGTIMEDISPLAY, values, this.longTimeFormat);
            this.longTimeFormat = values[0];
            this.dbControl . getVarResource(KE_RC_PATH, KE_RC_SHORTTIMEDISPLAY, values, this.shortTimeFormat);
            this.shortTimeFormat = values[0];
            this.dbControl . getVarResource(KE_RC_PATH, KE_RC_SHORTCURRENCYDISPLAY, values, "%n");
            this.shortCurrencyFormat = values[0];
            this.dbControl . getVarResource(KE_RC_PATH, KE_RC_LONGCURRENCYDISPLAY, values, this.longCurrencyFormat);
            this.longCurrencyFormat = values[0];
            this.dbControl . getVarResource(IE_RC_PATH, IE_RC_DATEIN, values, this.dateInFormat);
            this.dateInFormat = values[0];
            this.dbControl . getVarResource(IE_RC_PATH, IE_RC_DATEOUT, values, this.dateOutFormat);
            this.dateOutFormat = values[0];
            this.dbControl . getVarResource(IE_RC_PATH, IE_RC_TIMEIN, values, this.timeInFormat);
            this.timeInFormat = values[0];
            this.dbControl . getVarResource(IE_RC_PATH, IE_RC_TIMEOUT, values, this.timeOutFormat);
            this.timeOutFormat = values[0];
            this.dbControl . getVarResource(IE_RC_PATH, IE_RC_CURRENCYOUT, values, this.currencyOutFormat);
            this.currencyOutFormat = values[0];
        }

        // The list is read as key and value pairs; the loop stops at the first null in a pair or
        // when fewer than two entries remain, so with 5 entries only (0,1) and (2,3) are stored.
        if (resourceList != null) {
            for (int i = 0; (i + 1 < resourceList . length) && (resourceList[i] != null) && (resourceList[i + 1] != null); i += 2) {
                this.dbControl . putResource(resourceList[i],resourceList[i + 1]);
            }
        }
        // The shared connection is closed and reopened only once a load cursor has been created.
        if (this.load != null)  {
            this.dbControl . sharedClose();
            this.dbControl . sharedOpen();
        }
    }


    /**
     * vars needs at least three slots. The first call stores slots 3 onward as the shared globals;
     * later calls copy those stored objects back into the caller's slots, up to the shorter of the
     * two lengths.
     */
    public void getGlobalVariables(Object[] vars) {
        vars[0] = this.CCP;
        vars[1] = this.AttributePrefix;
        vars[2] = this.LastError;
        if (this.globalVars == null) {
            this.globalVars = new ArrayList();
            for (int i = 3; i < vars.length; i++) {
                this.globalVars . add(vars[i]);
            }
        } else {
            for (int i = 3, j = 0; (i < vars.length) && (j < this.globalVars . size()); i++, j++) {
                vars[i] = this.globalVars . get(j);
            }
        }
    }


    /**
     * Returns the first component, in current list order, that has a public method with exactly
     * this name and parameter types. If none is found it throws unless ignore is set; otherwise it
     * returns a call built from the ignore flag.
     */
    public DomainIndirectCall getComponentMethod(String name, Class[] types, boolean ignore) throws DomainException {
        Method method = null;
        Object obj = null;
        Iterator iter = this.components . iterator();
        while ((method == null) && iter . hasNext()) {
            try {
                obj = iter . next();
                method = obj . getClass() . getMethod(name, types);
                return new DomainIndirectCall(method, obj);
            } catch (NoSuchMethodException ex) {
            }
        }
        if (!ignore) {
            throw new DomainException("Gateway not found: " + name);
        }
        return new DomainIndirectCall(ignore);
    }


    /**
     * Gateway lookup with exact matches only and no leftover text.
     */
    public Object executeGatewayFrame(String name, Object[] args, boolean ignore, Object rType) throws DomainException {
        return executeFrame(FRAME_GATEWAY, name, args, null, ignore, false, rType);
    }


    /**
     * Gateway lookup that never throws when nothing is found and accepts a prefix match, leaving
     * the unmatched rest in leftover.
     */
    public Object executeExecuteFrame(String name, Object[] args, DomainString leftover, Object rType) throws DomainException {
        return executeFrame(FRAME_GATEWAY, name, args, leftover, true, true, rType);
    }


    public Object executeAttributeFrame(String name, Object[] args, DomainString leftover, boolean ignore, boolean partial, Object rType) throws DomainException {
        return executeFrame(FRAME_ATTRIBUTE, name, args, leftover, ignore, partial, rType);
    }


    public Object executeFrame(int frameType, String name, Object[] args, DomainString leftover, boolean ignore, boolean partial, Object rType) throws DomainException {
        Method method = null;
        Object obj = null;
        int count = 0;
        int results = 0;
        int[] ptr = new int[1];
        boolean[] branch = new boolean[1];

        // The index key uses dots and the Java method name uses underscores, so "Get_Name" is
        // looked up as "Get.Name" and invoked as Get_Name. Dots already in the name also become
        // underscores.
        name = name . replace('_', '.');
        byte[] nameBytes = name . getBytes();
        Class[] types = null;
        this.LastError . reset();

        name = name . replace('.', '_');
        if (args != null) {
            // Parameter types come from the runtime classes of the arguments, because getMethod
            // needs exact types; every argument must therefore be non-null.
            types = new Class[args . length];
            for (int i = 0; i < args . length; i++) {
                types[i] = args[i] . getClass();
            }
        }
        Iterator iter = this.components . iterator();
        while ((method == null) && iter . hasNext()) {
            try {
                obj = iter . next();
                byte[] framesIndex;
                switch (frameType) {
                    case FRAME_ATTRIBUTE:
                        framesIndex = ((DomainComponent)obj) . getAttributeFrameIndex();
                        // Attribute frames need at least three arguments, and the target method
                        // must declare its third parameter as Object.
                        types[2] = Class . forName("java.lang.Object");
                        break;
                    default:
                        framesIndex = ((DomainComponent)obj) . getGatewayFrameIndex();
                }
                // Components with no index for this frame kind are skipped without touching
                // LastError.
                if (framesIndex != null) {
                    ptr[0] = 0;
                    // ptr is reset for each component. Results other than 0 and 2 leave method
                    // null.
                    results = DomainEcUtil . ecIndex(nameBytes, framesIndex, 0, ptr, leftover, branch);
                    switch (results) {
                        // Exact match
                        case 0:
                            method = obj . getClass() . getMethod(name, types);
                            break;
                        // Prefix match; the unmatched remainder is in leftover
                        case 2:
                            if (partial) {
                                // The method name is the frame name shortened by the leftover
                                // length; for "ShowAll" with a 3-character leftover, Show is
                                // invoked. The lengths line up because the dot and underscore swap
                                // keeps the length.
                                method = obj . getClass() . getMethod(name . substring(0, name . length() - leftover . length()), types);
                            }
                    }
                    if (method != null) {
                        // A hit in any component other than the first moves that component to the
                        // front, so the next lookups try it first.
                        if (count != 0) {
                            this.components . remove(obj);
                            ((LinkedList)(this.components)).addFirst(obj);
                        }
                        // Cleared so that a NOFRAME set while checking earlier components does not
                        // survive a successful dispatch.
                        this.LastError . reset();
                        return method . invoke(obj, args);
                    }
                    // Records that this component had an index but no match; the search goes on
                    // with the next component.
                    this.LastError . setValue(DomainEnvironment.ERROR_NOFRAME);
                }

            } catch (Exception ex) {
                // Exceptions are unwrapped, including those the invoked method throws. A
                // DomainException cause is rethrown as it is, and anything else is wrapped. An
                // index match with no matching method raises NoSuchMethodException here, which
                // ends the search instead of trying the next component.
                if (ex . getCause() instanceof DomainException) {
                    throw (DomainException)(ex . getCause());
                } else {
                    throw new DomainException(ex . getCause() != null ? ex . getCause() : ex);
                }
            }
            count++;
        }
        // Nothing matched: this throws unless ignore is set, in which case the caller's rType is
        // returned as the fallback result.
        if (!ignore) {
            throw new DomainException("Gateway not found: " + name);
        } else {
            return rType;
        }
    }


    /**
     * Returns the same DomainString instance for equal text. TreeMap rejects a null key.
     */
    public DomainString getDomainString(String value) {
        if (this.staticDSs . containsKey(value)) {
            return (DomainString)(this.staticDSs . get(value));
        }
        DomainString str = new DomainString(value);
        this.staticDSs . put(value, str);
        return str;
    }


    public void setNotify(int attrib, int value) {
        this.notifyAttrib = attrib;
        this.notifyValue = value;
    }


    /**
     * Built once over an interchange file opened on the Interface section in mode 1; the input
     * cursor uses mode 0.
     */
    public DomainCursor getOutputCursor() throws DomainException {
        if (this.output == null) {
            this.output = new DomainCursor(this.dbControl);
            this.output . setIEFile(new DomainIeFile(this.dbControl,1));
            this.output . getIeFile() . open(IE_RC_PATH, true);
        }
        return this.output;
    }


    public DomainCursor getInputCursor() throws DomainException {
        if (this.input == null) {
            this.input = new DomainCursor(this.dbControl);
            this.input . setIEFile(new DomainIeFile(this.dbControl,0));
            this.input . getIeFile() . open(IE_RC_PATH, true);
        }
        return this.input;
    }


    public DomainCursor getLoadCursor() throws DomainException {
        if (this.load == null) {
            // The database is opened first if needed, so the load handle always has an open
            // connection.
            if (!this.dbControl . isOpen) {
                this.dbControl . open();
            }
            this.load = new DomainCursor(this.dbControl);
            this.load . setDBLHandle(new DBLHandle(this.dbControl));
            this.load . getDBLHandle() . openLoad(null, false);
        }
        return this.load;
    }


    public DBControl getDBControl() {
        return this.dbControl;
    }


    public int getNotifyAttribute() {
        return this.notifyAttrib;
    }


    public int getNotifyValue() {
        return this.notifyValue;
    }


    /**
     * setState ORs bits in and clearState removes them; isState is true only when all the given
     * bits are set. With state 3, isState(1) is true and isState(5) is false.
     */
    public void setState(int value) {
        this.state |= value;
    }


    public void clearState(int value) {
        this.state &= ~value;
    }


    public boolean isState(int value) {
        return (this.state & value) == value;
    }


    public DomainList getCurrentList() {
        return this.currentList;
    }


    public DomainReferenceToList refToCurrentList() {
        return new DomainReferenceToList(this.currentList);
    }


    /**
     * Returns a reference to the previous list so the caller can restore it later.
     */
    public DomainReferenceToList setCurrentList(DomainList list) {
        DomainReferenceToList refToOldList = new DomainReferenceToList(this.currentList);

        this.currentList = list;
        return refToOldList;
    }


    public String getShortCurrencyFormat() {
        return this.shortCurrencyFormat;
    }


    /**
     * These setters change only the in-memory value; a later registerComponent uses it as the
     * default when rereading the resources, so a resource value replaces it.
     */
    public void setShortCurrencyFormat(String format) {
        this.shortCurrencyFormat = format;
    }


    public String getLongCurrencyFormat() {
        return this.longCurrencyFormat;
    }


    public void setLongCurrencyFormat(String format) {
        this.longCurrencyFormat = format;
    }


    public String getShortDateFormat() {
        return this.shortDateFormat;
    }


    public void setShortDateFormat(String format) {
        this.shortDateFormat = format;
    }


    public String getLongDateFormat() {
        return this.longDateFormat;
    }


    public void setLongDateFormat(String format) {
        this.longDateFormat = format;
    }


    public String getShortTimeFormat() {
        return this.shortTimeFormat;
    }


    public void setShortTimeFormat(String format) {
        this.shortTimeFormat = format;
    }


    public String getLongTimeFormat() {
        return this.longTimeFormat;
    }


    public void setLongTimeFormat(String format) {
        this.longTimeFormat = format;
    }


    /**
     * The interchange formats have no setters and change only through the resources in
     * registerComponent.
     */
    public String getDateInFormat() {
        return this.dateInFormat;
    }


    public String getDateOutFormat() {
        return this.dateOutFormat;
    }


    public String getTimeInFormat() {
        return this.timeInFormat;
    }


    public String getTimeOutFormat() {
        return this.timeOutFormat;
    }


    public String getCurrencyOutFormat() {
        return this.currencyOutFormat;
    }


    /**
     * System number val maps to byte val/8, counting bits from the high end; for example 10 gives
     * byte 1 with mask 0x80>>2 = 0x20. Numbers outside 0 to 95 raise an index exception.
     */
    public void setSystems(boolean on, int[] list) {
        // Set Or Clear The Applicable Bit In The Systems Array //
        for (int i = 0; i < list . length; i++) {
            int val = list[i];
            if (on) {
                this.systems[val / 8] |= (0x80 >> (val % 8));
            } else {
                this.systems[val / 8] &= ~(0x80 >> (val % 8));
            }
        }
    }


    /**
     * True if any listed system bit is set; an empty list gives false.
     */
    public boolean checkSystems(int[] list) {
        for (int i = 0; i < list . length; i++) {
            int val = list[i];

            if ((this.systems[val / 8] & (0x80 >> (val % 8))) != 0) {
                return true;
            }
        }
        return false;
    }


    public void setValueFromString(String str, Object[] objs) {
        setValueFromString(str . toCharArray(), str . length(), objs);
    }



    public void setValueFromString(DomainString str, Object[] objs) {
        // Uses only the first count characters of the string's backing array.
        setValueFromString(str . value, str . count, objs);
    }


    /**
     * Values separated by commas fill objs in order. A value can be quoted, unquoted text up to a
     * DELIMS character, or a nested brace group, which is handed whole to the variable, or parsed
     * recursively if that slot is an array. count moves on only at a comma or a closing brace.
     */
    private void setValueFromString(char[] buffer, int length, Object[] objs) {
        int begin = 0;
        int end = 0;
        int i = 0;
        int depth = 0;
        int count = 0;
        boolean looking_for_comma = false;

        // Truncate The Array At The First NULL //
        for (i = 0; ((i < length) && (buffer[i] != 0)); i++) {}
        char[] temp = new char[i];
        System . arraycopy(buffer, 0, temp, 0, temp . length);
        buffer = temp;
        length = temp . length;

        // Reset Returns, Then Loop While There's Input And Variables //
        this.LastError . reset();
        // Each case leaves begin on the last character it consumed, so the loop increment moves
        // past it.
        for (; (begin < length) && (count < objs.length); begin++) {
            switch (buffer[begin]) {
                case '\t':
                case '\n':
                case '\r':
                case ' ':
                    break;
                case '\"':
                    if (looking_for_comma) {
                        this.LastError . setValue(DomainEnvironment.ERROR_PSTRUCT);
                        return;
                    }
                    begin++;
                    // A quoted value runs to the closing quote, or to the end if there is none;
                    // setting begin to end makes the increment skip the closing quote.
                    for (end = begin; (end < length) && (buffer[end] != '\"'); end++) {}
                    ((DomainVariable)(objs[count])).setValue(this, new DomainString(buffer, begin, end - begin));
                    begin = end;
                    break;
                case '{':
                    if (looking_for_comma) {
                        this.LastError . setValue(DomainEnvironment.ERROR_PSTRUCT);
                        return;
                    }
                    // A brace at depth 0 only opens the top-level group.
                    if (depth == 0) {
                        depth++;
                        break;
                    }
                    // A nested group is scanned to its matching brace. For "{1,{2,3}}" with objs
                    // [v, arr], v gets "1", and arr gets "{2,3}" through the recursive call.
                    for (depth++, end = begin + 1; end < length ; ) {
                        switch (buffer[end]) {
                            case '{':
                                depth++;
                                break;
                            case '}':
                                depth--;
                                break;
                        }
                        end++;
                        // end is tested after being advanced, so the text includes the closing
                        // brace and begin stops on that brace.
                        if (depth == 1) {
                            DomainString newStr = new DomainString(buffer, begin, end - begin);
                            if (objs[count] . getClass() . isArray()) {
                                this.setValueFromString(newStr . value, newStr . count, (Object[])(objs[count]));
                            } else {
                                ((DomainVariable)(objs[count])).setValue(this, newStr);
                            }
                            begin = end - 1;
                            break;
                        }
                    }
                    looking_for_comma = true;
                    // Any error from the nested value other than an empty string is reported as a
                    // structure error, which ends parsing below.
                    if ((this.LastError . getValue() != 0) && (this.LastError . getValue() != DomainEnvironment.ERROR_EMPTYSTR)) {
                        this.LastError . setValue(DomainEnvironment.ERROR_PSTRUCT);
                    }
                    break;
                case '}':
                    depth--;
                    count++;
                    break;
                case ',':
                    looking_for_comma = false;
                    count++;
                    break;
                default:
                    if (looking_for_comma) {
                        this.LastError . setValue(DomainEnvironment.ERROR_PSTRUCT);
                        return;
                    }
                    // An unquoted value runs until a DELIMS character or the end of the input.
                    for (end = begin; (end < length) && (DomainEnvironment.DELIMS . indexOf(buffer[end]) == -1); end++) {}
                    ((DomainVariable)(objs[count])).setValue(this, new DomainString(buffer, begin, end - begin));
                    begin = end - 1;
                    break;
            }
            // A hard error returns at once, so the later variables are neither set nor reset.
            if ((this.LastError . getValue() != 0) && (this.LastError . getValue() != DomainEnvironment.ERROR_EMPTYSTR)) {
                return;
            }
        }
        // Flag Unbalanced Or Leftover Input
        if ((begin < length) && (depth != 0)) {
            this.LastError . setValue(DomainEnvironment.ERROR_PSTRUCT);
        } else if ((begin < length) && (depth == 0)) {
            this.LastError . setValue(DomainEnvironment.ERROR_TOOBIG);
        }

        // Reset Variables Not Set
        if (count < objs.length) {
            while (count < objs.length) {
                if (objs[count] . getClass() . isArray() == false) {
                    ((DomainVariable)(objs[count])).reset();
                } else {
                    for (i = 0; i < Array.getLength(objs[count]); i++) {
                        ((DomainVariable)(Array.get(objs[count], i))).reset();
                    }
                }
                count++;
            }
        }
    }
}
