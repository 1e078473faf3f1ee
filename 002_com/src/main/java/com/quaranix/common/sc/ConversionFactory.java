package com.quaranix.common.sc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * <p><u><i><b>Convertor factory, that picks up a convertor from collection
 * depending upon criteria in ConversionMapper.java
 * 
 * </b></i></u></p>
 */
public class ConversionFactory {

	protected Properties conversionProperties;
	public Vector convertersPool;

	/**
	 * Leaves out every pooled converter that is unavailable or cannot do the
	 * given conversion, then picks the fastest one left (the smaller one on a tie).
	 * 
	 * @param conversionType conversion key as defined in ConversionMapper
	 * @return the chosen converter, or null if none fits
	 */
	public GenericConverter getRightConverter(String conversionType) {
		GenericConverter rightConverter = null;
		Vector vc = new Vector(this.getConvertersPool());

		Iterator it = vc.iterator();
		while (it.hasNext()) {
			GenericConverter converter = (GenericConverter) it.next();
			HashMap ability = converter.getConversionAbility();
			if (ability == null) {
				it.remove();
				continue;
			}
			if (ability.get("available") == null) {
				it.remove();
				continue;
			}
			boolean available = ((Boolean) ability.get("available")).booleanValue();
			if (!available) {
				it.remove();
				continue;
			}
			if (ability.get(conversionType) == null) {
				it.remove();
				continue;
			}
			boolean applicable = ((Boolean) ability.get(conversionType)).booleanValue();
			if (!applicable) {
				it.remove();
				continue;
			}
		}//while
		vc.trimToSize();
		if (vc.isEmpty()) {
			rightConverter = null;
		}
		//move on best one
		int count = vc.size();
		if (count < 1) {
			rightConverter = null;
		}
		if (count == 1) {
			rightConverter = (GenericConverter) vc.firstElement();
		}
		if (count > 1) {
			GenericConverter[] converters = new GenericConverter[count];
			it = vc.iterator();
			int i = 0;
			while (it.hasNext()) {
				converters[i] = (GenericConverter) it.next();
				i++;
			}
			//speed highest prirority
			for (i = 0; i < converters.length; i++) {
				for (int j = 0; j < converters.length - 1; j++) {
					HashMap hm1 = converters[j].getConversionAbility();
					HashMap hm2 = converters[j + 1].getConversionAbility();
					int sp1 = ((Integer) hm1.get("speed")).intValue();
					int sp2 = ((Integer) hm2.get("speed")).intValue();
					if (sp1 < sp2) {
						GenericConverter temp = converters[j];
						converters[j] = converters[j + 1];
						converters[j + 1] = temp;
					}
				}
			}//speed higest priority
			// get top 2 
			HashMap hm1 = converters[0].getConversionAbility();
			HashMap hm2 = converters[1].getConversionAbility();
			int sp1 = ((Integer) hm1.get("speed")).intValue();
			int sp2 = ((Integer) hm2.get("speed")).intValue();
			//compare speed
			if (sp1 == sp2) {
				// check size
				hm1 = converters[0].getConversionAbility();
				hm2 = converters[1].getConversionAbility();
				int size1 = ((Integer) hm1.get("size")).intValue();
				int size2 = ((Integer) hm2.get("size")).intValue();
				if (size1 <= size2) {
					rightConverter = converters[0];
				} else {
					rightConverter = converters[1];
				}
			} else {
				rightConverter = converters[0];
			}
		}
		return rightConverter;
	}

	/**
	 * @return Returns the convertersPool.
	 */
	public Vector getConvertersPool() {
		return convertersPool;
	}

	/**
	 * @param newConvertorsPool The convertersPool to set.
	 */
	public void setConvertersPool(Vector newConvertorsPool) {
		this.convertersPool = newConvertorsPool;
	}

	//Constructor
	public ConversionFactory(Properties cnvProp) {
		this.setConversionProperties(cnvProp);
		Vector v = new Vector(5);
		v.addElement(new AccessBasedConverter(this.getConversionProperties()));
		v.addElement(new FoxProBasedConverter(this
				.getConversionProperties()));
		v
				.addElement(new ExcelBasedConverter(this
						.getConversionProperties()));
		v.addElement(new JavaBasedConverter(this.getConversionProperties()));
		v.addElement(new WordBasedConverter(this.getConversionProperties()));
		v.addElement(new WordBasedReporter(this.getConversionProperties()));
		this.setConvertersPool(v);
	}

	/**
	 * @return Returns the conversionProperties.
	 */
	public Properties getConversionProperties() {
		return conversionProperties;
	}

	/**
	 * @param newConversionProperties The conversionProperties to set.
	 */
	public void setConversionProperties(Properties newConversionProperties) {
		this.conversionProperties = newConversionProperties;
	}
}
