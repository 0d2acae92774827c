/*
 * Base for the discovery methods. Each instance holds one Methods constant, and that constant's
 * native flag value is fetched when the enum is first initialized. Subclasses override
 * getNameServerAddress and getSearchPath, which both return null here.
 */
package oracle.servicediscovery;

/**
 * Base class of the service discovery methods.
 */
class Discovery
{
  //
  // INNER CLASSES
  //
  
  protected enum Methods
  {
    /**
     * Each value comes from a NativeMethods call made once, while the enum class initializes, so
     * the native layer must be loadable by then.
     */
    GNS         ("GNS", NativeMethods.queryFlagsUseGNS()),
    DNS         ("DNS", NativeMethods.queryFlagsUseDNS()),
    NAME_SERVER ("Direct", NativeMethods.queryFlagsUseNameServer()),
    TEST        ("Test", NativeMethods.queryFlagsLocalTest());
    
    private String m_name;
    private int    m_value;
    
    Methods(String name, int value)
    {
      m_name = name;
      m_value = value;
    }
    
    protected String getName()
    {
      return m_name;
    }
    
    protected int getValue()
    {
      return m_value;
    }
  }

  
  //
  // INSTANCE VARIABLES
  //
  
  private Methods m_method;


  //
  // CONSTRUCTORS
  //
  
  protected Discovery(Methods method)
  {
    m_method = method;
  }
  

  //
  // INSTANCE METHODS
  //
  
  protected Methods getMethod()             { return m_method; }
  /**
   * ServiceAdvertisement.advertise and ServiceDelete.delete pass this value straight to native
   * code, so null reaches it unless a subclass overrides this method.
   */
  protected String getNameServerAddress()   { return null; }
  protected String getSearchPath()          { return null; }
}
