/*
 * Loads two CodeDescriptor instances from fixed local files and prints six comparison tables. The
 * first three give adds, deletions and modifications of the second against the first. The last
 * three repeat them with the roles swapped, which, as their headings note, turns adds into
 * deletions and deletions into additions.
 */
package com.quaranix.common.desc.test;

import com.quaranix.common.desc.CodeDescriptor;

public class CodeDescriptorTester {
	public static void main(String args[]){
		CodeDescriptor descPrev = new CodeDescriptor("V25_DX_Short", 
				"C:\\DescManager\\Work\\CMS\\071607_from_QP\\master.dx.short.240");
		CodeDescriptor descNew = new CodeDescriptor("V25_DX_Long", 
				"C:\\DescManager\\Work\\CMS\\071607_from_QP\\master.dx.short.250");

		System.out.println("New Desc - addition to Prev Desc Content");
		descPrev.compareForAdds(descNew).toTable().print();

		System.out.println("\nNew Desc - deletion from Prev Desc Content");
		descPrev.compareForDels(descNew).toTable().print();
		
		System.out.println("\nNew Desc - change from Prev Desc Content");
		descPrev.compareForMods(descNew).toTable().print();

		System.out.println("\nPrev Desc - addition to New Desc Content - Technically, it is DEL from new descs");
		descNew.compareForAdds(descPrev).toTable().print();

		System.out.println("\nPrev Desc - deletion from New Desc Content - Technically, it is NEW in new descs");
		descNew.compareForDels(descPrev).toTable().print();
		
		System.out.println("\nPrev Desc - change from New Desc Content - Technically, it is the same");
		descNew.compareForMods(descPrev).toTable().print();
	}
}
