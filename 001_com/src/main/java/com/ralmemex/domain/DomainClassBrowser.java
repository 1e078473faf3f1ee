package com.ralmemex.domain;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class DomainClassBrowser {

    /**
     * Filter für Klassendateien ("*.class")
     */
    static class ClassFilter implements FilenameFilter {
        public boolean accept (File dir, String name) {
            return name.endsWith(".class");
        }
    }
    /**
     * Filter für Paketnamen
     */
    static class PkgFilter implements FilenameFilter {
        public boolean accept (File dir, String name) {
            String dirName = dir + File.separator + name;
            return (new File(dirName)).isDirectory();
        }
    }

    /**
     * ClassFilter-Objekt
     */
    private ClassFilter classFilter;
    /**
     * PkgFilter-Objekt
     */
    private PkgFilter pkgFilter;

    /**
     * Konstruktor.
     *
     */
    public DomainClassBrowser () {
        classFilter = new ClassFilter();
        pkgFilter = new PkgFilter();
    }

    /**
     * Gibt Position in CLASSPATH zurück, in der die Klasse enthalten ist.
     *
     * @param cp String
     * @param className String
     * @return int
     */
    public int getIndexInClasspath (String cp, String className) {
        int pos = 0;

        StringTokenizer st = new StringTokenizer(cp, File.pathSeparator);
        while (st.hasMoreTokens()) {
            String path = st.nextToken();
            File file = new File(path);

            if (containsClass("", file, className)) {
                return pos;
            }
            pos++;
        }
        return -1;
    }

    /**
     * Prüft, ob unterhalb von file die Klasse className vorhanden ist.
     *
     * @param root String
     * @param file File
     * @param className String
     * @return boolean
     */
    private boolean containsClass (String root, File file, String className) {
        int i;

        if (file.isDirectory()) {

            // Klassendateien in Paket prüfen
            String[] files = file.list(classFilter);
            Arrays.sort(files);
            int pos = className.startsWith(root) ? Arrays.binarySearch(files, className.substring(root.length()) + ".class") : -1;
            if (pos >= 0) {
                return true;
            }

            // Unterpakete durchsuchen
            File[] dirs = file.listFiles(pkgFilter);
            for (i = 0; i < dirs.length; i++) {
                boolean found = containsClass(root + dirs[i].getName() + ".", dirs[i], className);
                if (found) {
                    return found;
                }
            }
        }
        else if (file.getName().endsWith(".jar") ||
                 file.getName().endsWith(".zip")) {

            // Klassendateien in ZIP-Datei prüfen
            try {
                String[] files = getClasses(file);
                Arrays.sort(files);
                int pos = Arrays.binarySearch(files, className + ".class");
                if (pos < 0) {
                    return false;
                }
            } catch (ZipException ze) {
                System.err.println(ze.getMessage());
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Gibt den Namen der Komponente zurück, die die Methode methodName mit der
     * Parametersignatur paramSig enthält. Dabei werden zunächst die Klassen in
     * components geprüft, danach der CLASSPATH.
     *
     * @param components String[]
     * @param cp String
     * @param methodName String
     * @param paramSig String
     * @return String
     */
    public String getComponentName (String[] components, String cp, String methodName, String paramSig) {
        return getComponentName(components, cp, methodName, paramSig, new int[] { -1 });
    }

    /**
     * Gibt den Namen der Komponente zurück, die die Methode methodName mit der
     * Parametersignatur paramSig enthält. Dabei werden zunächst die Klassen in
     * components geprüft, danach der CLASSPATH. In pos[0] wird die Position
     * des Treffers abgelegt.
     *
     * @param components String[]
     * @param cp String
     * @param methodName String
     * @param paramSig String
     * @param pos int[]
     * @return String
     */
    public String getComponentName (String[] components, String cp, String methodName, String paramSig, int[] pos) {
        int i;

        Class[] paramTypes = getParamTypes(paramSig);

        // Prüfen, ob eine der Klassen in components die Methode enthält
        if (components != null) {
            for (i = 0; i < components.length; i++) {
                try {
                    Class cls = Class.forName(components[i]);
                    cls.getMethod(methodName, paramTypes);
                    pos[0] = i;
                    return components[i];
                } catch (Exception ex) {
                    // Klasse oder Methode nicht vorhanden
                }
            }
        }

        // Sonst Klasse im CLASSPATH suchen
        return getClassName(cp, methodName, paramTypes, pos);

    }

    /**
     * Gibt den Namen der ersten Klasse im CLASSPATH zurück, die die Methode
     * methodName enthält.
     *
     * @param cp String
     * @param methodName String
     * @param paramTypes Class[]
     * @param pos int[]
     * @return String
     */
    private String getClassName (String cp, String methodName, Class[] paramTypes, int[] pos) {
        String compName = null;

        int count = 0;

        StringTokenizer st = new StringTokenizer(cp, File.pathSeparator);
        while (st.hasMoreTokens()) {
            String path = st.nextToken();
            File file = new File(path);

            compName = getClassName("", file, methodName, paramTypes);
            if (compName != null) {
                pos[0] = count;
                break;
            }
            count++;
        }
        return compName;
    }

    /**
     * Gibt Namen der Komponente zurück, die die Methode methodName enthält.
     *
     * @param root String
     * @param file File
     * @param methodName String
     * @param paramTypes Class[]
     * @return String
     */
    private String getClassName (String root, File file, String methodName, Class[] paramTypes) {
        String compName = null;

        if (file.isDirectory()) {

            // Klassendateien in Paket prüfen
            String[] files = file.list(classFilter);
            compName = inspectFiles(root, files, methodName, paramTypes);
            if (compName != null) {
              return compName;
            }

            // Unterpakete durchsuchen
            File[] dirs = file.listFiles(pkgFilter);
            for (int i = 0; i < dirs.length; i++) {
                compName = getClassName(root + dirs[i].getName() + ".", dirs[i], methodName, paramTypes);
                if (compName != null) {
                  return compName;
                }
            }
        }
        else if (file.getName().endsWith(".jar") ||
                 file.getName().endsWith(".zip")) {

            // Klassendateien in ZIP-Datei prüfen
            try {
                String[] files = getClasses(file);
                for (int i = 0; i < files.length; i++) {
                    if (files[i].endsWith(".class")) {
                        String name = files[i].substring(0, files[i].lastIndexOf(".class"));
                        if (containsMethod(name, methodName, paramTypes)) {
                            return name;
                        }
                    }
                }
            } catch (ZipException ze) {
                System.err.println(ze.getMessage());
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Prüft, ob Methode vorhanden ist und gibt Klassennamen retour.
     *
     * @param parent String
     * @param files String[]
     * @param methodName String
     * @param paramTypes Class[]
     * @return String
     */
    private static String inspectFiles (String parent, String[] files, String methodName, Class[] paramTypes) {
        for (int i = 0; i < files.length; i++) {
            String name = parent + files[i].substring(0, files[i].lastIndexOf(".class"));
            if (containsMethod(name, methodName, paramTypes)) {
                return name;
            }
        }
        return null;
    }

    /**
     * Wandelt Parametersignatur in Klassen-Array um.
     *
     * @param paramSig String
     * @return Class[]
     */
    private static Class[] getParamTypes (String paramSig) {
        int i;
        List paramList = new ArrayList();

        StringTokenizer st = new StringTokenizer(paramSig, ";");
        while (st.hasMoreTokens()) {
            try {
                String token = st.nextToken();
                int arrayDim = 0;
                for (int index = 0; (index = token.indexOf("[]", index)) > 0; index++) {
                    arrayDim++;
                }
                if (arrayDim > 0) { // convert array-types
                    StringBuffer buffer = new StringBuffer();
                    while (arrayDim-- > 0) {
                        buffer.append("[");
                    }
                    String base = token.substring(0, token.indexOf("[]"));
                    String code = primitiveCode(base);
                    buffer.append(code != null ? code : "L" + base + ";");
                    token = buffer.toString();
                }
                String code = primitiveCode(token);
                paramList.add(code != null ? Class.forName("[" + code).getComponentType() : Class.forName(token));
            } catch (ClassNotFoundException ex) {
                ;
            }
        }
        Class[] paramTypes = new Class[paramList.size()];
        for (i = 0; i < paramList.size(); i++) {
            paramTypes[i] = (Class)paramList.get(i);
        }
        return paramTypes;
    }

    /**
     * Gibt das Typkürzel eines primitiven Typs zurück, sonst null.
     *
     * @param name String
     * @return String
     */
    private static String primitiveCode (String name) {
        String[] names = { "boolean", "byte", "char", "short", "int", "long", "float", "double" };
        String codes = "ZBCSIJFD";
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return codes.substring(i, i + 1);
            }
        }
        return null;
    }

    /**
     * Gibt alle Klassen zurück, die in der ZIP-/JAR-Datei archiveName stehen.
     *
     * @param archiveName File
     * @return String[]
     * @throws IOException
     */
    private static String[] getClasses(File archiveName) throws IOException {
        Vector vName = new Vector();
        Vector vSize = new Vector();
        Vector vCompressedSize = new Vector();
        Vector vMethod = new Vector();
        Vector vCrc = new Vector();
        Vector vDate = new Vector();

        if (archiveName == null) return null;

        File file = archiveName;
        ZipFile zf;
        try {
            zf = new ZipFile(file);
        } catch (ZipException ze) {
            throw new ZipException(ze.getMessage() + " (Filename: '" + file.getPath() + File.separator + file.getName() + "')");
        }

        ZipEntry ze = null;
        try {
            Enumeration e = zf.entries();
            while (e.hasMoreElements()) {
                String str = (e.nextElement()).toString();
                File f = new File(str);
                ze = zf.getEntry(str);
                if (!ze.isDirectory()) {
                    String parent = (f.getParent() != null) ? f.getParent() + "." : "";
                    vName.addElement(parent.replace(File.separatorChar, '.') + f.getName());
                }
            }
        } finally {
            zf.close();
        }

        String[] classRecs = new String[vName.size()];
        for (int i = 0; i < vName.size(); i++) {
            classRecs[i] = (String)vName.elementAt(i);
        }
        return classRecs;
    }

    /**
     * Prüft, ob Methode in Klasse enthalten ist.
     *
     * @param className String
     * @param methodName String
     * @param paramTypes Class[]
     * @return boolean
     */
    private static boolean containsMethod (String className, String methodName, Class[] paramTypes) {
        boolean found = false;
        try {
            Class cls = Class.forName(className);
            cls.getMethod(methodName, paramTypes);
            found = true;
        } catch (Exception ex) {
            found = false;
        }
        return found;
    }

    /**
     * Gibt die Parameterliste des Konstruktors der gegebenen Klasse zurück.
     *
     * @param clazz String
     * @return String
     */
    public String getConstructorParamTypes (String clazz) {
        try {
            boolean found = true;
            Class cls = Class.forName(clazz);
            Class _cls = Class.forName("com.ralmemex.domain.DomainComponent");
            Constructor c = null;
            Constructor[] ctrs = cls.getConstructors();
            for (int j = 0; j < ctrs.length; j++) {
                if (c == null || ctrs[j].getParameterTypes().length > c.getParameterTypes().length) {
                    found = true;
                    for (int k = 1; k < ctrs[j].getParameterTypes().length; k++) {
                        if (!_cls.isAssignableFrom(ctrs[j].getParameterTypes()[k])) {
                            found = false;
                            break;
                        }
                        found = true;
                    }
                    if (found) {
                        c = ctrs[j];
                    }
                }
            }
            String name = c.toString();
            return name.substring(name.indexOf('(') + 1, name.lastIndexOf(')'));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
