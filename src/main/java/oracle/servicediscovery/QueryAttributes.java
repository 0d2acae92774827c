/*
 * Holds query attributes that keep exactly one address-type selection in the inherited flag set,
 * plus an optional strip-domain flag. A new instance starts with both IPv4 and IPv6 addresses
 * wanted.
 */
package oracle.servicediscovery;

/**
 * The attributes for querying service instances.
 */
public class QueryAttributes
  extends ServiceAttributes
{
  //
  // CLASS VARIABLES
  //
  
  private static final AttributeFlags s_stripDomainFlag = AttributeFlags.STRIP_DOMAIN;

  
  //
  // INSTANCE VARIABLES
  //
  
  private ServiceAddressTypes m_addressType = ServiceAddressTypes.NONE;
  

  //
  // CONSTRUCTORS
  //
  
  public QueryAttributes()
  {
    setAddressType(ServiceAddressTypes.ALL);
  }

  
  //
  // INSTANCE METHODS
  //
  
  public void setAddressType(final ServiceAddressTypes addressType)
  {
    // The previous type's bits are cleared before the new ones are set, so switching from ALL to
    // IPV4 leaves only the IPv4 bit. NONE is skipped because it has no bits to clear.
    if (ServiceAddressTypes.NONE != m_addressType)
      super.unset(m_addressType.getFlags());
    m_addressType = addressType;
    // Choosing NONE sets no bits at all, so the query then asks for neither address family.
    super.set(m_addressType.getFlags());
  }

  @Override
  public void setTimeOut(final int timeout) { super.setTimeOut(timeout); }
  
  public void setStripDomain() { super.set(s_stripDomainFlag); }
  public void unsetStripDomain() { super.unset(s_stripDomainFlag); }
  public boolean isStripDomainSet() { return isSet(s_stripDomainFlag); }
}
