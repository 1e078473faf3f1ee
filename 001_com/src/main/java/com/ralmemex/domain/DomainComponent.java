package com.ralmemex.domain;

/**
 ** Base of the generated 4J components.
 ** <p>
 ** A component registers itself on a DomainEnvironment
 ** (DomainEnvironment.registerComponent), which numbers it and hands it its
 ** resource list. The environment finds the component's gateway and attribute
 ** frames through the frame indexes, and the codes of a DomainList keep the
 ** component's attributes under its number.
 */
public abstract class DomainComponent
{
	/** number given by the DomainEnvironment the component is registered on. */
	protected int _classID;

	/** name/value resource pairs the component was registered with. */
	protected String[] resourceList;

	/**
	 ** Sets the number of the component within its DomainEnvironment.
	 ** @param classID the number.
	 */
	public void setClassID(
			int classID)
	{ _classID = classID; }

	/**
	 ** Sets the resource pairs the component was registered with.
	 ** @param resourceList name/value pairs.
	 */
	public void setResourceList(
			String[] resourceList)
	{ this.resourceList = resourceList; }

	/**
	 ** Returns the signature of the global variables the component was compiled with.
	 ** Components sharing an environment must agree on it (error 785).
	 */
	public abstract String getSignature();

	/**
	 ** Returns the encoded index of the component's gateway frames, or null if it has none.
	 */
	public abstract byte[] getGatewayFrameIndex();

	/**
	 ** Returns the encoded index of the component's attribute frames, or null if it has none.
	 */
	public abstract byte[] getAttributeFrameIndex();

	/**
	 ** Returns a new value for the numbered attribute of a code.
	 ** @param key the attribute number.
	 */
	public abstract Object newAttributeInstance(
			int key);
}
