package oracle.gridnamingservice;

/** Represents a TXT record with all the fields that GNS understands. */

public class GNSTXTRecord extends AdvertiseRecord
{
   /** Creates a TXT record with the given information */
   public GNSTXTRecord(String name, String value, int timeToLive)
   {
      this(name, value, timeToLive, 0);
   }

   public GNSTXTRecord(String name, String value, int timeToLive, int nameTTL)
   {
      super(RecordTypes.TXT, name, timeToLive);
      super.setValue(value);
      super.setLeaseTime(nameTTL);
   }

   public GNSTXTRecord(String name)
   {
      this(name, null, 0, 0);
   }
}
