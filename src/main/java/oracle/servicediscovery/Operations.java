/*
 * Lists the discovery operations. Each constant records its name, its Discovery, whether it can be
 * retried, whether a host name is required, and its default attributes. ADVERTISE, FIND, REFRESH
 * and DELETE share a single GNSServiceDiscovery. INSTANCE has no discovery at all.
 */
package oracle.servicediscovery;

/**
 * Defines the set of operations supported by Service Discovery.
 */
public enum Operations
{
  /**
   * Constants built without an attributes argument get an empty ServiceAttributes through the
   * four-argument constructor.
   */
  ADVERTISE("advertise", s_getGNSServiceDiscovery(), true, true),
  /**
   * FIND defaults to STRIP_DOMAIN.
   */
  FIND("find", s_getGNSServiceDiscovery(), false, false,
       new ServiceAttributes(AttributeFlags.STRIP_DOMAIN)),
  REFRESH("refresh", s_getGNSServiceDiscovery(), true, true),
  /**
   * DELETE defaults to FORCE_OPERATION.
   */
  DELETE("delete", s_getGNSServiceDiscovery(), true, false,
	 new ServiceAttributes(AttributeFlags.FORCE_OPERATION)),
  /**
   * getDiscovery returns null for INSTANCE.
   */
  INSTANCE("instance", null, true, false);

  //
  // INSTANCE VARIABLES
  //
  
  private static GNSServiceDiscovery s_gnsServiceDiscovery = null;
  
  private String m_name;
  private Discovery m_discovery;
  private boolean m_retriable = false;
  private boolean m_hostNameIsMandatory;
  private ServiceAttributes m_attributes = null;
  
  

  //
  // CONSTRUCTORS
  //
  
  private Operations(final String name, final Discovery discovery,
		     final boolean retriable, final boolean hostNameIsMandatory)
  {
    this(name, discovery, retriable, hostNameIsMandatory,
	 new ServiceAttributes());
  }
  
    
  private Operations(final String name,
		     final Discovery discovery,
		     final boolean retriable,
		     final boolean hostNameIsMandatory,
		     final ServiceAttributes attributes)
  {
    m_name = name;
    m_discovery = discovery;
    m_retriable = retriable;
    m_hostNameIsMandatory = hostNameIsMandatory;
    m_attributes = attributes;
  }

  
  //
  // ACCESSOR METHODS
  //
  
  protected String getName() { return m_name; }
  protected boolean isRetriable() { return m_retriable; }
  protected boolean isHostNameMandatory() { return m_hostNameIsMandatory; }
  /**
   * Returns the constant's own object rather than a copy, so any change to it alters this
   * operation's defaults for every later user.
   */
  protected ServiceAttributes getAttributes() { return m_attributes; }
  protected Discovery getDiscovery() { return m_discovery; }
  

  //
  // PRIVATE CLASS METHODS
  //
  
  private static GNSServiceDiscovery s_getGNSServiceDiscovery()
  {
    // This runs while the constants are being built. The first call creates the instance, and the
    // three calls after it reuse that same instance.
    if (s_gnsServiceDiscovery == null) s_gnsServiceDiscovery = new GNSServiceDiscovery();
    return s_gnsServiceDiscovery;
  }
}
