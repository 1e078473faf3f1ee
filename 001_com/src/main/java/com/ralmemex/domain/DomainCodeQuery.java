package com.ralmemex.domain;

import java.util.ArrayList;

/**
 * This class represents a set of codes.
 */
public final class DomainCodeQuery {

  private ArrayList results;
  private int resultsSize;
  private int index;
  private DomainEnvironment env;
  private static final String KE_MODIFIER_CHAR = "-";

  /**
   * Some contants for search tree implementation
   */
  private static final int EcENODE        = 0;         /* empty node */
  private static final int EcSIBLING      = 1;         /* sibling character */
  private static final int EcCOMBINED     = 2;         /* combined SIBLING/ENODE */
  private static final int EcEOTI         = 3;         /* end of tree indicator */

  private static final int EcCL_ENODE       = 0x00;    /* character line node */
  private static final int EcCL_SIBLING     = 0x01;    /* sibling character */
  private static final int EcCL_EQUAL       = 0x02;    /* equal (next phase) */
  private static final int EcCL_LESS        = 0x03;    /* less (next phase) */
  private static final int EcCL_GTR         = 0x04;    /* greater (next phase) */
  private static final int EcCL_EOT         = 0x05;    /* end of check line */
  private static final int EcCL_DIGIT       = 0x06;    /* match any digit */
  private static final int EcCL_ALPHA       = 0x07;    /* match any letter */
  private static final int EcCL_CHAR        = 0x08;    /* match any character */
  private static final int EcCL_MCHARS      = 0x09;    /* match any number of characters */
  private static final int EcCL_MATCHCHAR   = 0x0a;    /* Parameter replacement character */

  /*
  Constants for CLEval
  */
  private static final int EcCL_FALSE      = 0;       /* continues search not possible */
  private static final int EcCL_MAYBE      = 1;       /* continuation search possible */
  private static final int EcCL_TRUE       = 2;       /* match of character line */


  /**
   * Konstruktor.
   */
  public DomainCodeQuery (DomainComponent classID, DomainEnvironment env, DomainList list, byte[] CL, int min, int max, int offset, DomainListEntry start, DomainListEntry end, boolean reverse, boolean BREAKBY, boolean notify) throws DomainInvalidCodeException {
      this.index = 0;
      this.results = new ArrayList();
      this.env = env;
      query(classID, env, this.results, list, CL, min, max, offset, start, end, reverse, BREAKBY, notify, true);
      this.resultsSize = results.size();
      this.index = 0;
  }

/**
 * Returns the first entry of the list that matches the search tree CL.
 */
public static DomainListEntry singleQuery (DomainComponent classID, DomainEnvironment env, DomainList list, byte[] CL, int min, int max, int offset, DomainListEntry start, DomainListEntry end, boolean reverse, boolean BREAKBY, boolean notify) throws DomainInvalidCodeException {

  return(query(classID, env, null, list, CL, min, max, offset, start, end, reverse, BREAKBY, notify, false));

}

  /**
   * Searches the list for entries matching the search tree CL.
   * If movePosition is set, all matches are collected in lst,
   * otherwise the search stops at the first match.
   * Returns the last match found.
   */
private static DomainListEntry query (DomainComponent classID, DomainEnvironment env, ArrayList lst, DomainList lstl, byte[] CL, int min, int max, int offset, DomainListEntry start, DomainListEntry end, boolean reverse, boolean BREAKBY, boolean notify, boolean movePosition) throws DomainInvalidCodeException {

  DomainListEntry key = null;
  DomainListEntry cur = null;
  DomainString name = null;

  int cnt = 0;
  int i1 = -1;
  boolean direct = false;

  if (start == null) {
    start = (reverse ? lstl.getLast() : lstl.getFirst());
  } else {
	lstl = start.getList();
  }
  if (start != null) {
			cur = start;

      		while (cur != null) {
				name = cur.getNameSure();

        // Remove any trailing "-xxxx" modifier in state 4
        if (env.isState(4)) {
          i1 = name.indexOf(KE_MODIFIER_CHAR);
          if (i1 != -1) {
            name = new DomainString(name.substring(0, i1));
          }
        }

				direct = (matchesSearchTree(name.toByteArray(), CL) == BREAKBY);

if	(direct)
{
      			if (offset <= 1) {
          				cnt++;
if (notify) {
if (env.isState(2)) {
try {
((DomainInteger)(cur.getAttribute(classID, env.getNotifyAttribute(), false))).setValue(env.getNotifyValue());
} catch (DomainException e) {
/* Obligatory empty catch block */
}
}
}
          				key = cur;

          				if (!movePosition) {
						break;
					}

					lst.add(cur);
			} else {
				offset--;
			}
}

			if (cnt >= max) break;

			cur = (reverse ? cur.getPrevious() : cur.getNext());
			if (cur == end) break;
	}

    if (movePosition && (cnt < min)) {
				lst.clear();
		}
}

env.CCP.setValue(key);

return key;

}

private static boolean matchesSearchTree (byte[] code, byte[] CL) {
        int CL_RET = CLEval(code, 0, CL, 0, 0, 0, false, false);
        return CL_RET == EcCL_TRUE;
}

/**
 * Evaluates the search tree CL against KEY.
 * @param KEY The name of a DomainListEntry to which the search tree will be compared.
 * @param KEY_INDEX Position in KEY at which the comparison starts.
 * @param CL The search tree.
 * @param CL_INDEX Position in CL at which the evaluation starts.
 * @param LINE_INDEX Number of the check line to evaluate.
 * @param state Nonzero to continue inside a check line with this node state.
 * @param parenthesis Skip the current check line before evaluating.
 * @param SINGLE Evaluate a single node only.
 * @return EcCL_TRUE, EcCL_MAYBE or EcCL_FALSE
 */
private static int CLEval (byte[] KEY, int KEY_INDEX, byte[] CL, int CL_INDEX, int LINE_INDEX, int state, boolean parenthesis, boolean SINGLE) {
	byte[] 	local;
	byte 		value = 1;
	int 		local_idx = 0;
	int 		key_idx;
	int 		line_count = 0;
	int 		next_line = -1;
	int[] 	new_idx = new int[1];
	boolean 	wildcard = false;
	boolean 	inner;
	boolean 	next;
	int 		index = 0;
	int 		i1 = 0;

	inner = (state != 0);		/* nonzero value indicates an inner parenthesis */
	next = false;

	if (!( inner ) && parenthesis) {
		while (CL[CL_INDEX++] > 0) {} /* skip check line */
	}

	while ((0 <= CL_INDEX) && (CL_INDEX < CL.length)) {
		if (!( inner )) {
			if (CL[CL_INDEX] == EcCL_SIBLING) {
				CL_INDEX++;

				/* get offset to next line */
				i1 = DomainEcNumber.EcGetNumber(CL, CL_INDEX, new_idx);

				CL_INDEX += new_idx[0];
				next_line = CL_INDEX + i1;

			} else {
				next_line = -1;
			}
		}

		if (!( inner ) && (index != LINE_INDEX)) {
			/* next line */
			index++;
			CL_INDEX = next_line;
			continue;
		}

		if (!inner) {
			line_count = 0;
		}

		while (inner || CL[CL_INDEX] > 0) {
			/* do check table */
			if (!inner) {
				wildcard = false;
				state = CL[CL_INDEX++];
			}

			inner = false;

			local_idx = KEY_INDEX;

			while (CL[CL_INDEX] >= EcCL_EOT && !next) {
				if (KEY.length == KEY_INDEX) {
					value = 0;
				} else {
					value = KEY[KEY_INDEX];
				}

				next = false;
				switch (CL[CL_INDEX]) {

					case EcCL_EOT:
						if ((value == 0) || (state == EcCL_GTR)) {
							return EcCL_TRUE;
						}

						if (state == EcCL_LESS) {
							return EcCL_FALSE;
						}

						next = true;
						break;

					case EcCL_MATCHCHAR:
						return EcCL_TRUE;

					case EcCL_DIGIT:

						/* match any digit */
						wildcard = true;
						next = (!Character.isDigit((char)value));
						break;

					case EcCL_ALPHA:

						/* match any alpha */
						wildcard = true;
						next = (!Character.isLetter((char)value));
						break;

					case EcCL_CHAR:

						/* match any char */
						wildcard = true;

						if (value == 0) {
							return EcCL_FALSE;
						}

						break;

					case EcCL_MCHARS:
						/* match any number of characters
						 */
						wildcard = true;
						local = KEY;

						/* try the rest of the node at every remaining position */
						key_idx = KEY_INDEX;
						while (CLEval(local, key_idx, CL, CL_INDEX + 1, LINE_INDEX, state, true, true) != EcCL_TRUE) {
							if (key_idx == local.length) {
								next = true;
								break;
							}
							key_idx++;
						}

						if (next) {
							break;
						}

						return EcCL_TRUE;

					default:
						/* Compare CL value with KEY value
						 */
						i1 = value - CL[CL_INDEX];

						if (i1 < 0) {
							if (state == EcCL_LESS) {
								return EcCL_TRUE;
							}

							if (!wildcard) {
								return EcCL_FALSE;
							}

							next = true;
						}

						if (i1 > 0) {
							if (state == EcCL_GTR) {
								return EcCL_TRUE;
							}

							next = true;
						}

						break;
				}

				if (!next) {
					CL_INDEX++;
					KEY_INDEX++;
				}
			}

			if (!next) {
				i1 = CLEval(KEY, KEY_INDEX, CL, CL_INDEX, line_count, 0, true, false);	/* next check line? */

				if (i1 != EcCL_MAYBE) {
					return i1;
				}
			}

			next = false;

			/* returned MAYBE */
			if (SINGLE) {
				return EcCL_FALSE;
			}

			/* skip to next node */
			while (CL[CL_INDEX] > EcCL_EOT) {
				CL_INDEX++;
			}

			if (CL[CL_INDEX] == EcCL_EOT) {
				CL_INDEX++;
			} else {
				line_count++;
			}

			KEY_INDEX = local_idx;
		}

		return EcCL_MAYBE;
	}

	return EcCL_FALSE;	/* gone off 'end of tree', no match 		*/
}

  public DomainListEntry next() {
	DomainListEntry ret = null;

      if (this.index < this.resultsSize) {
          ret = (DomainListEntry)this.results.get(this.index++);
      }

      env.CCP.setValue(ret);

      return ret;

  }

  public boolean hasNext() {
    return index < resultsSize;
  }

  /**
   * Code queries are not ordered; always returns -1.
   */
  public int compareTo(Object o)
   {
   return(-1);
   }

  public int count () {
    return (this.resultsSize);
  }

  public DomainListEntry first () {
    return (DomainListEntry)(this.resultsSize > 0 ? this.results.get(0) : null);
  }

  /**
   * Delete all codes in this code query.
   */
  public int delete () throws DomainInvalidCodeException {
    DomainListEntry cur;

    if (this.resultsSize == 0) return(130);

    while ((cur = this.next()) != null) {
      cur.delete();
    }

    return 0;

  }

  /**
   * Handle FIELD_MODIFY_40.
   */
  public DomainListEntry modify40 (String ml, boolean move) {
    DomainListEntry key = null, cur;
    while ((cur = this.next()) != null) {
      key = cur.modify40(ml, move);
    }
    return key;
  }

  /**
   * Handle FIELD_MODIFY.
   */
  public void modify (String ml, boolean move) {
    modify40(ml, move);
  }

  public DomainListEntry modify40 (DomainString ml, boolean move) {
    return modify40(ml.getValue(), move);
  }

  public void modify (DomainString ml, boolean move) {
    modify40(ml, move);
  }

  public void resetClassAttributes (DomainComponent classID) {
    DomainListEntry cur;
    while ((cur = this.next()) != null) {
      cur.resetClassAttributes(classID);
    }
  }

  public void resetAttributes () {
    DomainListEntry cur;
    while ((cur = this.next()) != null) {
      cur.resetAttributes();
    }
  }

  public void removeAttribute (DomainComponent classID, int attrID) {
    DomainListEntry cur;
    while ((cur = this.next()) != null) {
      cur.removeAttribute(classID, attrID);
    }
  }

  public DomainList getList () {
    return (this.resultsSize > 0 ? ((DomainListEntry)this.results.get(0)).getList() : null);
  }

  public ArrayList getArrayList () {
    return this.results;
  }

  /**
   * Invokes a method for all codes defined by this query.
   */
  public boolean execute (DomainString leftover, String method, Object[] param) {
    DomainListEntry cur;
    boolean result = false;

    while ((cur = this.next()) != null) {
      result = cur.execute(leftover, method, param);
    }

    return result;

  }

}
