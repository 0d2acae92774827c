package oracle.gridnamingservice;

/** Represents a SRV record with all the fields that GNS understands. */

public class GNSSRVRecord extends AdvertiseRecord
{
   /* Constructor to use if you don't need an instance. */
   public GNSSRVRecord(String service, String target, String protocol,
	 	       String name, int port, int timeToLive, int weight, int priority)
   {
      this(service, target, protocol, name, port, timeToLive, weight, priority, null);
   }

   public GNSSRVRecord(String service, String target, String protocol,
	 	       String name, int port, int timeToLive, int weight, int priority, String instance)
   {
      super(RecordTypes.SRV, name, timeToLive);
      super.setService(service);
      super.setTarget(target);
      super.setProtocol(protocol);
      super.setPort(port);
      super.setWeight(weight);
      super.setPriority(priority);
      super.setInstance(instance);
   }
}
