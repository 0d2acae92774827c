package oracle.servicediscovery;

/**
 * The valid address types for querying services.
 */
public enum ServiceAddressTypes
{
  NONE   (0),
  IPV4   (AttributeFlags.IPV4_ADDRESSES_WANTED.getValue()),
  IPV6   (AttributeFlags.IPV6_ADDRESSES_WANTED.getValue()),
  ALL    (IPV4.m_value | IPV6.m_value);
  
  //
  // INSTANCE VARIABLES
  //
  
  private int m_value;
  
  
  //
  // CONSTRUCTORS
  //
  
  private ServiceAddressTypes(int value)
  {
    m_value = value;
  }

  
  //
  // INSTANCE METHODS
  //

  protected int getFlags() { return m_value; }
}
