/*
 * Matches a key byte string against an encoded table, one byte at a time, and reports how the key
 * ended relative to the table. The overloads share one algorithm: one reads the table from a byte
 * array, the other through DomainByteArrayFileMap.getByte. The table's first byte sets a branch
 * count. Marker bytes 1, 2 and 3 introduce a skipped number, an optional end and an entry end.
 * Other positive bytes are candidate key bytes, and a non-positive byte closes a node. With a
 * non-zero branch count, taken alternatives are pushed on a small stack so the walk can back up
 * and try the next one.
 */
package com.ralmemex.domain;

public final class DomainEcUtil {
	/**
	 * Only EcCI_NONE (3) is read here: it is the result ecIndex starts with, returned if the walk
	 * finishes without setting any other outcome.
	 */
	public static final int EcCI_MATCH	= 0;
	public static final int EcCI_SHORT	= 1;
	public static final int EcCI_LONG		= 2;
	public static final int EcCI_NONE		= 3;
	
	/**
	 * Results assigned inside ecIndex: EcENODE, EcSIBLING when the key runs out in a table with
	 * branch count 0, and EcCOMBINED when an entry ends with key bytes still unread.
	 */
	public static final int EcENODE		= 0;
	public static final int EcSIBLING		= 1;
	public static final int EcCOMBINED	= 2;
	public static final int EcEOTI		= 3;
	
	/**
	 * Walks cl from clIndex against code and returns one of the result constants. The entry number
	 * found, if any, goes to result[0], and any unread key bytes go to leftover when it is not
	 * null. isBranch[0] reports whether the table's branch byte was non-zero.
	 */
	public static int ecIndex (byte [] code , byte [] cl , int clIndex , int [] result , DomainString leftover , boolean [] isBranch) {
		int		ret			= EcENODE;
		int		codeIndex	= 0;
		int		stackIndex	= 0;
		int [] 	count		= new int [1];
		
		ret							= EcCI_NONE;
		// Sizes the backtrack stack; zero disables backtracking, so a failed comparison returns at
		// once.
		int		branch				= cl[clIndex++];
		isBranch[0]					= (branch != 0);
		
		// One saved choice point: the table position just past the taken alternative, the count of
		// alternatives passed over, and the key position to retry from.
		class Stack {
			int clIndex;
			int index;
			int codeIndex;
		} Stack [] stack;
		
		if (branch != 0) {
			stack						= new Stack [branch];
			for (int i = 0 ; i < branch ; ++i) {
				stack[i] = new Stack();
			}
		} else {
			stack						= null;
		}
		int		len					= 0;
		
		int		index				= 0;
		for (;;) {
			// Bytes 1 to 127 are markers or candidate key bytes; zero or negative (Java bytes are
			// signed) ends the node and falls through to the reset step.
			matching:
			if (cl[clIndex] > 0) {
				descend:
				{
					int			diff;
					mismatch:
					switch (cl[clIndex]) {
					// Number marker: the encoded number is skipped without reading it, then the
					// loop looks at the following byte.
					case 1:   // skipped number
						clIndex++;
						clIndex += DomainEcNumber.EcSkipNumber (cl , clIndex);
						continue;
						
					// Optional end: literal bytes after the marker must match the key in sequence;
					// a following 3 marker then yields the entry, as EcCOMBINED if key bytes
					// remain, else EcENODE.
					case 2:   // optional end
						clIndex++; // skip marker
						while (cl[clIndex] > 1) {
							switch (cl[clIndex]) {
							case 3:
								clIndex++;
								result[0]		= DomainEcNumber.EcGetNumber (cl , clIndex , count);
								clIndex			+= count[0];
								if (leftover != null) leftover.setValue (code , codeIndex , code.length - codeIndex);
								ret 			= ((codeIndex < code.length) ? EcCOMBINED : EcENODE);
								return ret;
								
							default:
								if (codeIndex == code.length) {
		                            ret			= ((branch != 0) ? EcENODE : EcSIBLING);
		                            break;
		                        }
								diff	= code[codeIndex] - cl[clIndex];
				                if (diff < 0) {
				                    break;
				                }
				                // A table byte smaller than the key byte abandons this node
				                // entirely and goes straight to the reset step, not the branch
				                // walk.
				                if (diff > 0) {
				                    break matching;
				                }
				                clIndex++;
				                codeIndex++;
				                continue;
							}
							break mismatch;
						}
						break descend;
						
					// Entry end: records the number and leftover first. If key bytes remain, the
					// byte alternatives after it are scanned; with none left it returns
					// EcCOMBINED, and if the key is exhausted it returns EcENODE.
					case 3:   // end of entry
						clIndex++;
						result[0]		= DomainEcNumber.EcGetNumber (cl , clIndex , count);
	                    clIndex			+= count[0];
	                    if (leftover != null) leftover.setValue (code , codeIndex , code.length - codeIndex);
			            ret 			= EcCOMBINED;
			            if (codeIndex < code.length) {
			            	while (cl[clIndex] > 1) {
			            		diff	= code[codeIndex] - cl[clIndex++];
			            		if (diff >= 0) {
				                	if (diff == 0) {
				                		codeIndex++;
				                    	break descend;
				                	}
				                	++index;
				                	continue;
				                }
				                ++index;
				                break mismatch;
			            	}
			            	return ret;
			            }
			            ret = EcENODE;
			            return ret;
					
					// Plain byte: each alternative smaller than the key byte bumps index and moves
					// on. Example: key byte 65 against alternatives 48 then 65 gives diff 17
					// (index 1), then diff 0, so the key advances and descent begins.
					default:
		                if (code.length == codeIndex) {
		                    ret			= ((branch != 0) ? EcENODE : EcSIBLING);
		                    break;
		                }
		                diff			= code[codeIndex] - cl[clIndex++];
		                if (diff < 0) {
		                    break;
		                }
		                if (diff == 0) {
		                    codeIndex++;
		                    break descend;
		                }
		                ++index;
		                continue;
					}
					
					// Without branch data there is nothing to back up to, so the current result
					// stands.
					if (branch == 0) {
						return ret;
					}
					
					// walk the remaining entries until an end marker is found
					outer:
					for (;;) {
						// Branch mode after a mismatch: scans forward, skipping `index`
						// length-prefixed blocks, until an entry end supplies the number. This
						// loop leaves only by returning.
						if (cl[clIndex] > 0) {
							if (cl[clIndex++] == 3) {
								result[0]		= DomainEcNumber.EcGetNumber (cl , clIndex , count);
		                        clIndex			+= count[0];
		                        ret 			= EcENODE;
		                        return ret;
							}
						} else {
							clIndex++;
							for (;;) {
								if (cl[clIndex] == 1) {
									clIndex++;
									len			= DomainEcNumber.EcGetNumber (cl , clIndex , count);
	                                clIndex		+= count[0];
								}
								// Each block before the wanted one is skipped by its length, read
								// from the preceding number marker.
								if (index-- > 0) {
									clIndex += len;
								} else {
									break;   // ==> outer
								}
							}
						}
					}
				}
				
				// save return node
				if (branch != 0) {
					// Pushed with index + 1 and the key position of the byte just matched, so a
					// later reset retries that key byte against the next alternative.
					stack[stackIndex].clIndex		= clIndex;
					stack[stackIndex].index			= index + 1; // NotEq
	                stack[stackIndex].codeIndex		= codeIndex - 1;
	                stackIndex++;
				}
				
				// set next node
				while (cl[clIndex] > 0) {
					// Moves past the rest of this node's alternatives, including numbers after end
					// markers, up to its closing non-positive byte.
					if (cl[clIndex++] == 3) {
						clIndex			+= DomainEcNumber.EcSkipNumber (cl , clIndex);
					}
				}
				clIndex++;
				
				// set NotEq
				while (index > 0) {
					// Skips one child block per alternative passed over, each made of a marker
					// byte, a length number and that many bytes. In the example above, index 1
					// skips the child of alternative 48.
					index--;
					clIndex++;
					len			= DomainEcNumber.EcGetNumber (cl , clIndex , count);
                    clIndex		+= count[0];
                    clIndex		+= len;
				}
				continue;
			}
			
			// reset
			if ((branch != 0) && (stackIndex > 0)) {
				// Pops the latest choice point and resumes the scan from it; with none left the
				// loop ends and the last assigned result is returned.
				stackIndex--;
				clIndex		= stack[stackIndex].clIndex;
				codeIndex	= stack[stackIndex].codeIndex;
                index		= stack[stackIndex].index;
			} else {
				break;  // no saved node left
			}
		}
		
		return ret;
	}
	
	/**
	 * Same walk as the array overload, reading the table through getByte and the DomainEcNumber
	 * overloads that accept the file map.
	 */
	public static int ecIndex (byte [] code , DomainByteArrayFileMap cl , int clIndex , int [] result , DomainString leftover , boolean [] isBranch) {
		int		ret			= EcENODE;
		int		codeIndex	= 0;
		int		stackIndex	= 0;
		int [] 	count		= new int [1];
		
		ret							= EcCI_NONE;
		int		branch				= cl.getByte (clIndex++);
		isBranch[0]					= (branch != 0);
		
		class Stack {
			int clIndex;
			int index;
			int codeIndex;
		} Stack [] stack;
		
		if (branch != 0) {
			stack						= new Stack [branch];
			for (int i = 0 ; i < branch ; ++i) {
				stack[i] = new Stack();
			}
		} else {
			stack						= null;
		}
		int		len					= 0;
		
		int		index				= 0;
		for (;;) {
			matching:
			if (cl.getByte (clIndex) > 0) {
				descend:
				{
					int			diff;
					mismatch:
					switch (cl.getByte (clIndex)) {
					case 1:   // skipped number
						clIndex++;
						clIndex += DomainEcNumber.EcSkipNumber (cl , clIndex);
						continue;
						
					case 2:   // optional end
						clIndex++; // skip marker
						while (cl.getByte (clIndex) > 1) {
							switch (cl.getByte (clIndex)) {
							case 3:
								clIndex++;
								result[0]		= DomainEcNumber.EcGetNumber (cl , clIndex , count);
								clIndex			+= count[0];
								if (leftover != null) leftover.setValue (code , codeIndex , code.length - codeIndex);
								ret 			= ((codeIndex < code.length) ? EcCOMBINED : EcENODE);
								return ret;
								
							default:
								if (codeIndex == code.length) {
		                            ret			= ((branch != 0) ? EcENODE : EcSIBLING);
		                            break;
		                        }
								diff	= code[codeIndex] - cl.getByte (clIndex);
				                if (diff < 0) {
				                    break;
				                }
				                if (diff > 0) {
				                    break matching;
				                }
				                clIndex++;
				                codeIndex++;
				                continue;
							}
							break mismatch;
						}
						break descend;
						
					case 3:   // end of entry
						clIndex++;
						result[0]		= DomainEcNumber.EcGetNumber (cl , clIndex , count);
	                    clIndex			+= count[0];
	                    if (leftover != null) leftover.setValue (code , codeIndex , code.length - codeIndex);
			            ret 			= EcCOMBINED;
			            if (codeIndex < code.length) {
			            	while (cl.getByte (clIndex) > 1) {
			            		diff	= code[codeIndex] - cl.getByte (clIndex++);
			            		if (diff >= 0) {
				                	if (diff == 0) {
				                		codeIndex++;
				                    	break descend;
				                	}
				                	++index;
				                	continue;
				                }
				                ++index;
				                break mismatch;
			            	}
			            	return ret;
			            }
			            ret = EcENODE;
			            return ret;
					
					default:
		                if (code.length == codeIndex) {
		                    ret			= ((branch != 0) ? EcENODE : EcSIBLING);
		                    break;
		                }
		                diff			= code[codeIndex] - cl.getByte (clIndex++);
		                if (diff < 0) {
		                    break;
		                }
		                if (diff == 0) {
		                    codeIndex++;
		                    break descend;
		                }
		                ++index;
		                continue;
					}
					
					if (branch == 0) {
						return ret;
					}
					
					// walk the remaining entries until an end marker is found
					outer:
					for (;;) {
						if (cl.getByte (clIndex) > 0) {
							if (cl.getByte (clIndex++) == 3) {
								result[0]		= DomainEcNumber.EcGetNumber (cl , clIndex , count);
		                        clIndex			+= count[0];
		                        ret 			= EcENODE;
		                        return ret;
							}
						} else {
							clIndex++;
							for (;;) {
								if (cl.getByte (clIndex) == 1) {
									clIndex++;
									len			= DomainEcNumber.EcGetNumber (cl , clIndex , count);
	                                clIndex		+= count[0];
								}
								if (index-- > 0) {
									clIndex += len;
								} else {
									break;   // ==> outer
								}
							}
						}
					}
				}
				
				// save return node
				if (branch != 0) {
					stack[stackIndex].clIndex		= clIndex;
					stack[stackIndex].index			= index + 1; // NotEq
	                stack[stackIndex].codeIndex		= codeIndex - 1;
	                stackIndex++;
				}
				
				// set next node
				while (cl.getByte (clIndex) > 0) {
					if (cl.getByte (clIndex++) == 3) {
						clIndex			+= DomainEcNumber.EcSkipNumber (cl , clIndex);
					}
				}
				clIndex++;
				
				// set NotEq
				while (index > 0) {
					index--;
					clIndex++;
					len			= DomainEcNumber.EcGetNumber (cl , clIndex , count);
                    clIndex		+= count[0];
                    clIndex		+= len;
				}
				continue;
			}
			
			// reset
			if ((branch != 0) && (stackIndex > 0)) {
				stackIndex--;
				clIndex		= stack[stackIndex].clIndex;
				codeIndex	= stack[stackIndex].codeIndex;
                index		= stack[stackIndex].index;
			} else {
				break;  // no saved node left
			}
		}
		
		return ret;
	}
}
