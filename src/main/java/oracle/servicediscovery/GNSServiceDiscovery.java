package oracle.servicediscovery;

/**
 * Service discovery via GNS.
 */
public class GNSServiceDiscovery
  extends Discovery
{
  public GNSServiceDiscovery()
  {
    super(Discovery.Methods.GNS);
  }
}
