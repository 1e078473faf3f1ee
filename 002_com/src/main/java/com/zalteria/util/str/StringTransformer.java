/*
 * Reshapes strings: case changes, folding of characters to ASCII, expansion of numeric ranges such
 * as "3-5" into values, splitting of separated lists, and pulling numbers out of parentheses. The
 * sentence methods split text on spaces and then on commas, and hand each piece to
 * toFirstCapitalWithExceptions, which falls back to toFirstCapital when neither exception list
 * matches. Both range converters apply the same dash and bound checks, and every separated-value
 * converter ends in the three-argument convSepValToArray. Every method is static and the class
 * keeps no state.
 */
package com.zalteria.util.str;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: StringTransformer</p>
 * <p>Description: StringTransformer is a helper class to transform regular </p>
 * strings. For example change capitalization.
 */

public class StringTransformer {

    //change first character to capital letter and the rest to lower case.
    public static String toFirstCapital(String trnStr){
        // Null or empty input is returned unchanged; otherwise "hELLO" becomes "H" + "ello" =
        // "Hello".
        String retStr = trnStr;
        if (trnStr != null && trnStr.length() > 0 && !trnStr.equalsIgnoreCase("")){
            try{
                retStr = trnStr.toUpperCase().substring(0,1) + trnStr.toLowerCase().substring(1);
            }catch(Exception e){//can't transform string
                // On failure the original string is returned, because retStr still holds it.
                System.out.println("Can't transform string: " + e.toString());
            }
        }
        return retStr;
    }

    public static String toFirstCapitalWithExceptions(String word,
                                                      String[] lowerExcep,
                                                      String[] upperExcep) {
        // The lower list is checked first, and the upper list is then checked against the already
        // lowercased word with a case-insensitive match, so a word found in both lists ends up
        // upper case.
        boolean translate = true;
        if (lowerExcep != null) {
            if (ArrayHelper.indexOfIgnoreCase(lowerExcep, word) > -1) {
                word = word.toLowerCase();
                translate = false;
            }
        }
        if (upperExcep != null) {
            if (ArrayHelper.indexOfIgnoreCase(upperExcep, word) > -1) {
                word = word.toUpperCase();
                translate = false;
            }
        }
        // Only a word that matched neither list is passed to toFirstCapital.
        if (translate) {
            word = StringTransformer.toFirstCapital(word);
        }
        return word;
    }

    public static String toProperSentenceWithExceptions(String str,
                                                        String[] lowerExcep,
                                                        String[] upperExcep) {
        // The first word is run through the exception lists; later words never consult them and
        // are only lowercased when StringHelper.isProper accepts them, otherwise they are left as
        // typed.
        String out = "";
        String[] words = StringHelper.split(str, " ");
        for (int i = 0; i < words.length; i++) {
            // A word holding commas, such as "red,green", is handled part by part and then joined
            // again with commas, so the commas are kept.
            String[] parts = StringHelper.split(words[i], ",");
            if (parts.length > 1) {
                for (int j = 0; j < parts.length; j++) {
                    if (i == 0) {
                        parts[j] = StringTransformer.toFirstCapitalWithExceptions(parts[
                                j], lowerExcep, upperExcep);
                    } else {
                        if (StringHelper.isProper(parts[j])) {
                            parts[j] = parts[j].toLowerCase();
                        }
                    }
                }
                out += " " + ArrayPrinter.printOneDimArrayToString(parts, ",");
            } else {
                if (i == 0) {
                    words[i] = StringTransformer.toFirstCapitalWithExceptions(words[
                            i], lowerExcep, upperExcep);
                } else {
                    if (StringHelper.isProper(words[i])) {
                        words[i] = words[i].toLowerCase();
                    }
                }
                // Each word is appended with a leading space, which the trim at the end removes
                // for the first word.
                out += " " + words[i];
            }
        }
        return out.trim();
    }

    public static String toAllFirstCapitalWithExceptions(String str,
                                                         String[] lowerExcep,
                                                         String[] upperExcep) {
        // Unlike toProperSentenceWithExceptions, every word and every comma part is passed through
        // the exception lists and capitalized, not just the first word.
        String out = "";
        String[] words = StringHelper.split(str, " ");
        for (int i = 0; i < words.length; i++) {
            String[] parts = StringHelper.split(words[i], ",");
            if (parts.length > 1) {
                for (int j = 0; j < parts.length; j++) {
                    parts[j] = StringTransformer.toFirstCapitalWithExceptions(parts[
                            j], lowerExcep, upperExcep);
                }
                out += " " + ArrayPrinter.printOneDimArrayToString(parts, ",");
            } else {
                out += " " + StringTransformer.toFirstCapitalWithExceptions(words[
                        i], lowerExcep, upperExcep);
            }
        }
        return out.trim();
    }

    //change only first character to capital letter.
    public static String sentenceCapitalization(String trnStr){
      // The input is trimmed and only the first character is uppercased, while the rest keeps its
      // case, so "  hello World " gives "Hello World".
      if (trnStr == null) return null;
      String retStr = trnStr.trim();
      if (retStr != null && retStr.length() > 0 && !retStr.equalsIgnoreCase("")){
          try{
              retStr = retStr.toUpperCase().substring(0,1) + retStr.substring(1);
          }catch(Exception e){//can't transform string
              System.out.println("Can't transform string: " + e.toString());
          }
      }
      return retStr;
  }


    public static String[] toAllCapital(String[] trnStrArr){
      // A new array is filled and the input array is not modified; a null array or a null element
      // throws NullPointerException.
      String[] retStrArr = new String[trnStrArr.length];
      for (int i = 0; i < trnStrArr.length; i++){
          retStrArr[i] = trnStrArr[i].toUpperCase();
      }
      return retStrArr;
    }

    //convert a char to it's valid ascii representation
    public static char asciiConverter(char charToConvert){
      // Printable characters from space to tilde pass through unchanged.
      if (charToConvert >= 32 && charToConvert <= 126) { //constant ascii values
        return charToConvert;
      } else {
        switch (charToConvert){
          // Tab and bell become a space, and the right single and double quotation marks become
          // the ASCII apostrophe and double quote; all other characters are returned as they are.
          case 9://'	' tab
          case 7://Beep
            return ' ';
          case 8217:// '     apostrophe
            return 39;// ascii
          case 8221:// "    close quote
            return 34;// ascii
          default:
            return charToConvert;
        }
      }
    }

    //convert a string to it's valid ascii representation
    public static String asciiConverter(String strToConv){
      StringBuffer strBuf = new StringBuffer();
      for (int i = 0; i < strToConv.length(); i++){
        char ret = StringTransformer.asciiConverter(strToConv.charAt(i));
        // A NUL character falls to the default branch and comes back as 0, so this check drops it
        // from the result.
        if (ret != 0){
          strBuf.append(ret);
        }
      }
      return strBuf.toString();
    }

    public static String convRangeToCSV(String inpStr)  {
    // Spaces are removed before the checks, so "3 - 5" is read as "3-5"; when any early exit is
    // taken, the original input with its spaces is returned.
    String strToConv = StringHelper.deleteSpaces(inpStr);
    if (MoreString.indexOfIgnoreCase(strToConv,"-") < 0){
      return inpStr;
    }

    // A leading or trailing dash, as in "-5" or "5-", has no second bound, so the input is
    // returned as is.
    if (strToConv.startsWith("-") || strToConv.endsWith("-")){
      return inpStr;
    }
    StringTokenizer st = null;
    String[] rangeArr  = null;
    String[] valArr    = null;

    st = new StringTokenizer(strToConv,"-");
    rangeArr = st.toArray();
    // Only the first two tokens are used, and a non-numeric bound makes the Integer constructor
    // throw NumberFormatException.
    int minVal = new Integer(rangeArr[0]);
    int maxVal = new Integer(rangeArr[1]);
    // Equal or reversed bounds, such as "5-5" or "5-3", return the input unchanged.
    if (maxVal - minVal <= 0) {
        return inpStr;
    }
    // The array holds max - min + 1 slots, indexed from zero by i - minVal; "3-5" fills slots 0..2
    // with "3", "4" and "5" before they are joined by ArrayPrinter.
    valArr = new String[maxVal-minVal+1];
    for(int i = minVal; i <= maxVal; i++){
      valArr[i-minVal] = ""+new Integer(i).toString();
    }
    return ArrayPrinter.printOneDimArrayToString(valArr);
  }

  //converts a passed range like - "# - #" "#-# to a string array -- # is numeric
  public static String[] convRangeToArray(String inpStr){
    // Each non-range case returns a one-element array holding the original input, so callers
    // always get an array for non-null input.
    if (inpStr == null) return null;
    String[] rangeArr  = null;
    String[] valArr    = null;
    String strToConv = StringHelper.deleteSpaces(inpStr);
    if (MoreString.indexOfIgnoreCase(strToConv,"-") < 0){
      valArr = new String[1];
      valArr[0] = inpStr;
      return valArr;
    }
    if (strToConv.startsWith("-") || strToConv.endsWith("-")){
      valArr = new String[1];
      valArr[0] = inpStr;
      return valArr;
    }
    StringTokenizer st = null;
    st = new StringTokenizer(strToConv,"-");
    rangeArr = st.toArray();
    int minVal = new Integer(rangeArr[0]);
    int maxVal = new Integer(rangeArr[1]);
    int padLen = 0;
    // Zero-padding is turned on only when a bound is written with a leading zero, and its width is
    // the longer bound's length; "08-10" gives padLen 2, and 8, 9 and 10 are each passed to prepad
    // with width 2.
    if (rangeArr[0].startsWith("0") || rangeArr[1].startsWith("0"))
      padLen = rangeArr[0].length() > rangeArr[1].length() ?
               rangeArr[0].length() : rangeArr[1].length();
    if (maxVal - minVal <= 0) {
      valArr = new String[1];
      valArr[0] = inpStr;
      return valArr;
    }

    valArr = new String[maxVal-minVal+1];
    String val = null;
    for(int i = minVal; i <= maxVal; i++){
      val = ""+new Integer(i).toString();
      if (padLen > 0) {
        val = StringHelper.prepad(val,padLen,'0');
      }
      valArr[i-minVal] = val;
    }
    return valArr;
  }

  //converts a string separated by gingen sep to a string array.
  public static String[] convSepValToArray(String inpStr,
                                           String separator){
    return convSepValToArray(inpStr, separator, false);
  }

  //converts a string separated by separator to a string array.
  public static String[] convSepValToArray(String inpStr,
                                           String separator,
                                           boolean returnSpaces){
      // Without returnSpaces, every space is deleted before splitting, so "1, 2" gives "1" and
      // "2".
      String strToConv = (returnSpaces == true ? inpStr : StringHelper.
                            deleteSpaces(inpStr));
      StringTokenizer st = new StringTokenizer(strToConv, separator);
      // Empty-token returning is switched on before toArray.
      st.setReturnEmptyTokens(true);
      return st.toArray();
  }

  //converts a passed list of comma separated values by comma,
  //like "1,2, 3" to a string array
  public static String[] convCSVToArray(String inpStr){
    // Spaces are always deleted here, because the two-argument overload passes false.
    return convSepValToArray(inpStr,",");
  }

  //converts a passed list of tab separated values by tab,
  //like "1\t2\t3" to a string array
  public static String[] convTSVToArray(String inpStr){
      return convSepValToArray(inpStr, "\t");
  }

  //converts a passed list of tab separated values by tab,
  //like "1\t2\t3" to a string array
  public static String[] convTSVToArray(String inpStr,
                                        boolean preserveSpaces){
      return convSepValToArray(inpStr, "\t", preserveSpaces);
  }

  public static List<String> getValueInParenthesis(String inpStr) {
      // Null is returned both for empty input and when no numeric value is found, because the list
      // is only created on the first match.
      if (inpStr == null || inpStr.length() == 0) {
          return null;
      }
      String[] lPar = null;
      List<String> retList = null;
      String lVal = null;
      String val = null;
      if (inpStr.indexOf('(') >= 0) {
          lPar = StringHelper.split(inpStr, "(");
          for (int i = 0; i < lPar.length; i++) {
              lVal = lPar[i];
              //if left parenthesis found - find the value within
              //and check whether it is a number
              if (lVal.indexOf(')') >= 0) {
                  // The text up to the first ')' after each '(' is kept if StringHelper.isNumber
                  // accepts it, so "a(12) b(x)" yields only "12".
                  val = StringHelper.split(lVal, ")")[0];
                  if (StringHelper.isNumber(val)) {
                      if (retList == null) {
                          retList = new ArrayList<String> ();
                      }
                      retList.add(val);
                  }
              }
          }
      }
      return retList;
  }

}
