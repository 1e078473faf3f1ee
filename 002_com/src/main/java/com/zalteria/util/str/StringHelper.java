/*
 * String utilities built over a library StringHelper whose replace and split they reuse, covering
 * trimming, deletion, repetition, numeric checks, Excel column names and capitalisation. The
 * filter methods work together: isSatisfied splits a comma list into trimmed terms. isRange then
 * routes each term to isSatisfiedByRange or isSatisfiedByWildcard, and the first matching term
 * returns true.
 */
package com.zalteria.util.str;

import com.other.util.Range;
import com.other.util.Wildcard;

public class StringHelper extends com.Ostermiller.util.StringHelper{  
   
   public static String replaceIgnoreCase(String str, String find, String replace){
	 
	 //TODO: implement case insensitive replacing
	 str = replace(str, find, replace); 
	 
	 return str;
   }

   public static String allTrim(String str){ //includes rTrim and lTrim
	   
	   
	   
	   if (str==null) return null;
	                  
	   str  = str.trim();
	   
	   // Repeats until no double space remains, so "  a    b " becomes "a b". Only space
	   // characters are collapsed, so tabs stay.
	   while(str.indexOf("  ")>-1){
		   str = StringHelper.replace(str, "  ", " ");
	   };

	   return str;
   
   }
   
   public static boolean isSatisfiedByRange(String str, String filter){
	   if (str== null || filter == null) return false;
	   
	   if (!isRange(filter)) return false;
	   
	   String[] strArr = split(filter, "-");
	   String lBound = strArr[0].trim();
	   String rBound = strArr[1].trim();
 
	   //Check if Range is valid
	   if( lBound.compareToIgnoreCase(rBound) > 0) return false;
	   
	   Range rng = new Range(lBound,rBound);
	   return rng.contains(str);
   }

   public static boolean isSatisfiedByWildcard(String str, String filter){
	   if (str== null || filter == null) return false;   
	   return Wildcard.match( str, filter );
   }
   
   public static boolean isSatisfied(String str, String filter){
	   if (str== null || filter == null) return false;
	   
	   boolean isFound = false;
	   String[] strArr = split(filter, ",");
	   
	   if (strArr == null) return false;
	   for(String s: strArr) {
		   isFound = false;
		   s = s.trim();
		   if (isRange(s)) isFound = isSatisfiedByRange(str, s);
		   else isFound = isSatisfiedByWildcard(str, s);
		   if (isFound) return true;
	   }
	   return false;
   }
   
   public static boolean isRange(String str){
	   if (str==null) return false;
	   String[] strArr = split(str, "-");
	   // Only exactly two non-blank parts count as a range; any other term goes to wildcard
	   // matching.
	   if (strArr.length !=2 ) return false;
	   if (strArr[0].trim().equals("") || strArr[1].trim().equals("")) return false; 
	   return true;  
   }
   
   public static boolean isInteger(String str){
	   try{
		   // Parsing as a long lets values beyond int range pass. Null, blank, space-padded or
		   // decimal text throws NumberFormatException and gives false.
		   Long l = new Long(str);
		   return true;
	   }catch (NumberFormatException nfe){
		  return false; 
	   }
   	   
   }

   public static boolean isNumber(String str, String delim){
	   boolean ret = true;
	   String val  = null;
	   String [] vals;

	   if (str == null) return false;
       //strip enclosing parentheses only when the value is not a list of parenthesized items
	   val = allTrim(str);
	   if (val.indexOf("),") <= -1 && val.indexOf(") ,") <= -1){
		   val = str.trim();
	      if (val != null && val.length() > 0){	    
			if (val.charAt(0) == '(' && val.charAt(val.length() - 1) == ')' ) {
				val = val.substring(1, val.length() - 1);
			}
		  }
	   }
	   // String.split treats delim as a regular expression.
	   vals  = val.split(delim);

	   for (int i=0; i<vals.length;i++){
		   try{
			  val = vals[i].trim();
			  if (val != null && val.length() > 0){	    
					if (val.charAt(0) == '(' && val.charAt(val.length() - 1) == ')' ) {
						val = val.substring(1, val.length() - 1);
					}
			  }
		      // Dots and commas are dropped before parsing, so "(1.000)" passes as 1000 and "1.5"
		      // as 15; an empty part fails.
		      val = StringHelper.replace(val, ".", "");
		      val = StringHelper.replace(val, ",", ""); 
		      Long l = new Long(val);	  
		   }catch (NumberFormatException nfe){
              ret = false;
 		      break;
		   }
	   }//for loop
   	   return ret;
   }   
   
   public static boolean isNumber(String str){
	   return isNumber(str, ",");
   }
   
   public static String rTrim(String str){
	   // The leading sentinel shields leading whitespace from trim, so only trailing whitespace
	   // goes: "  ab  " becomes "  ab".
	   str = "s"+str;
	   str = str.trim();
	   str = str.substring(1);
	   return str;
   }

   //remove all spaces within str
   public static String deleteSpaces(String str){
	   return deleteSubstring(str, " ");
   }

   //remove all occurrences of substr within str
   public static String deleteSubstring(String str, String substr){
	   if (str == null) return str;
	   // Runs length(str)/length(substr) passes, at least one, so text that forms a new occurrence
	   // after a removal, as "aabb" with "ab", gets further passes. substr must be non-empty.
	   int cnt = str.length()/substr.length();
	   if (cnt < 1) cnt++;
	   for (int i=0; i<cnt;i++){
		   str = replaceIgnoreCase(str, substr, "");
	   }
	       
	   return str;
   }
   
   public static String replicate(String str, int times){
	   return replicate(str, times, "");
   }
   
   public static String replicate(String str, int times, String delim){
		 String temp = "";
		   for (int i=0; i<times;i++){
			   // The delimiter goes between copies only: ("ab", 3, "-") gives "ab-ab-ab", and zero
			   // times gives "".
			   temp += str+(i>=times-1?"":delim); 
		   }
		return temp;   
	}

   public static boolean isPrintable(char charToTest) {
	  return charToTest >= 32 && charToTest <= 126;
   }
   
   public static String getExcelColumnName(int colIndex) {
	   
	   String colName = null;
	   if (colIndex<0 || colIndex > 255) throw new IllegalArgumentException("ERROR: StringHelper.getExcelColumnName" +
	   		                                                                " - Column Index is not valid (0-255): "+colIndex);
	   // Zero-based: 0 is A, 26 is AA, and 255 gives 255/26 = 9, letter I, plus 255%26 = 21,
	   // letter V, so IV.
	   if (colIndex>=26) {
		   colName = new Character((char) ((colIndex/26)+64)).toString()+
		   		     new Character((char) ((colIndex%26)+65)).toString();
	   }else{   
		   colName = new Character((char) (colIndex+65)).toString();
	   }  
	   return colName;
   }
   
   public static boolean isUppercase(String str) {
	   return false;
   }

   public static boolean isProper(String str) {
	   boolean ret = false;
	   boolean isFirstCap = false;
	   boolean isRestCap    = false;
	   
	   if (str!= null && !str.equals("") && str.length() >= 1){
		  isFirstCap = Character.isUpperCase(str.charAt(0));
		  if  (str.length() > 1) {
			  for (int i = 1; i< str.length(); i++){
			     isRestCap |= Character.isUpperCase(str.charAt(i));
			  }
		  }		   
	   } 

	   // True only when the first character is uppercase and none after it is: "Hello" passes,
	   // while "HeLLo", "hello" and "" fail.
	   if (isFirstCap && (!isRestCap)) ret = true;
	   else ret = false;
	   
		   return ret;   
   }





}// StringHelper
