/*
 * Picks DNS as the discovery method and can carry a search path, which getSearchPath returns in
 * place of the base class's null.
 */
package oracle.servicediscovery;

/**
 * Service discovery via DNS.
 */
public class DNSServiceDiscovery
  extends Discovery
{
  //
  // CLASS VARIABLES
  //
  
  private static final Methods s_discoveryMethod = Methods.DNS;
  
  
  //
  // INSTANCE VARIABLES
  //
  
  private String m_searchPath = null;
  
  
  //
  // CONSTRUCTORS
  //
  
  public DNSServiceDiscovery()
  {
    super(s_discoveryMethod);
  }


  public DNSServiceDiscovery(String searchPath) throws ServiceDiscoveryException
  {
    super(s_discoveryMethod);
    // The no-argument constructor leaves the path null, so getSearchPath then behaves like the
    // base class.
    m_searchPath = Utilities.checkArgument("search path", searchPath);
  }
  

  //
  // INSTANCE METHODS
  //
  
  @Override
  protected String getSearchPath() { return m_searchPath; }
}
