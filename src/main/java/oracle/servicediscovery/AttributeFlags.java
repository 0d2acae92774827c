package oracle.servicediscovery;

/**
 * Defines the set of flags that set the attributes for the various
 * service discovery operations.
 */
enum AttributeFlags
{
  IPV4_ADDRESSES_WANTED(NativeMethods.queryFlagsIPv4AddressesWanted(),
			      "IPv4 addresses wanted"),
  IPV6_ADDRESSES_WANTED(NativeMethods.queryFlagsIPv6AddressesWanted(),
			      "IPv6 addresses wanted"),
  FORCE_OPERATION(NativeMethods.queryFlagsForceReplace(), "Force replace"),
  STRIP_DOMAIN(NativeMethods.queryFlagsStripDomain(), "Strip domain");
  
  //
  // INSTANCE VARIABLES
  //
  
  private int    m_value;
  private String m_string;

  
  //
  // CONSTRUCTORS
  //
  
  private AttributeFlags(final int value, String string)
  {
    m_value = value;
    m_string = string;
  }

  
  //
  // INSTANCE METHODS
  //
  
  protected int getValue()      { return m_value; }
  
  protected boolean isSet(final int mask)
  {
    return ((mask & m_value) == m_value);
  }

  @Override
  public String toString()
  {
    return m_string;
  }
}
