/*
 * Advertises services with properties and leases, finds them through several lookup backends,
 * refreshes, replaces and deletes them, and captures trace output. Before each test, freshState
 * points gns.standin.state at a file in that test's temporary folder, so each test starts with no
 * services. A ServiceName is built from service, instance and protocol, and ServiceLookup matches
 * on the "_service._protocol" form, optionally narrowed by instance or subdomain.
 */
package oracle.servicediscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.Inet4Address;
import java.net.InetAddress;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Advertising, finding, refreshing and deleting services, and tracing.
 */
public class ServiceDiscoveryTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void freshState()
  {
    System.setProperty("gns.standin.state", new File(folder.getRoot(), "gns.state").getPath());
  }

  /**
   * Advertises db instance on localhost over tcp with the given lease, and returns the name under
   * which it was advertised.
   */
  private static ServiceName advertise(String instance, int port, int lease)
    throws ServiceDiscoveryException
  {
    ServiceAdvertisement advertisement =
      new ServiceAdvertisement(new ServiceName("db", instance, "tcp"), "localhost", port);
    advertisement.setNameLease(lease);
    return advertisement.advertise();
  }

  @Test
  public void advertiseWithPropertiesThenFind() throws Exception
  {
    ServiceProperties properties = new ServiceProperties();
    properties.addProperty(new ServiceProperty("sid", "orcl"));
    // A property without a value is rendered as its bare name, "primary".
    properties.addProperty(new ServiceProperty("primary"));
    ServiceName name = new ServiceAdvertisement(new ServiceName("db", "one", "tcp"), "localhost", 1521,
                                                properties).advertise();
    assertEquals("one", name.getInstance());
    // getName gives only "_service._protocol"; the instance is kept apart.
    assertEquals("_db._tcp", name.getName());
    advertise("two", 1522, 0);
    ServiceName east = new ServiceName("db", "three", "tcp");
    // Setting a subdomain appends it to the name. A lookup with the same subdomain finds only the
    // service advertised there.
    east.setSubdomain("east.example.com");
    assertEquals("_db._tcp.east.example.com", new ServiceAdvertisement(east, "localhost", 1523).advertise().getName());
    ServiceName eastLookup = new ServiceName("_db._tcp");
    eastLookup.setSubdomain("east.example.com");
    assertEquals(1, new ServiceLookup(eastLookup).find().length);

    ServiceInstance[] found = new ServiceLookup(new ServiceName("_db._tcp"),
                                                new DNSServiceDiscovery("example.com")).find();
    assertEquals(2, found.length);
    // The order of the results is not relied on, so the instance is picked by its port.
    ServiceInstance one = found[0].getPort() == 1521 ? found[0] : found[1];
    assertEquals("localhost", one.getHostName());
    assertTrue(one.getAddressList().contains(InetAddress.getByName("localhost")));
    // Properties print as name="value" joined by commas. In the instance's toString they are
    // joined by spaces.
    assertEquals("sid=\"orcl\",primary", one.getProperties().toString());
    assertEquals("one", one.getServiceName().getInstance());
    assertTrue(one.toString(), one.toString().matches(
      "SERVICE: _db._tcp INSTANCE: one HOST: localhost .*PORT: 1521 .*ADDRESSES: .*PROPERTIES: sid=\"orcl\" primary"));

    ServiceLookup lookup = new ServiceLookup(new ServiceName("two._db._tcp"),
                                             new NameServerServiceDiscovery(InetAddress.getLoopbackAddress()));
    QueryAttributes attributes = new QueryAttributes();
    attributes.setAddressType(ServiceAddressTypes.IPV4);
    lookup.setAttributes(attributes);
    found = lookup.find();
    assertEquals(1, found.length);
    assertEquals(0, found[0].getProperties().size());
    assertFalse(found[0].getAddressList().isEmpty());
    for (InetAddress address : found[0].getAddressList())
      assertTrue(address.toString(), address instanceof Inet4Address);
  }

  @Test
  public void refreshRenewsTheLease() throws Exception
  {
    // Lease of 1: refreshed at about 600 ms, still found at about 1200 ms, then gone about 1700 ms
    // after the refresh.
    ServiceName name = advertise("one", 1521, 1);
    // A Service built from a ServiceRefresh reports the full name of the advertised service.
    assertEquals(name.getFullName(), new Service(new ServiceRefresh(name)).getName());
    Thread.sleep(600);
    new ServiceRefresh(name).refresh();
    Thread.sleep(600);
    assertEquals(1, new ServiceLookup(new ServiceName("_db._tcp")).find().length);
    Thread.sleep(1100);
    try
    {
      new ServiceLookup(new ServiceName("_db._tcp")).find();
      fail("found a service whose lease ran out");
    }
    catch (ServiceDiscoveryException e)
    {
      // expected
    }
    try
    {
      // Refreshing fails once the lease has run out.
      new ServiceRefresh(name).refresh();
      fail("refreshed a service whose lease ran out");
    }
    catch (ServiceDiscoveryException e)
    {
      // expected
    }
  }

  @Test
  public void deleteWithTheAdvertisedName() throws Exception
  {
    ServiceName name = advertise("one", 1521, 0);
    advertise("two", 1522, 0);
    // Deleting uses the exact name returned by advertise, and only that instance goes.
    new ServiceDelete(name).delete();
    ServiceInstance[] found = new ServiceLookup(new ServiceName("_db._tcp")).find();
    assertEquals(1, found.length);
    assertEquals("two", found[0].getServiceName().getInstance());

    ServiceDelete delete = new ServiceDelete(name);
    // A new ServiceDelete has force delete on, so deleting an instance that is already gone
    // succeeds. After unsetForceDelete it throws.
    assertTrue(delete.isForceDeleteSet());
    delete.delete();
    delete.unsetForceDelete();
    try
    {
      delete.delete();
      fail("deleted a service that is not there");
    }
    catch (ServiceDiscoveryException e)
    {
      // expected
    }
  }

  @Test
  public void advertiseErrors() throws Exception
  {
    ServiceProperties properties = new ServiceProperties();
    properties.addProperty(new ServiceProperty("sid", "orcl"));
    ServiceAdvertisement advertisement =
      new ServiceAdvertisement(new ServiceName("db", "one", "tcp"), "localhost", 1521, properties);
    advertisement.advertise();
    try
    {
      // Advertising the same instance again fails until setReplace is called.
      advertisement.advertise();
      fail("advertised a service twice");
    }
    catch (ServiceDiscoveryException e)
    {
      // expected
    }
    advertisement.setPort(1531);
    // An integer property value is rendered in quotes: port="1531".
    advertisement.addProperty(new ServiceProperty("port", 1531));
    advertisement.setReplace();
    advertisement.advertise();
    ServiceInstance replaced = new ServiceLookup(new ServiceName("one._db._tcp")).find()[0];
    assertEquals(1531, replaced.getPort());
    assertEquals("sid=\"orcl\",port=\"1531\"", replaced.getProperties().toString());
    // Changes made through getProperties take effect on the next advertise, both replacing and
    // removing an entry.
    advertisement.getProperties().set(0, new ServiceProperty("sid", "prod"));
    advertisement.advertise();
    replaced = new ServiceLookup(new ServiceName("one._db._tcp")).find()[0];
    assertEquals("sid=\"prod\",port=\"1531\"", replaced.getProperties().toString());
    advertisement.getProperties().remove(0);
    advertisement.advertise();
    replaced = new ServiceLookup(new ServiceName("one._db._tcp")).find()[0];
    assertEquals("port=\"1531\"", replaced.getProperties().toString());
    try
    {
      // A null host name is rejected when the advertisement is constructed, before advertise is
      // called.
      new ServiceAdvertisement(new ServiceName("db", "one", "tcp"), null, 1521);
      fail("advertised without a host name");
    }
    catch (NullArgumentException e)
    {
      // expected
    }
  }

  @Test
  public void tracing() throws Exception
  {
    // The original System.err and the trace level are restored in the finally block, so the later
    // assertions and other tests see normal output.
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    System.setErr(new PrintStream(captured, true));
    try
    {
      Trace.setLevel(TraceLevels.NORMAL);
      Trace.trace(TraceLevels.NORMAL, "found %d", (Object) 2);
      // With the level at NORMAL, a VERBOSE message is not written.
      Trace.trace(TraceLevels.VERBOSE, "hidden %d", (Object) 3);
    }
    finally
    {
      System.setErr(err);
      Trace.setLevel(TraceLevels.ERRORS_ONLY);
    }
    String text = captured.toString();
    // Each trace line names the calling class and method, here ServiceDiscoveryTest.tracing.
    assertTrue(text, text.contains(ServiceDiscoveryTest.class.getName() + ".tracing"));
    assertTrue(text, text.contains("found 2"));
    assertFalse(text, text.contains("hidden"));
  }
}
