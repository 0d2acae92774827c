package oracle.servicediscovery;

import java.net.InetAddress;

/**
 * Service discovery via direct access to a name server.
 */
public class NameServerServiceDiscovery
  extends Discovery
{
  //
  // INSTANCE VARIABLES
  //
  
  private InetAddress m_nameServerAddress = null;
  
  
  //
  // CONSTRUCTORS
  //
  
   public NameServerServiceDiscovery(InetAddress nameServerAddress)
     throws ServiceDiscoveryException
  {
    super(Discovery.Methods.NAME_SERVER);
    m_nameServerAddress = nameServerAddress;
  }


  //
  // INSTANCE METHODS
  //
  
  @Override
  protected String getNameServerAddress()
  {
    // getHostAddress yields the literal IP text, so the native layer receives an address and has
    // no name to resolve.
    return m_nameServerAddress.getHostAddress();
  }
}
