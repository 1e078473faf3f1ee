/*
 * Static helpers that convert between arrays, lists and maps, compute set operations on String
 * arrays, and fill, pad, sort, measure and reshape arrays. The four public set methods all funnel
 * into getArraySet. It deduplicates both inputs and builds shared intermediate lists, then picks
 * one of them by an operation code. Some helpers return null for null input, while others
 * dereference their argument and throw.
 */
package com.zalteria.util.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ArrayHelper{
   
	/**
	 * Operation codes for getArraySet; the switch there only tests them for equality.
	 */
	static final int OP_INTESECTION = 10;
	static final int OP_UNION 	    = 20;
	static final int OP_UNIQUE 	    = 30;					// 		Unique elements of A without taking under consideration "equal"(duplicate) elements in B.
	static final int OP_COMPLEMENT  = 40;
	
	   //Not case-sensitive. Returns -1 if find failed
	   public static int indexOfIgnoreCase(String[] arr1, String str){
		    
		   for (int i=0; i< arr1.length; i++){
			   // Both sides are trimmed before comparing, so " Tom" matches "tom". The first match
			   // wins, and a null element reached or a null str throws.
			   if (str.trim().equalsIgnoreCase(arr1[i].trim())) return i;
		   }
		   
		   return -1;
	   }

	   //Returns null for null map
	   public static Object[][] mapToArray(Map map){

		    if(map==null) return (Object[][])null; 
		    
		    Map.Entry me    = null;
		    int count       = 0;
		    // One row per entry, with the key in column 0 and the value in column 1, in the map's
		    // iteration order.
		    Object[][] retArr = new Object[map.size()][2];

            Set s=map.entrySet();
            Iterator i=s.iterator();
            
            while(i.hasNext())
            {
                me =(Map.Entry)i.next();
                retArr[count][0] = me.getKey();
                retArr[count][1] = me.getValue();
                count++;
            }
            
            return retArr; 
	   }
	   
	   //If array maps key and value this method converts to Map data. Returns null for null arrays.
	   public static Map arrayToMap(String[][] arr){
		   
		   if (arr==null) return (Map) null;
		   
		   Map retMap = null;

		   // TreeMap keeps keys in natural order, so the result iterates sorted. A repeated key
		   // keeps the last row's value, and each row needs at least two columns.
		   retMap = new TreeMap();
		   for (int i=0; i < arr.length; i++){
			  retMap.put(arr[i][0], arr[i][1]); 
		   }
		   return retMap;
	   }

	   //Returns null for null arrays.
	   public static List arrayToList(String[] arr){
		   
		   if (arr==null) return null;
		   List<String> retList = new ArrayList<String>();

		   for (String str : arr) retList.add(str);
		   
		   return retList;
	   }
	   
	   //Returns null for null lists
	   public static String[] listToArray(List<String> lst){
		   
		   if (lst==null) return null;
		   String[] retArr = new String[0];
		   // Passing a zero-length array makes toArray allocate a new String array sized to the
		   // list.
		   return lst.toArray(retArr);
	   }
	   
	   //Return null if any of arguments are null
	   public static String[] getArrayUnion(String[] arr1, String[] arr2){
	      return getArraySet(arr1, arr2, OP_UNION);
	   }

	   //Return null if any of arguments are null 
	   public static String[] getArrayIntersection(String[] arr1, String[] arr2){
	      return getArraySet(arr1, arr2, OP_INTESECTION);
	   }

	   //Unique elements of substracting second set from first
	   public static String[] getArrayUnique(String[] arr1, String[] arr2){
	      return getArraySet(arr1, arr2, OP_UNIQUE);
	   }
	   
	   //Complement of two sets
	   public static String[] getArrayComplement(String[] arr1, String[] arr2){
	      return getArraySet(arr1, arr2, OP_COMPLEMENT);
	   }

	   
	   ///Return null if any of input arguments are null 
	   private static String[] getArraySet(String[] arr1, String[] arr2, int op_type){
          
		  if (arr1 == null || arr2 == null) return null;
		  
		  List retList = null;
		  List lIntersec  = new ArrayList();
		  List lUnion     = new ArrayList();

		  // Copying into HashSets drops duplicates, so every result is duplicate-free, and its
		  // order follows hash iteration order rather than input order.
		  Set sArr1 = new HashSet(ArrayHelper.arrayToList(arr1));
		  Set sArr2 = new HashSet(ArrayHelper.arrayToList(arr2));
		  
		  Object[] arr11 = sArr1.toArray();
		  Object[] arr22 = sArr2.toArray();
		  
		  // lUnique starts as all of set A and lCompl as all of set B; the loops below strip the
		  // shared elements from both.
		  List lUnique = new ArrayList(Arrays.asList(arr11));
		  List lCompl  = new ArrayList(Arrays.asList(arr22));
		  
		  // The nested scan collects elements present in both sets, compared case-sensitively with
		  // equals.
		  for (Object str1 : arr11){
			  for (Object str2 : arr22){
				  if (((String)str1).equals(((String)str2)))  lIntersec.add(str1);     
			  }
		  }
		  
		  for (Object str1 : lIntersec) {
			  while( lUnique.contains(str1) ) {
				  lUnique.remove( str1 );
			  }	  
		  }

		  for (Object str1 : lIntersec) {
			  while( lCompl.contains(str1) ) {
				  lCompl.remove( str1 );
			  }	  
		  }
		  
		  // Example: arr1 {a,b,b} and arr2 {b,c} give sets {a,b} and {b,c}. The intersection is
		  // [b], unique is [a] and complement is [c]. Union is built as unique, then intersection,
		  // then complement, giving [a,b,c].
		  switch(op_type){
		     case OP_INTESECTION: 
		    	 retList = new ArrayList(lIntersec);
		    	 break;
		     case OP_UNION: 
		    	 lUnion.addAll(lUnique);
		    	 lUnion.addAll(lIntersec);
		    	 lUnion.addAll(lCompl);
		    	 retList = new ArrayList(lUnion);
		    	 break; 
		     case OP_UNIQUE:
		    	 retList = new ArrayList(lUnique);
		    	 break;
		     case OP_COMPLEMENT:
		    	 retList = new ArrayList(lCompl);
		    	 break;
		  }

		  return ArrayHelper.objectToString(retList.toArray());
	   } 
	   
	   //Creates a completely new array including two array
	   public static String[] mergeArrays(String[] arr1, String[] arr2){
			// The result holds all of arr1 followed by all of arr2, with duplicates kept.
			String[] jointArr = new String[arr1.length + arr2.length];
			
			System.arraycopy(arr1, 0, jointArr, 0, arr1.length);
			System.arraycopy(arr2, 0, jointArr, arr1.length, arr2.length);
			
			return jointArr;
	   }
	   
	   public static void fillStringArray(String[] arrToFill, String filler){
		   if (arrToFill != null) fillStringArray(arrToFill, filler, 0, arrToFill.length);
	   }
	   
	   public static void replaceNulls(String[] arrToFill, String replacement){
		   if (arrToFill != null) {
			   for (int i=0; i< arrToFill.length; i++){
				   // Besides real nulls, entries spelling null in any case with surrounding
				   // spaces, such as " NULL ", are replaced in place.
				   if (arrToFill[i]==null || arrToFill[i].trim().equalsIgnoreCase("null")) arrToFill[i] = replacement;
			   }
		   } 
	   }
	   
	   public static void fillStringArray(String[] arrToFill, String filler, int beginIndex){
		   if (arrToFill != null) fillStringArray(arrToFill, filler, beginIndex, arrToFill.length);
	   }
	   
	   public static void fillStringArray(String[] arrToFill, String filler, int beginIndex, int endIndex){
		   // endIndex is exclusive: on a length-5 array, begin 1 and end 3 set indices 1 and 2. A
		   // negative begin or an end past the length makes the call do nothing.
		   if (arrToFill != null && beginIndex > -1 && endIndex <= arrToFill.length){
			   for (int i=beginIndex; i< endIndex; i++){
				   arrToFill[i] = filler;
			   }
		   }
	   }//fillStringArray

	   //return an array of all tokens delimited by the default (white space) delimiters
	   public static String[] stringToArray(String str){
		   return new StringTokenizer(str).toArray();
	   }
	   
	   public static String[] objectToString( Object[] objArr){
		   
		   String[] strArr = new String[objArr.length];
		   for( int i=0; i<objArr.length; i++){
			   // Null elements stay null instead of becoming the text null.
			   strArr[i] = (objArr[i]!=null?objArr[i].toString():null);
		   }
		   return strArr;
	   }
	   
	   public static int getMin(int[] intArr){
		   // Seeds with the first element, so the array must be non-empty; getMax has the same
		   // precondition.
		   int min = intArr[0];
		   for (int i=1;i<intArr.length;i++){
			   if (intArr[i]<min) min = intArr[i];
		   }
		   return min;
	   }
	   
	   public static int getMax(int[] intArr){
		   int max = intArr[0];
		   for (int i=1;i<intArr.length;i++){
			   if (intArr[i]>max) max = intArr[i];
		   }
		   return max;
	   }
	   
	   public static int getMaxLenght(String[] strArr){
       
		   // Null entries are skipped, so an empty or all-null array yields 0.
		   int max = 0;
		   
		   for (int i=0;i < strArr.length; i++){
			   if (strArr[i]!= null && strArr[i].length() >max) max = strArr[i].length();
		   }
		   return max;
	   }
	   
	   public static int getMinLenght(String[] strArr){
	       
		   // Seeds from element 0, so that element must be non-null; later nulls are skipped.
		   int min = strArr[0].length();
		   
		   for (int i=0;i< strArr.length; i++){
			   if (strArr[i]!= null && strArr[i].length() < min) min = strArr[i].length();
		   }
		   return min;
	   }	   
	   
	   public static String[] postpad(String[] strArr, int len){
		   // Builds a new array and leaves strArr unchanged, delegating each element to
		   // StringHelper.postpad.
		   String[] retArr = new String[strArr.length];
		   for (int i=0;i<strArr.length;i++){
			   retArr[i] = StringHelper.postpad(strArr[i], len);
		   }
		   return retArr;
	   }

	   public static String[] postpad(String[] strArr, int len, char filler){
		   String[] retArr = new String[strArr.length];
		   for (int i=0;i<strArr.length;i++){
			   retArr[i] = StringHelper.postpad(strArr[i], len, filler);
		   }
		   return retArr;
	   }
	   
	   public static void sortStringArrayIgnoreCase(String[] strArr){
		   // In-place bubble sort: each of n passes swaps adjacent pairs only when the left one
		   // sorts strictly after the right, ignoring case, so equal strings keep their order. For
		   // example, [b, A, c] becomes [A, b, c]. Null elements throw.
		   for (int i=0; i<strArr.length; i++){
			   for (int j=0; j<strArr.length-1; j++){
				   if (strArr[j].compareToIgnoreCase(strArr[j+1])>0){
					   String tempStr = strArr[j];
					   strArr[j]    = strArr[j + 1];
					   strArr[j + 1] = tempStr;
				   }
			   }
		   }
	   }
	  
	   public static Object[][] changeArrayDim(Object[] srcArr){
		  return changeArrayDim(srcArr, 2); 
	   }
	   
	   public static int getRealArrayLength(Object[] srcArr){
		      int retVal = 0;
			   for (int i=srcArr.length-1; i>=0; i--){
				   // Scans backward for the last element that is non-null with non-empty text and
				   // returns its index plus one. [a, null, ""] gives 1, and an all-empty array
				   // gives 0.
				   if (srcArr[i]!=null && (!srcArr[i].toString().equals(""))) {
					   retVal = i + 1;
					   break;
				   } 
			   }
		   return retVal; 
	   }

	   public static Object[][] changeArrayDim(Object[] srcArr, int newDim){
		  return changeArrayDim(srcArr, newDim, true); 
	   }
	   
	   public static Object[][] changeArrayDim(Object[] srcArr, int newDim, boolean rowOrCol){
		  
		  // Row count is the ceiling of length / newDim: 5 elements with newDim 2 give 3 rows.
		  // newDim must be positive.
		  int len     = (srcArr.length + newDim - 1)/newDim;
		  Object[][] oa = new Object[len][newDim];

		  int k = 0;
		  // true fills column by column, so 5 elements in a 3x2 grid put 0,1,2 in column 0 and 3,4
		  // in column 1. false fills row by row: {0,1}, {2,3}, {4,null}. k stops the copy when the
		  // source runs out.
		  for (int i=0; i< (rowOrCol?newDim:len); i++){
			  for (int j=0; j< (rowOrCol?len:newDim) && k < srcArr.length; j++ ){
				 oa[rowOrCol?j:i][rowOrCol?i:j] = srcArr[k++]; 
			  }
		  }
		  return oa; 
	   }	  

	    //Returns the values of the map as a list
	    public static List mapToList(Map mp){
	    	
	    	if (mp == null) return null;
	    	
	    	List ls = new ArrayList();
	 
	    	Map.Entry pairs = null;
	    	Iterator it = mp.entrySet().iterator();
	    	
	        while (it.hasNext()) {
	            pairs = (Map.Entry)it.next();
	            // Keys are dropped; values come in the map's iteration order, nulls included.
	            ls.add(pairs.getValue());
	        }		    	
	    
	    	return ls;
	    } 
}//ArrayHelper
