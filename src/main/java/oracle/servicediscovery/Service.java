/*
 * Holds everything one service discovery operation needs: its name, host, port, properties, TTL,
 * lease, retry policy, attribute flags and discovery method. The shorter constructors all delegate
 * to the full constructor. That constructor records the operation first and merges in the
 * operation's default attributes. It then checks the name and discovery, and checks the host for
 * every operation except REFRESH. getFlags joins the discovery method's value with the attribute
 * bits, and getName picks the short name only for ADVERTISE.
 */
package oracle.servicediscovery;

/**
 * The base service class.
 */
public class Service
{
  //
  // INSTANCE VARIABLES
  //
  
  private Discovery m_discovery = null;
  /**
   * This set must exist before setOperation runs, because the operation's default attributes are
   * merged into it.
   */
  private ServiceAttributes m_attributes = new ServiceAttributes();
  private ServiceProperties m_properties = null;
  private ServiceName m_serviceName;
  private String m_hostName;
  private int m_port;
  /**
   * Both values stay zero unless set through the checked setters below.
   */
  protected int m_clientTTL = 0;
  protected int m_lease = 0;
  private Operations m_operation = null;
  private ServiceOperationRetry m_retry = null;
  

  //
  // CONSTRUCTORS
  //
  
  protected Service(final Operations operation, ServiceName serviceName) 
    throws ServiceDiscoveryException
  {
    // The discovery comes from the operation's own default.
    this(operation, serviceName, operation.getDiscovery());
  }
  

  protected Service(final Operations operation,
		    ServiceName serviceName, Discovery discovery)
    throws ServiceDiscoveryException
  {
    // A null host is passed on here, and whether setHostName accepts it depends on the operation's
    // isHostNameMandatory.
    this(operation, serviceName, null, 0, discovery, null);
  }
  

  protected Service(final Operations operation,
		    final ServiceName serviceName,
		    final String hostName,
		    int port,
		    final Discovery discovery,
		    final ServiceProperties properties)
    throws ServiceDiscoveryException
  {
    // This must run first, because setServiceDiscovery and setHostName both read m_operation.
    setOperation(operation);
    setServiceName(serviceName);
    setServiceDiscovery(discovery);
    // REFRESH skips the host check and leaves m_hostName null.
    switch (operation)
    {
    case REFRESH:
      break;
    default:
      setHostName(hostName);
      break;
    }
    // Port and properties are stored without any check.
    m_port = port;
    m_properties = properties;
  }
  

  /**
   * A copy constructor.
   */
  protected Service(final Service source)
    throws ServiceDiscoveryException
  {
    // The operation defaults merged here are then replaced at the next attributes assignment by a
    // copy of the source's attributes.
    setOperation(source.m_operation);
    m_serviceName = new ServiceName(source.m_serviceName);
    m_hostName = Utilities.copyString(source.m_hostName);
    m_port = source.m_port;
    // The discovery is shared with the source, while the name, properties, attributes and retry
    // get their own copies.
    m_discovery = source.m_discovery;
    if (source.m_properties != null)
      m_properties = new ServiceProperties(source.m_properties);
    m_clientTTL = source.m_clientTTL;
    m_lease = source.m_lease;
    m_attributes = new ServiceAttributes(source.m_attributes);
    if (source.m_retry != null)
      m_retry = new ServiceOperationRetry(source.m_retry);
  }

  
  //
  // INSTANCE METHODS
  //
  
  private void setOperation(final Operations operation)
  {
    m_operation = operation;
    ServiceAttributes operationAttributes = m_operation.getAttributes();
    // Some operations have no default attributes, and then nothing is merged.
    if (operationAttributes != null)
      m_attributes.set(operationAttributes);
  }
  
  
  private void setServiceDiscovery(final Discovery discovery)
    throws ServiceDiscoveryException
  {
    // INSTANCE operations may have no discovery; getDiscovery then falls back to the operation's
    // own.
    if (m_operation != Operations.INSTANCE)
      Utilities.checkArgument("service discovery", discovery);
    m_discovery = discovery;
  }
  

  private void setServiceName(final ServiceName serviceName)
    throws ServiceDiscoveryException
  {
    m_serviceName = Utilities.checkArgument("service name", serviceName);
  }

  
  protected void setHostName(final String hostName)
    throws ServiceDiscoveryException
  {
    m_hostName = Utilities.checkArgument("host name", hostName, m_operation.isHostNameMandatory());
  }

  
  protected void setPort(final int port)
  {
    m_port = port;
  }

  
  public void setAttributes(final ServiceAttributes attributes)
    throws ServiceDiscoveryException
  {
    Utilities.checkArgument("attributes", attributes);
    // This replaces the set rather than merging into it, so operation defaults are lost unless the
    // new set already holds them.
    m_attributes = attributes;
  }
  
  
  public void setClientTTL(final int clientTTL)
    throws ServiceDiscoveryException
  {
    m_clientTTL = Utilities.checkArgument("client TTL", clientTTL);
  }
  
  
  /**
   * Set the desired service name lease.
   * @param lease The desired lease value, in seconds.
   * @throws ServiceDiscoveryException If the lease value is invalid.
   */
  public void setNameLease(final int lease) throws ServiceDiscoveryException
  {
    m_lease = Utilities.checkArgument("lease", lease);
  }
  

  public void setRetry(final ServiceOperationRetry retry)
    throws ServiceDiscoveryException
  {
    // A null retry is always accepted and clears the policy. A non-null policy on a non-retriable
    // operation throws.
    if ((retry != null) && !m_operation.isRetriable())
      throw new NotRetriableException(m_operation);
    m_retry = retry;
  }

  
  protected void addProperty(final ServiceProperty property)
    throws ServiceDiscoveryException
  {
    // The property list is created only when the first property is added.
    if (m_properties == null)
      m_properties = new ServiceProperties();
    m_properties.addProperty(property);
  }
  
  
  protected void setProperties(ServiceProperties properties)
  {
    m_properties = properties;
  }

  
  protected void setDiscovery(Discovery discovery)
    throws ServiceDiscoveryException
  {
    Utilities.checkArgument("discovery", discovery);
    m_discovery = discovery;
  }
  
  
  protected String getName()
  {
    // ADVERTISE uses the name alone; every other operation uses the full name.
    return (m_operation == Operations.ADVERTISE ? m_serviceName.getName() :
	    m_serviceName.getFullName());
  }
  
  
  protected ServiceProperties getProperties()
  {
    return m_properties;
  }
  
  
  protected int getFlags()
  {
    // The method bits and the attribute bits are ORed together; if the method gives 1 and the
    // attributes give 6, the result is 7.
    int flags = getDiscovery().getMethod().getValue();
    flags |= m_attributes.getFlags();
    return flags;
  }
  
  
  protected ServiceName getServiceName()
  {
    return m_serviceName;
  }


  protected String getHostName()
  {
    return m_hostName;
  }


  protected int getPort()
  {
    return m_port;
  }

  protected String getHostPort()
  {
    // For example, host "node1" and port 1521 give "node1:1521".
    return new StringBuilder(m_hostName).append(":").append(m_port).toString();
  }
  
  
  protected int getClientTTL()
  {
    return m_clientTTL;
  }
  
  
  protected int getLease()
  {
    return m_lease;
  }
  
    
  protected ServiceOperationRetry getRetry()
  {
    return m_retry;
  }


  protected ServiceAttributes getAttributes()
  {
    return m_attributes;
  }


  protected Discovery getDiscovery()
  {
    // When no discovery was set, the operation's default is used.
    return (m_discovery == null ? m_operation.getDiscovery() : m_discovery);
  }

  @Override
  public String toString()
  {
    StringBuilder stringBuilder = new StringBuilder(128);
    
    // The instance part is added only when present, giving for example: Instance: "a" Service:
    // "b".
    String instance = m_serviceName.getInstance();
    if (instance != null)
      stringBuilder.append("Instance: \"").append(instance).append("\" ");
    stringBuilder.append("Service: \"").append(m_serviceName.getName()).append('\"');

    return stringBuilder.toString();
  }
}
