/*
 * Holds the state of one node, whose ordering, equality and hash all rest on the single int qname,
 * so two nodes with the same qname match in hash sets and sort together whatever their other
 * fields hold.
 */
package com.ralmemex.domain.le;

import com.ralmemex.domain.dkb.DKBFrame;
import com.ralmemex.domain.td.TDHandle;

import java.util.Comparator;

public class LENode implements Comparator { // node ordered and compared by qname
   String sname;
   byte buffer[];
   TDHandle handle;
   LENode child;
   DKBFrame frame;
   long fp;
   long index;
   int length, qname, objlength, wrotelen, wstatus;
   boolean redo;
   int type;
   boolean external;
   int usecount;
   int flags;
   int first, last;
   String file;
   LENode anode;
   LENode tblarray[], pagearray[];
   int tables, pages;

   public LENode() { };

   public LENode(int s) {
      qname = s;
   }

   public int compare (Object object1, Object object2) {
      // Nulls sort after every node: compare(null, n) gives 1 and compare(n, null) gives -1.
      if (object1 == null) return 1;
      if (object2 == null) return -1;
      if (object1 instanceof LENode && object2 instanceof LENode) {
         LENode e1 = (LENode)object1;
         LENode e2 = (LENode)object2;
         if (e1.qname < e2.qname) return -1;
         if (e1.qname > e2.qname) return 1;
         return 0;
      }
      // Any pair that is not two LENode objects is reported equal.
      return 0;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj instanceof LENode) {
         LENode ll = (LENode) obj;
         if (ll.qname == qname) {
           return true;
        }
      }
      return false;
   }

   @Override
   public int hashCode() {
      return qname;
   }
}
