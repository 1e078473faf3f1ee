/*
 * Creates one CodeDescManager, calls its six build, compare and distribute steps once each in a
 * fixed order, then prints Done.
 */
package com.quaranix.common.desc.test;

import com.quaranix.common.desc.CodeDescManager;

public class CodeDescManagerTest
{
    public static void main(String args[])
    {
	
	CodeDescManager cdm = new CodeDescManager();

	cdm.buildPrevRelDesc();

	cdm.buildNewRelDescTempl();

	cdm.buildNewRelDescMods();

	cdm.buildNewRelDesc();

	cdm.compareResults();

	cdm.distributeResults();


	System.out.println("Done");

    }
}
