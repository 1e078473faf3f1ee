/*
 * Runs a console check that collects existing control files, creates groups of DomainInteger
 * holders and prints part of one group. main calls testMethod with one file name. testMethod first
 * calls buildDomainEnvList, which fills domainEnvList and rotCount, then prints fixed progress
 * labels. Exceptions in the printing block are caught and their stack traces printed, so they do
 * not end the run.
 */
package com.quaranix.his.ioce.test;

import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainInteger;
import com.ralmemex.domain.DomainString;

import java.io.File;
import java.util.StringTokenizer;

public class ioceTesterMain {
	/**
	 * Created once in the static initializer from an empty argument array and shared by every
	 * instance. testMethod only prints it.
	 */
	private static DomainEnvironment env;
	/**
	 * Holds alternating key and path entries: each even slot holds "database/path" and the next
	 * odd slot holds one file path. Unused slots stay null.
	 */
	protected String[] domainEnvList;
	/**
	 * Number of key and path pairs stored by the last call to buildDomainEnvList.
	 */
	private int rotCount;
	
	static {
		final String[] strArr = {};
        env = new DomainEnvironment(strArr);
	}
	
	protected void buildDomainEnvList(final String rotFileList) {
        // Ten slots leave room for five pairs. The array is replaced on every call, so any earlier
        // list is dropped.
        this.domainEnvList = new String[10];
        int rotIdx = 0;
        final StringTokenizer tokenizer = new StringTokenizer(rotFileList, ",");
        while (tokenizer.hasMoreTokens()) {
            final String token = tokenizer.nextToken();
            // Names are resolved against the working directory, and files that do not exist are
            // skipped without notice. For "gapc.ctl,x.ctl" with only gapc.ctl present, the list
            // becomes {"database/path", "./gapc.ctl", null, ...} and rotCount is 1.
            final String rotFilePath = "./" + token;
            final File rotFile = new File(rotFilePath);
            if (rotFile.exists()) {
                this.domainEnvList[rotIdx++] = "database/path";
                this.domainEnvList[rotIdx++] = rotFilePath;
            }
        }
        // Each stored file takes two slots, so halving the next free index gives the file count.
        this.rotCount = rotIdx / 2;
    }
	
	public void testMethod(final String fileList){
		DomainInteger GAPC_RecUnloadDXCode = new DomainInteger();
		DomainInteger PubDateFrom = new DomainInteger();
		DomainInteger PubDateTo = new DomainInteger();
		DomainInteger ICDCodesPos = new DomainInteger();
		DomainInteger PosDispPos = new DomainInteger();
		DomainInteger PrincDXPos = new DomainInteger();
		DomainInteger Sex2DXPos = new DomainInteger();
		DomainInteger SexPos = new DomainInteger();
		DomainInteger DXPrinFilter = new DomainInteger();
		
		int MAX_EDITS = 30;
		// Seven groups of 30 holders are created. Each element is built with a reference to its
		// own array and its index, so the arrays must exist before the loop fills them.
		DomainInteger[] seqDomIntArrEdits1 = new DomainInteger[MAX_EDITS];
		DomainInteger[] seqDomIntArrEdits2 = new DomainInteger[MAX_EDITS];;
		DomainInteger[] seqDomIntArrEdits3 = new DomainInteger[MAX_EDITS];;
		DomainInteger[] seqDomIntArrEdits4 = new DomainInteger[MAX_EDITS];;
		DomainInteger[] seqDomIntArrEdits5 = new DomainInteger[MAX_EDITS];;
		DomainInteger[] seqDomIntArrEdits6 = new DomainInteger[MAX_EDITS];;
		DomainInteger[] seqDomIntArrEdits0 = new DomainInteger[MAX_EDITS];
		 
		for(int i=0; i<MAX_EDITS; i++){
			seqDomIntArrEdits1[i] = new DomainInteger(seqDomIntArrEdits1, i);
			seqDomIntArrEdits2[i] = new DomainInteger(seqDomIntArrEdits2, i);
			seqDomIntArrEdits3[i] = new DomainInteger(seqDomIntArrEdits3, i);
			seqDomIntArrEdits4[i] = new DomainInteger(seqDomIntArrEdits4, i);
			seqDomIntArrEdits5[i] = new DomainInteger(seqDomIntArrEdits5, i);
			seqDomIntArrEdits6[i] = new DomainInteger(seqDomIntArrEdits6, i);
			seqDomIntArrEdits0[i] = new DomainInteger(seqDomIntArrEdits0, i);
		}
		
		DomainInteger GAPC_RecUnloadRevenue = new DomainInteger();
		DomainInteger ProcCode = new DomainInteger();
		DomainString StrArr = new DomainString();
        // This call is outside the try block, so an exception here reaches the caller of
        // testMethod.
        buildDomainEnvList(fileList);

		try{
			System.out.println("Creating Grouper ...");
			
			System.out.println("Environment Variables : " + env.toString());

			StrArr = new DomainString();
			
			System.out.println("GAPC_VarClaimDescA");

			System.out.println("Initializing the record : ");
			
			System.out.println("GAPC_VarLoadDxCode : ");
			System.out.println("GAPC_VarLoadSgCode : ");
			System.out.println("GAPC_VarOceApcCompute : ");
			System.out.println("GAPC_VarUnloadDxCode : ");

			System.out.println("Printing Edits for 1st DX (RVDX): ");
			// Reads the first eight values of group 0 and discards them. Only the loop below
			// prints anything.
			for(int i=0; i<8; i++){
				seqDomIntArrEdits0[i].getValue();
			}
			
			System.out.println("GAPC_VarUnloadDxCode : ");
			System.out.println("Printing Edits 2nd DX (PDX): ");
			for(int i=0; i<8; i++){
				// Prints each holder through its toString, with its position and a tab in front.
				System.out.println("position : " + i + "\t" + seqDomIntArrEdits0[i]);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		ioceTesterMain grouperTest = new ioceTesterMain();
		// The name is looked up as ./gapc.ctl in the working directory, and it is kept only if
		// that file exists.
		grouperTest.testMethod("gapc.ctl");
	}
}
