package com.quaranix.common.desc;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Collects CodeDescriptor
 */
public class CodeDescCollector {
    public Hashtable descriptionCollector;
/**
 * Builds the collector from a table of set names and description file names.
 */
public CodeDescCollector(Hashtable descSet)
{
	String name = null;
	String prop = null;
	for(Enumeration en = descSet.keys(); en.hasMoreElements(); ){
		name = (String)en.nextElement();
		prop = (String)descSet.get(name);
		addDescriptionSet(
			new CodeDescriptor(
			   name,
			   prop));
	}
}
/**
 * Creates an empty collector.
 */
public CodeDescCollector()
{
	super();
}
/**
 * Adds a named description set; sets without a name are rejected.
 */
public void addDescriptionSet(CodeDescriptor descSet)
{
	if(descSet.getName() == null || descSet.getName().equalsIgnoreCase("")){
		System.out.println("CD Collector Error: CD set must have name.");
		return;
	}
	if(descriptionCollector == null){
		descriptionCollector = new Hashtable();
	}
	descriptionCollector.put(descSet.getName(), descSet);
}
/**
 * Method getDescriptionCollector.
 * @return Hashtable
 */
public Hashtable getDescriptionCollector() {
	return descriptionCollector;
}
/**
 * Returns the description set with the given name.
 */
public CodeDescriptor getDescriptionSet(String setName)
{
	if(descriptionCollector == null){
		return null;
	}
	return (CodeDescriptor)descriptionCollector.get(setName);
}
/**
 * Method setDescriptionCollector.
 * @param newDescriptionCollector Hashtable
 */
public void setDescriptionCollector(Hashtable newDescriptionCollector) {
	descriptionCollector = newDescriptionCollector;
}
}
