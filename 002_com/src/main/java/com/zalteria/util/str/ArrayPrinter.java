/*
 * Formats one-dimensional arrays, maps and two-dimensional arrays as delimited text, either
 * returning it or printing it to System.out. The Object-array overloads first convert each element
 * with toString, keeping nulls, then delegate to the String-array overloads. The default delimiter
 * is a comma, and a pipe separates a map key from its value.
 */
package com.zalteria.util.str;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayPrinter{

	public static void printOneDimArrayAsColumn(Object[] arr){
		String[] strArr = new String[arr.length]; 
		  for( int i=0; i<arr.length; i++){
			 strArr[i] = (arr[i]!=null?arr[i].toString():null);
		  }  
		printOneDimArrayAsColumn(strArr);
	}
	
	public static void printOneDimArrayAsColumn(String[] arr){
	   for (int i=0; i<arr.length; i++){
		  // println shows a null element as the text null.
		  System.out.println(arr[i]); 
	   }
	}

	public static void printOneDimArrayAsLine(Object[] arr){
		printOneDimArrayAsLine(arr, ",");
	}
	
	public static void printOneDimArrayAsLine(Object[] arr, String delim){
		String[] strArr = new String[arr.length]; 
		  for( int i=0; i<arr.length; i++){
			 strArr[i] = (arr[i]!=null?arr[i].toString():null);
		  }  
		printOneDimArrayAsLine(strArr, delim);
	}

	public static String printOneDimArrayToString(Object[] arr, String delim){
		String[] strArr = new String[arr.length]; 
		  for( int i=0; i<arr.length; i++){
			 strArr[i] = (arr[i]!=null?arr[i].toString():null);
		  }  
		return printOneDimArrayToString(strArr, delim);
	}
	
		
	public static void printOneDimArrayAsLine(String[] arr){
		printOneDimArrayAsLine(arr, ",");
	}
	
	public static String printOneDimArrayToString(String[] arr){
		return printOneDimArrayToString(arr, ",");
	}

	public static String printOneDimArrayToString(String[] arr, String delim){
		String temp = "";
		   for (int i=0; i<arr.length; i++){
			   // The delimiter goes between elements only: [a, null, c] with a comma gives
			   // "a,null,c", and an empty array gives "".
			   temp += arr[i]+(i>=arr.length-1?"":delim); 
		   }
		return temp;   
	}
		
	public static void printOneDimArrayAsLine(String[] arr, String delim){
		String temp = "";
		// A null array prints nothing, not even an empty line.
		if (arr!=null) {
			for (int i=0; i<arr.length; i++){
				temp += arr[i]+(i>=arr.length-1?"":delim); 
			}
			System.out.println(temp);
		}
	}
	
	public static void printMap(Map map) {
		printMap(map, "|");
	}
	
	public static void printMap(Map map, String delim) {
		if (map != null) printOneDimArrayAsColumn(printMapToStrings(map, delim));
	}
	
	public static String[] printMapToStrings(Map map, String delim) {
		String[] tempArr = null;
		if (map != null) {
			tempArr = new String[map.size()];
            Set st = map.entrySet();
            Iterator it = st.iterator();
            String k = null;
            String v = null;
            int i = 0;
            while (it.hasNext()) {
                Map.Entry me = (Map.Entry)it.next();
                // A null key throws on toString, while String.valueOf renders a null value as
                // null.
                k =me.getKey().toString();
                v =String.valueOf(me.getValue());
                tempArr[i] = k + delim + v;
                i++;
            }					
		}
		return tempArr;
	}
	
	public static void printMultiDimArrayAsColumns(Object[][] arr){
		   for (int i=0; i<arr.length; i++){
			  // Each row goes through the Object[] overload, so it prints as one comma-separated
			  // line.
			  printOneDimArrayAsLine(arr[i]); 
		   }
	}
	
}// ArrayPrinter
