/*
 * Runs one demo pass against the grid naming and service discovery libraries. It initializes and
 * configures a subdomain, starts the naming service and prints its status. It then advertises a
 * host address record and resolves it, and finally advertises, looks up and deletes a service
 * instance.
 */
import oracle.gridnamingservice.GNSARecord;
import oracle.gridnamingservice.GridNamingService;
import oracle.gridnamingservice.QueryTypes;
import oracle.gridnamingservice.SubdomainAlreadyExistsException;
import oracle.servicediscovery.ServiceAdvertisement;
import oracle.servicediscovery.ServiceDelete;
import oracle.servicediscovery.ServiceInstance;
import oracle.servicediscovery.ServiceLookup;
import oracle.servicediscovery.ServiceName;

/** Configures and starts GNS, advertises and resolves a record, then advertises, finds and deletes a service. */
public class Example
{
   public static void main(String[] args) throws Throwable
   {
      GridNamingService.initialize(0);
      // If the subdomain is already configured, SubdomainAlreadyExistsException is caught, so the
      // demo carries on with the existing configuration.
      try
      {
         GridNamingService.add("cluster1.example.com", ":127.0.0.1:5353", null);
      }
      catch (SubdomainAlreadyExistsException e)
      {
         System.out.println("already configured: " + e.getMessage());
      }
      GridNamingService.start(0, null);
      System.out.println("GNS: " + GridNamingService.query(new QueryTypes[] {QueryTypes.STATUS,
                         QueryTypes.SUBDOMAIN}).getSubdomain() + " is running");

      new GNSARecord("host1", "192.0.2.10", 60).advertise();
      System.out.println("host1 resolves to " + GridNamingService.resolve("host1.cluster1.example.com"));

      ServiceAdvertisement advertisement =
         new ServiceAdvertisement(new ServiceName("db", "example", "tcp"), "localhost", 1521);
      advertisement.setReplace();
      // The name returned here is kept because the printouts and the later delete use its instance
      // part.
      ServiceName name = advertisement.advertise();
      System.out.println("advertised " + name.getInstance() + "." + name.getName());
      for (ServiceInstance instance : new ServiceLookup(new ServiceName("_db._tcp")).find())
         System.out.println("found " + instance);
      // The delete uses the name returned by advertise, so it targets the instance this run
      // created.
      new ServiceDelete(name).delete();
      System.out.println("deleted " + name.getInstance() + "." + name.getName());
   }
}
