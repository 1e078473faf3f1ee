/*
 * Accepts any input. verify always returns true and shouldYieldFocus defers to it, so focus always
 * leaves the component.
 */
package com.quaranix.his.ioce.swing;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class VcInputVerifier extends InputVerifier{

	@Override
	public boolean verify(JComponent input) {
		return true;
	}

	@Override
	public boolean shouldYieldFocus(JComponent input) {
		return verify(input);		
	}

}
