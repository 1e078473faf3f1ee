/*
 * Maps fixed-width batch claim records onto a claim's grouper input and back again. Each constant
 * holds a start offset, a length, a repeat size and the letter (C, D, E or F) of the line it lives
 * on. Its set method cuts that slice out of a line and stores it, and its print method splices the
 * stored value back into a line and returns the new text. Single-value fields go through
 * DomainUtils_IN.getValue, while repeating fields walk the slice in element-size steps and rebuild
 * a list. Callers must apply set only to lines with the matching letter, set E value codes before
 * F, and set OPPS before BT_83x.
 */
package com.ixdavik.batch;

import com.ixdavik.code.Opps_EN;
import com.ixdavik.code.Sex_EN;
import com.pelvofen.Diagnosis;
import com.pelvofen.ValueCodes;
import com.pelvofen.claim.Claim;

public enum BatchClaimInput_EN implements ClaimLevel_IN{
	
		/**
		 * C-line fields sit back to back from offset 1: claim ID 1–18, age 18–21, sex 21–22, from
		 * date 22–30 and through date 30–38; bill type then starts at 60.
		 */
		CLAIM_ID_C(1,17,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setClaimID(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim,String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getClaimID(),this.getBufferStart(), this.getEnd());
			}			
		},
		AGE(18,3,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setAge(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getAge(),this.getBufferStart(), this.getEnd());
			}			
		},
		SEX(21,1,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				String tmp=DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd());
				// Codes 0, 1 and 2 become Sex_EN names; any other slice, including a blank one, is
				// stored as the raw substring of the line rather than the getValue result.
				switch(tmp) {
				  case "0":claim.getGrouperInput().setSex(Sex_EN.UNKNOWN.toString());
				  	break;
				  case "1":claim.getGrouperInput().setSex(Sex_EN.MALE.toString());
				  	break;
				  case "2":claim.getGrouperInput().setSex(Sex_EN.FEMALE.toString());
				  	break;
				  default :claim.getGrouperInput().setSex(line.substring(this.getBufferStart(), this.getEnd()));
				}
			}
			
			

			@Override
			public String print(Claim claim, String line) {
				// Reverses set's mapping: a stored UNKNOWN, MALE or FEMALE goes back to 0, 1 or 2.
				// Anything else, such as a raw code kept by set's default branch, is written as
				// stored, and a null sex skips the switch and is passed on as null.
				String v=claim.getGrouperInput().getSex();
				if(claim.getGrouperInput().getSex()!=null){
					switch(claim.getGrouperInput().getSex()) {
					  case "UNKNOWN":v="0";
					  	break;
					  case "MALE":v="1";
					  	break;
					  case "FEMALE":v="2";
					  	break;
					}
				}
				return DomainUtils_IN.domainStringCombine(line,v,this.getBufferStart(), this.getEnd());
			}			

		},
		FROM_DATE(22,8,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setFromDate(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getFromDate(),this.getBufferStart(), this.getEnd());
			}			

		},
		THROUGH_DATE(30,8,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setThroughDate(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getThroughDate(),this.getBufferStart(), this.getEnd());
			}			

		},
		BILL_TYPE(60,3,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setBillType(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getBillType(),this.getBufferStart(), this.getEnd());
			}			

		},
		NPI(63,13,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				// The NPI slot of the line is kept in the grouper input's medical record number
				// property, so set and print here use that pair of accessors.
				claim.getGrouperInput().setMedicalRecordNumber(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getMedicalRecordNumber(),this.getBufferStart(), this.getEnd());
			}			

		},
		OSCAR(76,6,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setOSCARNumber(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getOSCARNumber(),this.getBufferStart(), this.getEnd());
			}			

		},
		PATIENT_STATUS(82,2,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setPatientStatus(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));				
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getPatientStatus(),this.getBufferStart(), this.getEnd());
			}			

		},
		OPPS(84,1,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				// The slice is trimmed before matching. 1 and 2 map to Opps_EN names, an all-blank
				// slot trims to empty and is stored as one space to fill the one-character field,
				// and any other value keeps the raw, untrimmed slice.
				String tmp=DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()).trim();
				switch(tmp) {
				  case "1":claim.getGrouperInput().setOpps(Opps_EN.OPPS.toString());
				  	break;
				  case "2":claim.getGrouperInput().setOpps(Opps_EN.NONOPPS.toString());
				  	break;
				  case "" :claim.getGrouperInput().setOpps(" ");
				  	break;
				  default :claim.getGrouperInput().setOpps(line.substring(this.getBufferStart(), this.getEnd()));

				}
			}

			@Override
			public String print(Claim claim, String line) {
				String v=claim.getGrouperInput().getOpps();
				// Turns a stored OPPS or NONOPPS back into 1 or 2; the single space stored for a
				// blank field, or a raw code, passes through unchanged.
				switch(claim.getGrouperInput().getOpps()) {
				  case "OPPS":v="1";
				  	break;
				  case "NONOPPS":v="2";
				  	break;
				}
				return DomainUtils_IN.domainStringCombine(line,v,this.getBufferStart(), this.getEnd());

			}			

		},
		OCCURRENCE_CODES(85,60,2,"C"){

			@Override			
			public void set(Claim claim, String line) {
				// Clearing first makes set replace the list rather than extend it. The
				// 60-character slice yields 60 / 2 = 30 two-character codes, blank slots included,
				// and the line must reach index 145 or substring throws
				// StringIndexOutOfBoundsException.
				claim.getGrouperInput().getOccurrenceCodes().clear();
				for (int i = this.getBufferStart (); i < this.getEnd(); i = i + this.getElementSize()) {
					claim.getGrouperInput().getOccurrenceCodes().add(line.substring(i, i+this.getElementSize()));
				}
			}

			@Override
			public String print(Claim claim, String line) {
				StringBuilder tmpSB =new StringBuilder();
				// Concatenates the codes in list order; 30 two-character codes give exactly the
				// 60-character field.
				for(String s:claim.getGrouperInput().getOccurrenceCodes()) {
					tmpSB.append(s);
				}
				return DomainUtils_IN.domainStringCombine(line,tmpSB.toString(),this.getBufferStart(), this.getEnd());
			}			

		},
		CONDITION_CODES(145,60,2,"C"){

			@Override			
			public void set(Claim claim, String line) {
				// Same slicing as the occurrence codes, over indices 145–205, giving 30 entries.
				claim.getGrouperInput().getConditionCodes().clear();
				for (int i = this.getBufferStart (); i < this.getEnd(); i = i + this.getElementSize()) {
					claim.getGrouperInput().getConditionCodes().add(line.substring(i, i+this.getElementSize()));
				}				
			}

			@Override
			public String print(Claim claim, String line) {
				StringBuilder tmpSB =new StringBuilder();
				for(String s:claim.getGrouperInput().getConditionCodes()) {
					tmpSB.append(s);
				}
				return DomainUtils_IN.domainStringCombine(line,tmpSB.toString(),this.getBufferStart(), this.getEnd());
			}			

		},
		USER_DATA_C(205,95,1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setcUserData(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));	
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getcUserData(),this.getBufferStart(), this.getEnd());
			}			

		},
		// derives the bill type 83x flag from the OPPS value; not read from or written to the line
		
		BT_83x(-1,-1,-1,"C"){

			@Override			
			public void set(Claim claim, String line) {
				// There is no slice here, since getEnd gives -1 + -1 = -2; only the value OPPS.set
				// stored is read. valueOf matches that text against Opps_EN constant names:
				// componentValue 1 gives flag 0 and any other constant gives 2. Text that names no
				// constant, such as the single space stored for a blank field, throws
				// IllegalArgumentException, which is swallowed, so the flag keeps its old value.
				if(claim.getGrouperInput().getOpps()!=null){
					try{
						if(Opps_EN.valueOf(claim.getGrouperInput().getOpps()).componentValue==1){
							claim.getGrouperInput().setBillType83Flag("0");				
						} else {
							claim.getGrouperInput().setBillType83Flag("2");				
						}
					}catch (IllegalArgumentException e){
					}
				}
			}

			@Override
			public String print(Claim claim, String line) {
				return line;
			}			
			
		},
		/**
		 * D lines hold RVDX at 18–42 (24 / 8 = 3 codes), PDX at 42–50 (one code), SDX at 50–242
		 * (192 / 8 = 24 codes) and user data at 242–299.
		 */
		RVDX(18,24,8,"D"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().getRvdxList().clear();
				for (int i = this.getBufferStart (); i < this.getEnd(); i = i + this.getElementSize()) {
					// Each 8-character slot, blank or not, becomes a Diagnosis with an empty
					// second argument; the list is cleared first, so repeated calls to set don't
					// grow it.
					claim.getGrouperInput().getRvdxList().add(new Diagnosis(line.substring(i, i+this.getElementSize()),""));
				}		
				
			}

			@Override
			public String print(Claim claim, String line) {
				StringBuilder tmpSB =new StringBuilder();
				// Writes back only each entry's getCode text, in list order.
				for(Diagnosis s:claim.getGrouperInput().getRvdxList()) {
					tmpSB.append(s.getCode());
				}
				return DomainUtils_IN.domainStringCombine(line,tmpSB.toString(),this.getBufferStart(), this.getEnd());
			}			

		},
		PDX(42,8,8,"D"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().getPdxList().clear();
				for (int i = this.getBufferStart (); i < this.getEnd(); i = i + this.getElementSize()) {
					claim.getGrouperInput().getPdxList().add(new Diagnosis(line.substring(i, i+this.getElementSize()),""));
				}					
			}

			@Override
			public String print(Claim claim, String line) {
				StringBuilder tmpSB =new StringBuilder();
				for(Diagnosis s:claim.getGrouperInput().getPdxList()) {
					tmpSB.append(s.getCode());
				}
				return DomainUtils_IN.domainStringCombine(line,tmpSB.toString(),this.getBufferStart(), this.getEnd());
			}			

		},
		SDX(50,192,8,"D"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().getSdxList().clear();
				for (int i = this.getBufferStart (); i < this.getEnd(); i = i + this.getElementSize()) {
					claim.getGrouperInput().getSdxList().add(new Diagnosis(line.substring(i, i+this.getElementSize()),""));
				}		
			}

			@Override
			public String print(Claim claim, String line) {
				StringBuilder tmpSB =new StringBuilder();
				for(Diagnosis s:claim.getGrouperInput().getSdxList()) {
					tmpSB.append(s.getCode());
				}
				return DomainUtils_IN.domainStringCombine(line,tmpSB.toString(),this.getBufferStart(), this.getEnd());
			}			

		},
		USER_DATA_D(242,57,1,"D"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setdUserData(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));	
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getdUserData(),this.getBufferStart(), this.getEnd());
			}			

		},
		/**
		 * E lines carry 264 / 11 = 24 value codes at 18–282. Each 11-character slot splits into
		 * its first 2 characters and the 9 after them; e.g. the slot at 29 gives substrings 29–31
		 * and 31–40.
		 */
		VALUE_CODES_E(18,264,11,"E"){

			@Override			
			public void set(Claim claim, String line) {
				// Clearing here resets the whole value code list, so this must run before
				// VALUE_CODES_F, which appends to it.
				claim.getGrouperInput().getValueCodes().clear();
				for (int i = this.getBufferStart (); i < this.getEnd(); i = i + this.getElementSize()) {
					claim.getGrouperInput().getValueCodes().add(new ValueCodes(line.substring(i, i+2),line.substring(i+2, i+11)));
				}								
			}

			@Override
			public String print(Claim claim, String line) {
				StringBuilder tmpSB =new StringBuilder();
				// count caps the output at getLength() / getElementSize() = 24 entries: after the
				// 24th append count compares as 24, the loop breaks, and entries from index 24 on
				// are left to the F line.
				int count=1;				
				for(ValueCodes s:claim.getGrouperInput().getValueCodes()) {					
					tmpSB.append(s.toDomainString());
					if(count++==(this.getLength()/this.getElementSize())) break;
				}				
				return DomainUtils_IN.domainStringCombine(line,tmpSB.toString(),this.getBufferStart(), this.getEnd());
			}			

		},
		USER_DATA_E(282,18,1,"E"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().seteUserData(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));	
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().geteUserData(),this.getBufferStart(), this.getEnd());
			}			

		},
		/**
		 * F lines carry 132 / 11 = 12 more value codes at 18–150, so E and F together hold up to
		 * 36 entries.
		 */
		VALUE_CODES_F(18,132,11,"F"){

			@Override			
			public void set(Claim claim, String line) {
				// There is no clear here, so these slots are appended after the 24 that
				// VALUE_CODES_E.set stored. If F is set without E first, its codes land at indexes
				// 0–11, which print then skips.
				for (int i = this.getBufferStart (); i < this.getEnd(); i = i + this.getElementSize()) {
					claim.getGrouperInput().getValueCodes().add(new ValueCodes(line.substring(i, i+2),line.substring(i+2, i+11)));
				}								
			}

			@Override
			public String print(Claim claim, String line) {
				StringBuilder tmpSB =new StringBuilder();
				// _F_START_ is the 24-entry capacity of the E line; each entry's position comes
				// from indexOf, and only entries at position 24 or later are emitted.
				final int _F_START_=24;
				for(ValueCodes s:claim.getGrouperInput().getValueCodes()) {		
					if(claim.getGrouperInput().getValueCodes().indexOf (s) < _F_START_ ) continue;	 //[D,E] part		
						tmpSB.append(s.toDomainString());
				}				
				return DomainUtils_IN.domainStringCombine(line,tmpSB.toString(),this.getBufferStart(), this.getEnd());
			}			

		},
		/**
		 * F user data fills 150–300, straight after the value codes.
		 */
		USER_DATA_F(150,150,1,"F"){

			@Override			
			public void set(Claim claim, String line) {
				claim.getGrouperInput().setfUserData(DomainUtils_IN.getValue(line, this.getBufferStart(), this.getEnd()));	
			}

			@Override
			public String print(Claim claim, String line) {
				return DomainUtils_IN.domainStringCombine(line,claim.getGrouperInput().getfUserData(),this.getBufferStart(), this.getEnd());
			}			

		};
		
		/**
		 * The field's first character; with getEnd it forms the half-open substring range from
		 * start to start + length.
		 */
		private final int bufferStart;
		private final int length;
		/**
		 * Width of one repeated entry, 1 for single-value fields; length / elementSize gives the
		 * entry count.
		 */
		private final int elementSize;
		/**
		 * Letter of the record line this field belongs to, returned by getLine; set and print here
		 * don't read it.
		 */
		private final String line;
		
		private BatchClaimInput_EN(int bufferStart,int length,int elementSize,String line) {
			this.bufferStart=bufferStart;
			this.length=length;
			this.elementSize=elementSize;
			this.line=line;
		}
		
		@Override
		public int getBufferStart() {
			return bufferStart;
		}

		@Override
		public int getEnd() {
			return bufferStart+length;
		}

		@Override
		public int getElementSize() {
			return elementSize;
		}

		@Override
		public int getLength() {
			return length;
		}

		@Override
		public String getLine() {
			return line;
		}
		
}
