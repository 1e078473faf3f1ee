package com.zalteria.util.str;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * <p>Title: StringTranslator</p>
 * <p>Description: StringTranslator is a string class that allows to change</p>
 * one string to another based on some rule lookup.
 */

public class StringTranslator implements Serializable{

  private TreeMap translateRules;

  //finds a string in the translation rules, and returns a replacing string
  public String translateString(String scrStr){
    if (scrStr == null) {
      return null;
    }
    String trnStr = null;
    if (translateRules != null){
      trnStr = (String)translateRules.get(scrStr);
      if (trnStr == null){
        trnStr = scrStr;
      }
    }else{
      trnStr = scrStr;
    }
    return trnStr;
  }

  public StringTranslator(){
  }

  public StringTranslator(TreeMap trnRls){
    translateRules = trnRls;
  }

  public TreeMap getTranslateRules(){return translateRules;}
  public void setTranslateRules(TreeMap map){translateRules = map;}
  public void addTranslateRule(String sFrom, String sTo){
    if (translateRules == null){
      translateRules = new TreeMap();
    }
    translateRules.put(sFrom,sTo);
  }
}
