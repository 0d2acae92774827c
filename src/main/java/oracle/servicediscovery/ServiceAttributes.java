/*
 * Holds an operation's flag bitmask and timeout. Flags are added with a bitwise OR and removed
 * with an AND-NOT. toString caches its text, and any flag change clears that cache so the next
 * call rebuilds it.
 */
package oracle.servicediscovery;

/**
 * A service discovery operation's attributes.
 */
public class ServiceAttributes
{
  //
  // CLASS VARIABLES
  //

  private static final AttributeFlags s_forceFlag =
    AttributeFlags.FORCE_OPERATION;

  
  //
  // INSTANCE VARIABLES
  //
  
  private int        m_flags     = 0;
  /**
   * Stored as given, with no range check.
   */
  private int        m_timeout   = 0;
  private Operations m_operation = null;
  /**
   * Cached toString text. It is null whenever the flags have changed since the last rendering.
   */
  private String     m_string    = null;
    
  //
  // CONSTRUCTORS
  //
  
  protected ServiceAttributes() { }
  protected ServiceAttributes(final AttributeFlags flag) { set(flag); }
  
  
  /**
   * A copy constructor.
   */
  protected ServiceAttributes(final ServiceAttributes source)
  {
    // m_string is not copied, so a copy rebuilds its text the first time toString is called on it.
    m_flags     = source.m_flags;
    m_timeout   = source.m_timeout;
    m_operation = source.m_operation;
  }

  
  //
  // INSTANCE METHODS
  //
  
  protected void set(final AttributeFlags flag)
  {
    set(flag.getValue());
  }

  
  /**
   * Merges the other object's flags into this one; flags already set here stay set.
   */
  protected void set(final ServiceAttributes serviceAttributes)
  {
    set(serviceAttributes.m_flags);
  }

  
  protected void set(final int flag)
  {
    // Example: flags 0x1 after set(0x4) become 0x5. The cache is cleared because the text no
    // longer matches.
    m_flags |= flag;
    m_string = null;
  }

  
  protected void unset(final AttributeFlags flag)
  {
    unset(flag.getValue());
  }

  
  protected void unset(final int flag)
  {
    // Example: flags 0x5 after unset(0x4) become 0x1. Bits not set in flag are left alone.
    m_flags &= ~flag;
    m_string = null;
  }


  protected Operations getOperation() { return m_operation; }
  

  protected boolean isSet(final AttributeFlags flag)
  {
    // True if any bit of the flag's value is set, not necessarily all of them.
    return ((m_flags & flag.getValue()) != 0);
  }
  
  protected void setTimeOut(final int timeout)
  {
    // Changing the timeout does not clear m_string, since the timeout is not part of the text.
    m_timeout = timeout;
  }
  
  
  protected void setForce()
  {
    set(AttributeFlags.FORCE_OPERATION);
  }
  
  
  protected void unsetForce()
  {
    unset(AttributeFlags.FORCE_OPERATION);
  }


  protected int getFlags() { return m_flags; }
  protected int getTimeOut() { return m_timeout; }
  protected boolean isForceSet() { return isSet(AttributeFlags.FORCE_OPERATION); }
  
  
  /**
   * Uses the copy constructor rather than Object.clone, so the result shares no cache with this
   * object.
   */
  @Override
  protected ServiceAttributes clone()
  {
    return new ServiceAttributes(this);
  }


  @Override
  public String toString()
  {
    // Zero flags return "NONE" directly and are never cached.
    if (m_flags == 0)
      return "NONE";
    if (m_string != null)
      return m_string;
    
    StringBuffer string = new StringBuffer(128);

    // Flags are listed in AttributeFlags declaration order, quoted and comma-separated, followed
    // by the raw mask in hex, for example "A", "B" (0x5).
    for (AttributeFlags attributeFlag : AttributeFlags.values())
      if (attributeFlag.isSet(m_flags))
      {
	if (string.length() > 0)
	  string.append(", ");
	string.append("\"").append(attributeFlag).append("\"");
      }
    string.append(String.format(" (0x%x)", m_flags));
    m_string = string.toString();
    return m_string;
  }
}
