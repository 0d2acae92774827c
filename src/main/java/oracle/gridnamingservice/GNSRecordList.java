package oracle.gridnamingservice;

import java.util.ArrayList;

/** Container for the advertised records. */
public class GNSRecordList extends ArrayList<AdvertiseRecord>
{
   public static final long serialVersionUID = 1L;

/** Constructs an empty list with the specified initial capacity.
 * @param   initialCapacity  The initial capacity of the list.
 * @exception IllegalArgumentException If the specified initial capacity
 *         is negative
 */
   public GNSRecordList(int initialCapacity)
   {
      super(initialCapacity);
   }

   public void addRecord(AdvertiseRecord record)
   {
     super.add(record);
   }

}
