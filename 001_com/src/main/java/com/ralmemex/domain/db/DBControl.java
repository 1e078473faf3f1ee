package com.ralmemex.domain.db;

import com.ralmemex.domain.DomainEcNumber;
import com.ralmemex.domain.DomainEcUtil;
import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.OSEnvironment;
import com.ralmemex.domain.ec.EcQuark;
import com.ralmemex.domain.td.TDFile;
import com.ralmemex.domain.td.TDHandle;
import com.ralmemex.domain.td.TDSection;
import com.ralmemex.domain.td.TDTag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Domain resource used in various domain modules.
 */
public final class DBControl {

  // Relative path to platform specific binaries
  public static final String BIN_PATH = "bin/" + OSEnvironment.getHostname() + "/";

  // Relative path to site specific resources
  public static final String SITE_PATH = "site/";

  // Relative path to user specific resources
  public static final String USER_PATH = "site/";

  // Relative path to knowledge base resources
  public static final String KB_PATH = "kb/";

  // Name of local directory relative to executable.

  public static final String LOCAL_DIRECTORY = "./";

  // Name of central KB resource file in KB directory
  public static final String SYSTEM_FILE = "dvm.rcs";

  // Name of site KB resource file in SITE_PATH directory
  public static final String SITE_FILE = "dvm_site.rcs";

  // Name of user KB resource file in USER_PATH directory
  public static final String USER_FILE = "dvm_user.rcs";

  // Name of command line rule file in KB_PATH directory
  public static final String CMDLINE_RULE_FILE = "dvm.rul";

  // Platform specific le executable name
  public static final String LE_EXE = OSEnvironment.isWindows() ? "le.exe" : "le";

  // Platform specific sct executable name
  public static final String SCT_EXE = OSEnvironment.isWindows() ? "sct.exe" : "sct";

  // Environment variable naming the runtime root path
  public static final String DbENVROOT = "_3MHIS";

  // Resource paths in the Database section and their defaults
  public static final String DbRC_PATH = "Database";
  public static final String DbRC_CACHEPAGES = DbRC_PATH + "/CachePages";
  public static final int DbDF_CACHEPAGES = 20;
  public static final String DbRC_AUXCACHEPAGES = DbRC_PATH + "/AuxCachePages";
  public static final int DbDF_AUXCACHEPAGES = 12;
  public static final String DbRC_FILE = DbRC_PATH + "/file";
  public static final String DbRC_APPLICATION = DbRC_PATH + "/Application";
  public static final String DbDF_APPLICATION = "shell";
  public static final String DbRC_AUXRCS = DbRC_PATH + "/RCS";
  public static final String DbRC_AUXRCSPATH = DbRC_PATH + "/RCSPath";
  public static final String DbRC_DATABASE = DbRC_PATH + "/Path";
  public static final String DbRC_EXEPATH = DbRC_PATH + "/ExePath";
  public static final String DbRC_NO_RCS = DbRC_PATH + "/NoRCS";
  public static final String DbRC_SITE_PATH = DbRC_PATH + "/SitePath";
  public static final String DbRC_USER_PATH = DbRC_PATH + "/UserPath";
  public static final String DbRC_MEMLOAD = DbRC_PATH + "/MemLoad";
  public static final String DbRC_MEMMAP = DbRC_PATH + "/MemMap";
  public static final String DbRC_TBL_CACHEPAGES = DbRC_PATH + "/TblCachePages";
  public static final int DbDF_TBL_CACHEPAGES = 10;
  public static final String DbRC_RESOURCE_EDIT = DbRC_PATH + "/ResourceEdit";

  // Tags and values describing database files
  public static final String DbRC_PATHNAME = "Path";
  public static final String DbRC_TYPE = "Type";
  public static final String DbRC_TABLE = "tbl";
  public static final String DbRC_LINKED = "ctl";
  public static final String DbRC_RESOURCE = "rcs";
  public static final String DbRC_RUNTIME = "rtm";
  public static final String DbRC_BACKUP = "backup";
  public static final String DbRC_SHARE = "share";
  public static final String DbRC_ORIGPATH = "origpath";
  public static final String DbRC_TBLSIZE = "tblsize";
  public static final String DbRC_READONLY = "readonly";
  public static final String DbRC_ORAUSER = DbRC_PATH + "/OraUser";
  public static final String DbRC_SESSIONID = DbRC_PATH + "/OraSessionID";
  public static final String DbRC_CACHESIZE = DbRC_PATH + "/OraCacheSize";

  // Root resource path string: "/RESOURCE"
  public static final String DB_RESOURCE_ROOT = "/RESOURCE";

  // Kinds of command line switch matching used by command line rules.
  /**
   * Switch matches exactly; the rule's value is stored.
   */
  public static final int EcCI_MATCH = 0;
  /**
   * Switch of the same length; the tail of the argument is stored.
   */
  public static final int EcCI_SHORT = 1;
  /**
   * Switch followed by a value argument.
   */
  public static final int EcCI_LONG = 2;
  /**
   * Switch followed by value arguments, each one stored.
   */
  public static final int EcCI_NONE = 3;

  public boolean isOpen = false;
  int resCreates;
  DBFile[] list;
  TDFile resFile;
  TDHandle resHandle;
  String rootPath;
  int explCache;
  int auxCache;
  int count;
  boolean ignoreKb;
  int lru;
  boolean failOnError;
  int errorCode;
  int memLoad;
  int memMapped;
  int tblCachePages;
  DomainEnvironment env;
  EcQuark ecQuark;

  public DBControl (DomainEnvironment env, boolean ignoreKb, boolean failOnError) {
    this.env = env;
    this.ignoreKb = ignoreKb;
    this.failOnError = failOnError;
  }

  public DomainEnvironment getEnv () {
    return env;
  }

  public EcQuark getEcQuark () {
    return ecQuark;
  }

  public void setEcQuark (EcQuark ecQuark) {
    this.ecQuark = ecQuark;
  }

  public DBFile getFile (int index) {
    return list[index];
  }

  /**
   * Returns the failOnError flag given to the constructor.
   * @return the failOnError flag.
   */
  public boolean failOnError (){
    return failOnError;
  }

  /**
   * Sets the error code.
   */
  public void setErrorCode (int errorCode) {
    this.errorCode = errorCode;
  }

  public int getErrorCode () {
    return errorCode;
  }

  public int getMemLoad () {
    return memLoad;
  }

  public int getMemMapped () {
    return memMapped;
  }

  public int getTblCachePages () {
    return tblCachePages;
  }

  public TDHandle getTDHandle () {
    return resHandle;
  }

  public TDFile getTDFile () {
    return resFile;
  }

  /**
   *
   * Can be used to build the domain resource used by various modules of MII.
   * In particular,  it is used to construct the resources for a Domain Database.
   * Optionally, it parses an EcResources or external resource file.
   * @param empty If true, only minimally initialize and read no user, site or KB resources.
   * @param args Command line arguments.
   * @param resourceFile Optionally, specify to parse.
   * @return true if this is the first resource allocated and thus the currently allocated resource.
   * @exception DomainException When detected.
   */
  public boolean openResources(boolean empty, String[] args, String resourceFile) throws DomainException {

    resCreates++;
    if (resCreates != 1){
      return false;
    }
    resFile = TDFile.open(true);
    resHandle = new TDHandle();
    resHandle.attachFile(resFile);

    // Resource file could not be allocated
    if (resFile == null){
      throw new DomainException(1289);
    }

    if (!empty){

      // Determine the site and user paths from the KB resource file
      String[] sitePath = new String[1];
      String[] userPath = new String[1];
      getSitePath(sitePath, userPath, args);

      // Check command line or %_3MHIS:dvm.rul for user specified values
      cmdLineResources(args);
      getResource(DbRC_SITE_PATH, sitePath, sitePath[0]);
      getResource(DbRC_USER_PATH, userPath, userPath[0]);
      String[] appArray = new String[1];
      getResource(DbRC_APPLICATION, appArray, DbDF_APPLICATION);
      String appStr = appArray[0].toUpperCase();

      // Unless NoRCS is set, read in runtime resources:
      // user resources first, site, then KB.
      if (!getResource(DbRC_NO_RCS, null, null)){
        openResourceFile(USER_FILE, userPath[0],appStr);
      }
      if (!getResource(DbRC_NO_RCS, null, null)){
        openResourceFile(SITE_FILE, sitePath[0],appStr);
      }
      if (!getResource(DbRC_NO_RCS, null, null)){
        openResourceFile(SYSTEM_FILE, KB_PATH, appStr);
      }
    }

    // Optional resource file from the caller; errors opening it are ignored.
    if (resourceFile != null){
      try {
        openResourceFile(resourceFile, "");
      } catch (DomainException ex){
      }
    }

    // Coding convention expects an indication if this is the first allocation.
    return true;
  }

  /**
   * Private that determines the path to the site files, but hunt around various Rc files
   * for user overrides.
   * @param sitePath Receives the site path, ending with a separator.
   * @param userPath Receives the user path, ending with a separator.
   * @param args Command line arguments (not used).
   */
  void getSitePath(String[] sitePath, String[] userPath, String[] args) {
    setRootPath();
    openResourceFile(SYSTEM_FILE, KB_PATH, DbDF_APPLICATION);
    getResource(DbRC_SITE_PATH, sitePath, SITE_PATH);

    if (!sitePath[0].endsWith(File.separator)){
      sitePath[0] += File.separator;
    }
    getResource(DbRC_USER_PATH, userPath, USER_PATH);
    if (!userPath[0].endsWith(File.separator)){
      userPath[0] += File.separator;
    }

    // Remove the current resources. 
    resHandle.deleteHandle();
    resHandle = null;
    resFile.close();
    resFile = TDFile.open(true);
    resHandle = new TDHandle();
    resHandle.attachFile(resFile);
  }

  // Applies the command line arguments as resources using the default rules and dvm.rul
  public void cmdLineResources(String[] args) throws DomainException {

    boolean[] matched = new boolean[args.length];

    // If no more arguments beyond the executable name?
    if (args.length <= 1){
      setRootPath();
      return;
    }

    // Apply the default command line rules
    for (int i =0; i<DBCmdLine.DefaultRules.length;i++){
      cmdLineCheckResource(args,DBCmdLine.DefaultRules[i], matched);
    }

    // Examine $_3MHIS:dvm.rul
    setRootPath();
    String path = getProgramPath(KB_PATH, CMDLINE_RULE_FILE, false);

    if (path != null){
      File file = new File(path);
      try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
        String line;
        while ((line = reader.readLine()) != null){

          if (0 == line.length()) continue;

          int begin = 0, end = begin;
          int len = line.length();

          // Skip over leading white space
          while (begin < len && Character.isWhitespace(line.charAt(begin)))
            begin++;

          // Line with only white space?
          if (len == begin || (len > begin && line.charAt(begin) == '%'))
            continue; // %= comments

          // Parse ..."-name  path  type  value"
          for (end = begin; end < len && ! Character.isWhitespace(line.charAt(end));end++) {}
          DBCmdLine cmdLine = new DBCmdLine(null, null, null, 0);
          cmdLine.setSwitchName(line.substring(begin, end));

          for (begin = end; begin < len && Character.isWhitespace(line.charAt(begin));begin++) {}
          for (end = begin; end < len && ! Character.isWhitespace(line.charAt(end));end++){}
          cmdLine.setTagPathName(line.substring(begin, end));


          if (end < len){

            for (begin = end; begin < len && Character.isWhitespace(line.charAt(begin));begin++) {}

            if (begin < len){

              for (end = begin; end < len && ! Character.isWhitespace(line.charAt(end));end++){}
              cmdLine.setType(line.substring(begin, end));

              if (end < len){

                for (begin = end; begin < len && Character.isWhitespace(line.charAt(begin));begin++) {}
                if (begin < len){

                  for (end = begin; end < len && ! Character.isWhitespace(line.charAt(end));end++) {}
                  cmdLine.setTagValue(line.substring(begin, end));
                }
              }
              cmdLineCheckResource(args, cmdLine, matched);
            }
          }
        }
      } catch (FileNotFoundException ex){

        // :dvm.rul file not found
        throw new DomainException(1281, new Object[]{path});
      } catch (IOException ex){

        // Problem reading :dvm.rul file
        throw new DomainException(1282, new Object[]{path, new Long(file.length()) });
      }
    }

    // Extraneous command line parameters? Right now, just warning and continue
    for (int i=0;i<args.length;i++){
      if (!matched[i]){
        System.out.println("Runtime Warning: " +  new DomainException(1292, new Object[]{args[i]}).getMessage());
      }
    }
    // Now that the start up resources flags have been resolved, parse the final file
    String[] tag = new String[1];
    if (getResource(DBControl.DbRC_AUXRCS, tag, null)){
      openResourceFile(tag[0], SITE_PATH, null);
    }
  }

  /**
   * Utility to check a command line string for rcs parsing support.
   * @param args Command line arguments.
   * @param cmdLine The proposed switch to compare against.
   * @param matched Array set to true when match occurs.
   * @exception DomainException when a switch is missing its value.
   */
  public void cmdLineCheckResource(String[] args, DBCmdLine cmdLine, boolean[] matched) throws DomainException {

    for (int i = 0; i < args.length; i++){
      int len;
      switch(cmdLine.type){
        case EcCI_MATCH:
          if (args[i].equalsIgnoreCase(cmdLine.switchName)){
            matched[i] = true;
            putResource(cmdLine.tagPathName, cmdLine.tagValue);
          }
          break;
        case EcCI_SHORT:
          len = cmdLine.switchName.length();
          if (args[i].length() == len && args[i].substring(0,len).equalsIgnoreCase(cmdLine.switchName)){
            matched[i] = true;
            putResource(cmdLine.tagPathName, args[i].substring(len-1));
          }
          break;
        case EcCI_LONG:
          if (args[i].equalsIgnoreCase(cmdLine.switchName)){
            matched[i] = true;
            i++;
            if (i >= args.length){
              throw new DomainException(0, new Object[]{cmdLine.switchName});
            }
            matched[i] = true;
            putResource(cmdLine.tagPathName, args[i]);
          }
          break;
        case EcCI_NONE:
          if (args[i].equalsIgnoreCase(cmdLine.switchName)){
            matched[i] = true;
            while (i + 1 < args.length){
              matched[++i] = true;
              putResource(cmdLine.tagPathName, args[i]);
            }
          }
          break;
        case EcCI_MATCH+4:
          len = cmdLine.switchName.length();
          if (args[i].length() == len && args[i].substring(0,len).equalsIgnoreCase(cmdLine.switchName)){
            matched[i] = true;
            putResource(cmdLine.tagPathName, cmdLine.tagValue);
          }
          break;
      }
    }
  }

  /**
   * Merge the resources into the Resource list.
   * @param fileName Resource file to add to the Resource list.
   * @param partialPath Relative path portion of fileName.
   * @param application Application resource to apply start up flags to this resource file.
   * @exception DomainException when the file cannot be read or parsed.
   */
  void openResourceFile(String fileName, String partialPath, String application) throws DomainException {
    String path = getProgramPath(partialPath, fileName, false);
    if (path != null)
      openResourceFile(path, application);
  }

  /**
   * Merge the resources into the Resource list.
   * @param path of resource file.
   * @param application Application resource to apply start up flags to this resource file.
   * @exception DomainException when the file is missing or cannot be read or parsed.
   */
  void openResourceFile(String path, String application) throws DomainException {
    if (openResourceSimple(path, application, resHandle) != 0){
      // Resource file not found
      throw new DomainException(1281, new Object[]{path});
    }
  }

  /**
   * Parses a resource file into the resource list.
   * @param path Fully qualified path name to the Resource file to add to the Resource list.
   * @param application Application resource to apply startup flags to this resource file
   * @param handle Resource list handle.
   * @return 0 if successful, 7 if the file does not exist.
   * @exception DomainException when the file cannot be read or parsed.
   */
  int openResourceSimple(String path, String application, TDHandle handle) throws DomainException {
    File file = new File(path);

    if (!file.exists() ){ // non-existant failures are soft errors
      return 7;
    }
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      handle.seekToRoot();
      if (handle.parse(reader, "<EOR>", '=', application) != 102){

        // Parse error in resource file
        throw new DomainException(1288, new Object[]{path});
      }
    } catch (IOException ex){

      // Problem reading resource file
      throw new DomainException(1282, new Object[]{path, new Long(file.length())});
    }

    return 0;
  }

  /**
   * Private that returns a character string value from a Domain Database resource file.
   * @param tagPathName  Pathname reference
   * @param tagValue Corresponding value tag -- specify null to only check existence.
   * @param defValue Default value if tag not found.
   * @return true if tag exists, false otherwise.
   */
  boolean getResource(String tagPathName, String[] tagValue, String defValue) {
    resHandle.seekToRoot();

    TDTag[] returnTag = new TDTag[1];
    int status = resHandle.findTag(tagPathName, returnTag);
    if (tagValue != null){
      tagValue[0] = (status == 0) ? returnTag[0].getValue() : defValue;
    }
    return (status == 0);
  }

  int getIntResource(String tagPathName, int[] tagValue, int defValue){
    String[] local = new String[1];

    boolean results = getResource(tagPathName, local, "");
    tagValue[0] = (results) ? Integer.parseInt(local[0]) : defValue;
    return (results) ? 1 : 0;
  }

  /**
   * Returns a character string value from a Domain Database resource file.
   * @param sectionPathName Resource pathname to a section of tags.
   * @param tagName Actual tag name <b>without</b> a pathname.
   * @param tagValue Receives the value, or the default if the tag is not found.
   * @param defValue Default value if tag not found.
   * @return true if tag exists, false otherwise.
   */
  public boolean getVarResource(String sectionPathName, String tagName, String[] tagValue, String defValue) {

    if (sectionPathName != null && ! resHandle.getSection().getName().equals(sectionPathName)){
      resHandle.seekToRoot();
      resHandle.setPositionToPath(sectionPathName, false, null);
    }

    TDSection section = resHandle.getSection();
    tagValue[0] = defValue;

    if (section != null && tagName != null){

      TDTag tag = section.findTag(tagName.toUpperCase());

      if (tag != null){
        tagValue[0] = tag.getValue();
        return true;
      }
    }
    return false;
  }

  /**
   * Returns an integer value from a Domain Database resource file.
   * @param sectionPathName Resource pathname to a section of tags.
   * @param tagName Actual tag name <b>without</b> a pathname.
   * @param tagValue Receives the value, or the default if the tag is not found.
   * @param defValue Default value if tag not found.
   * @return true if tag exists, false otherwise.
   */
  public boolean getIntVarResource(String sectionPathName, String tagName, int[] tagValue, int defValue) {

    if (sectionPathName != null && ! resHandle.getSection().getName().equals(sectionPathName)){
      resHandle.seekToRoot();
      resHandle.setPositionToPath(sectionPathName, false, null);
    }

    TDSection section = resHandle.getSection();
    tagValue[0] = defValue;

    if (section != null && tagName != null){

      TDTag tag = section.findTag(tagName.toUpperCase());

      if (tag != null){
        tagValue[0] = Integer.parseInt(tag.getValue());
        return true;
      }
    }
    return false;
  }

  /**
   * Adds a resource to a Domain Database resource list.
   * @param tagPathName Complete path name of resource.
   * @param tagValue Corresponding text value.
   */
  public void putResource(String tagPathName, String tagValue) {
    resHandle.seekToRoot();

    TDTag[] returnTag = new TDTag[1];
    resHandle.newTag(tagPathName, tagValue, returnTag);
  }

  /**
   * Private that determines the path to the various sundry executable and other files
   * dvm.rc and other support files that are shipped with MII.  It uses the RCSPath resource,
   * else the _3MHIS environment entry, else the current directory, and stores the result.
   */
  void setRootPath () {


    String localPath = null;

    // Fetch runtime root path <rootPath> terminated with a path separator (/).
    String[] envPath = new String[1];
    if (! getResource(DbRC_AUXRCSPATH, envPath, null)){
      envPath[0] = OSEnvironment.getProperty(DbENVROOT);
    }
    if (envPath[0] != null){
      if (envPath[0].lastIndexOf(File.separator) != (envPath[0].length() -1)){
        localPath = envPath[0] + File.separator;
      } else {
        localPath = envPath[0];
      }
    } else {

      String exePath = new File("").getAbsolutePath();
      localPath = (exePath != null) ? exePath + File.separator : "";
    }
    rootPath = localPath;
  }

  /**
   * Get the path to an executable or other auxiliary file.  The file is looked up relative to
   * rootPath, then as given, then either in the ExePath resource and the <tt>PATH</tt>
   * environment space, or relative to <em>partialPath</em> alone.
   *
   * @param partialPath Relative path to rootPath.  If not null must end with a '/' for Unix or a
   * '\' for DOS. 
   * @param fileName Name of the file to look for.
   * @param usePath If true, also look throughout environment space <tt>PATH</tt>.
   * @return The path to the file if found, <tt>null</tt> otherwise.
   */
  String getProgramPath(String partialPath, String fileName, boolean usePath) {

    // Try the path relative to the root path first.
    String pathName = rootPath + partialPath + fileName;

    // Cheap to check and should be a likely soft fail.
    if (new File(pathName).exists())
      return pathName;

    // Try the file name as given.
    pathName = fileName;
    if (new File(pathName).exists())
      return pathName;

    // If not forbidden to do so, hunt about.
    if (usePath){
      String[] exePath = new String[1];
      if (getResource(DbRC_EXEPATH, exePath, null)){
        pathName = exePath[0] + fileName;
        if (new File(pathName).exists()){
          return pathName;
        }
      }
      return fileNameSearchEnv(fileName, "PATH", null);
    }
    else {
      pathName = partialPath;
      pathName += fileName;

      if (new File(pathName).exists())
        return pathName;
    }
    return null;
  }

  /**
   * Searches for a filename on the filesystem.  Called by {@link DBControl#getProgramPath} and
   * currently used only if the caller specifies that the $PATH env variable should be searched.
   * @param fileName The filename to search for
   * @param path The environment variable within which the path should be searched
   * @param defaultPath the default path to be searched
   * @return path to the filename or <tt>null</tt> if none was found
   */
  String fileNameSearchEnv(String fileName, String path, String defaultPath) {

    String returnPath = null;

    boolean justFileName = (-1 == fileName.indexOf(File.separator));

    // First see if the path is included in the filename
    if (new File(fileName).exists()){
      returnPath = fileName;
    } else if (justFileName && path != null){
      String envVar = OSEnvironment.getProperty(path);

      // tokenize on the path delim, search each subdir
      StringTokenizer st = new StringTokenizer(envVar, OSEnvironment.getEnvPathDelim());
      boolean found = false;
      while (st.hasMoreTokens()){
        String pathName = st.nextToken() + File.separator + fileName;
        if (new File(pathName).exists()){
          found = true;
          returnPath = pathName;
          break;
        }
      }

      // last resort check the default directory
      if (!found && defaultPath != null){
        String pathName = defaultPath + File.separator + fileName;
        if (new File(pathName).exists()){
          returnPath = pathName;
        }
      }
    }
    return returnPath;
  }

  /**
   * Prepares an expert database for loading.
   *
   * @exception DomainException
   */
  public void open() throws DomainException {

    int[] intValue = new int[1];
    isOpen = true;

    // Apply memory defaults
    memLoad = 2;
    memMapped = 1;

    // Fetch the memory load setting.
    getIntResource(DBControl.DbRC_MEMLOAD, intValue, memLoad);
    // Accept only 0, 1, or 2.
    switch (intValue[0]){
      case 1:
      case 2:
      case 0:
        memLoad = intValue[0];
        break;
      default:
    }

    // Fetch the memory mapping setting.
    getIntResource(DBControl.DbRC_MEMMAP, intValue, memMapped);
    // Accept only 0, 1, or 2.
    switch (intValue[0]){
      case 1:
      case 2:
      case 0:
        memMapped = intValue[0];
    }

    getIntResource(DBControl.DbRC_TBL_CACHEPAGES, intValue, DbDF_TBL_CACHEPAGES);
    tblCachePages = intValue[0];

    getIntResource(DBControl.DbRC_CACHEPAGES, intValue, DbDF_CACHEPAGES);
    // Expert and auxiliary file cache sizes.
    explCache = intValue[0];
    getIntResource(DBControl.DbRC_AUXCACHEPAGES, intValue, DbDF_AUXCACHEPAGES);
    auxCache = intValue[0];
    sharedOpen();
  }

  /**
   * Close a database.
   */
  public void close () {

    sharedClose();
    if (resCreates == 0){
      return;
    }
    resCreates--;

    // Resources still in use by another opener?
    if (resCreates > 0){
      return;
    }

    if (resHandle != null){
      resHandle.deleteHandle();
      resHandle = null;
    }

    if (resFile != null){
      resFile.close();
      resFile = null;
    }

    if (rootPath != null){
      rootPath = null;
    }
  }

  public int DbFileMapfp(int index){
    return getFile(index).getMapfp();
  }

  // Builds and opens the database file list from the Database resource section
  public void sharedOpen() throws DomainException {
    if (resHandle.setPositionToPath("/" + DbRC_PATH, false, null) == 0){
      TDSection root = resHandle.getSection();
      count = root.fileCount(this);

      resHandle.seekToRoot();

      // Allocate open file array
      list = new DBFile[count+1];

      if (count > 0){
        // Chain the entries into the LRU list; slot 0 is unused and 0 ends the list.
        lru = 1;
        for (int next = 1;next < count+1;next++){
          list[next] = new DBFile();
          if (next < count){
            list[next].lru = next+1;
          }
        }
      }
      // Register the database files, starting at slot 1.
      int[] nextRef = {1}; 
      root.fileListBuild(this, nextRef);

      // Open the registered files.
      root.open(this, failOnError);
    }
  }

  // Closes all database files and clears the file list
  public void sharedClose() throws DomainException {
    if (list != null){
      for (int i=1;i<=count;i++){
        DBFile dbFile = list[i];
        dbFile.close(true);
      }
    }
    list = null;
    count = 0;
    if (resHandle != null){
      resHandle.getSection().setUserData(0);
    }
  }

  public String resolvePathName(String path, boolean edit, String[] arg) {

    String result;
    if (path != null && path.length() > 1 && path.charAt(0) == '$'){

      // Leading '$' stands for the root path, or the ResourceEdit path when editing.
      String[] rootValue = new String[1];
      if (edit){
        getResource(DbRC_RESOURCE_EDIT, rootValue, rootPath);
      } else {
        rootValue[0] = rootPath;
      }
      result = rootValue[0] + (path.substring(1));
    } else {

      result = path;
    }

    int ptrIndex = result.indexOf(',');
    if (ptrIndex != -1){
      if (arg != null){
        arg[0] = result.substring(ptrIndex + 1);
        arg[0] = arg[0].trim();
      }
      result = result.substring(0, result.indexOf(','));
    } else {

      if (arg != null){
        arg[0] = null;
      }
    }
    return result;
  }

  /**
   * Finds, reads, and validates a gateway for use before a read or write operation.
   *
   * @param name A character string naming the entry for which to search.
   * @param frame OUT: Receives the handle for the first frame of the chain, if found.
   * @param leftover OUT: Receives the remainder of the string after a leading match, or null.
   * @param magic IN; Specifies a magic number to be validated against the gateway.
   * @return The search result; 0 or 2 when the entry was found and its frame loaded.
   * @exception DomainException when detected
   */
  public int getGateway (String name,DBHandle frame,DomainString leftover,
          int magic) throws DomainException {
    int results = findGateway(name, frame, leftover, magic);
    if (results != 0 && results != 2){
      return results;
    }
    getFrame(frame);
    return results;
  }

  /**
   * Implements getGateway, q.v., but does not load the frame.
   */
  @SuppressWarnings("empty-statement")
  int findGateway (String name,DBHandle frame,DomainString leftover,
          int magic) throws DomainException {

    // Check each open file, in LRU order, for the object.
    int i = lru,results = 3;
    DBFile previous = null;

    while (i != 0){

      // Is the file open and its magic the one we'd like?
      DBFile dbFile = list[i];
      if (dbFile.open && (magic == dbFile.magic) ){
        frame.fd = i;
        frame.ptr = dbFile.index;
        // Search the index unless the name is found in the file's prefix.
        if (dbFile.prefix.indexOf(name,name.charAt(0)) == -1){
          results = searchIndex(frame, name, leftover);
        } else {
          results = 3;
        }

        // If found, or a leading match and the caller wants the leftover.
        if (results == 0 || (results == 2 && (leftover != null))){

          // Move this file to the front of the LRU list.
          if (previous != null){
            previous.lru = dbFile.lru;
            dbFile.lru = lru;
            lru = i;
          }
          return results;
        }

        // Notes file?
        else if ((dbFile.magic == 5) && notesSearchLinear(i, name, frame)){

          // Return now if found in the Notes file.
          return 0;
        }
      }

      // File wasn't open or correct magic, or linear Notes search failed.
      // In any case, move to next file.
      i = dbFile.lru;
      previous = dbFile;
    }

    // If got this far then object not found in ANY open file.
    return results;
  }

  /**
   * Get ready to read the frame located by handle <i>fd</i>.
   * @return Returns TRUE if it successfully loaded the requested frame,
   * FALSE if it could not be found.
   */
  public boolean getFrame (DBHandle fd) throws DomainException {

    boolean results = false;

    DBFile dbFile = list[fd.fd];

    int cache = ((dbFile.magic == 1) ? explCache : auxCache);
    if (dbFile.mappedFile != null){
      if (!dbFile.open){
        // File was closed during the search
        throw new DomainException(1294, new Object[]{dbFile.name, new Long(dbFile.mappedFile.length())});
      }

      fd.mappedBuf = dbFile.mappedFile;
      fd.bufIndex = (fd.ptr - dbFile.offset);

      // Skip the frame number
      DomainEcNumber.EcSkipNumber(fd);

      return true;
    }
    if (dbFile.unmappedFile != null){
      if (!dbFile.open){
        // File was closed during the search
        throw new DomainException(1294, new Object[]{dbFile.name, new Long(dbFile.unmappedFile.length)});
      }

      fd.unmappedBuf = dbFile.unmappedFile;
      fd.bufIndex = (fd.ptr - dbFile.offset);

      // Skip the frame number
      DomainEcNumber.EcSkipNumber(fd);

      return true;
    }
    return results;
  }

  /**
   * Completes tree walk to find a CHILD or Table entry record.
   */
  int searchIndex (DBHandle fd, String name,DomainString leftover) throws DomainException {
    int results = 0;
    boolean[] branch = new boolean[1];
    do {
      // Fetch the index frame.
      getFrame(fd);

      int[] ptr= new int[1];
      ptr[0] = fd.ptr;

      if (fd.mappedBuf != null){
        results = DomainEcUtil.ecIndex(name.getBytes(), fd.mappedBuf, fd.bufIndex, ptr, leftover, branch);
      }
      else {
        results = DomainEcUtil.ecIndex(name.getBytes(), fd.unmappedBuf, fd.bufIndex, ptr, leftover, branch);
      }
      fd.ptr = ptr[0];
    }
    // Iterative walk down to next level if not found.
    while (results != 3 && results != 1 && branch[0]);

    return results;
  }

  /**
   * Does a linear search for a table or Notes entry.
   * @return Returns TRUE if the entry is found in a Notes file and 
   * positions the handle at the first reference, FALSE otherwise.
   */
  @SuppressWarnings("empty-statement")
  boolean notesSearchLinear (int fd, String name, DBHandle handle) throws DomainException {
    int[] count= new int[1];
    DBFile dbFile = list[fd];
    handle.fd = fd;
    handle.ptr = dbFile.linear;
    getFrame(handle);

    if (handle.mappedBuf != null){
      while (handle.mappedBuf.getByte(handle.bufIndex)!=0){
        int begin = handle.bufIndex, end;
        for (end = begin; handle.mappedBuf.getByte(end) != 0; end++) ;
        String lname = new String(handle.mappedBuf.getBytes(begin, end-begin));
        if (name.equals(lname)){
          DomainEcNumber.EcGetNumber(handle.mappedBuf, handle.bufIndex, count);
          handle.bufIndex += count[0];
          return true;
        }

        DomainEcNumber.EcSkipNumber(handle.mappedBuf, handle.bufIndex, count);
        handle.bufIndex += count[0];
      }
    } else {
      while (handle.unmappedBuf[handle.bufIndex] != 0){
        int begin = handle.bufIndex, end;
        for (end = begin; handle.unmappedBuf[end] != 0; end++) ;
        String lname = new String(handle.unmappedBuf, begin, end-begin);
        if (name.equals(lname)){
          DomainEcNumber.EcGetNumber(handle.unmappedBuf, handle.bufIndex, count);
          handle.bufIndex += count[0];
          return true;
        }

        DomainEcNumber.EcSkipNumber(handle.unmappedBuf, handle.bufIndex, count);
        handle.bufIndex += count[0];
      }
    }

    // If got this far then must not have found in the file.
    return false;
  }
}
