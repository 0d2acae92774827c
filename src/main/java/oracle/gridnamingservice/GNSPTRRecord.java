package oracle.gridnamingservice;

/** Represents a PTR record with all the fields that GNS understands. */

public class GNSPTRRecord extends AdvertiseRecord
{
   /** Creates a PTR record with the given information */
   public GNSPTRRecord(String name, String value, int timeToLive)
   {
      this(name, value, timeToLive, 0);
   }

   public GNSPTRRecord(String name, String value, int timeToLive, int nameTTL)
   {
      super(RecordTypes.PTR, name, value, timeToLive);
      super.setLeaseTime(nameTTL);
   }
}
