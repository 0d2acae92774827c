/*
 * Builds a service advertisement for the ADVERTISE operation and publishes it through
 * NativeMethods.advertise. Properties are serialized into a buffer. Name, TTL, lease, host/port,
 * retry and flags come from the Service base, and the name-server address comes from the Discovery
 * object. The native call returns the name under which the service was advertised.
 */
package oracle.servicediscovery;

import java.nio.ByteBuffer;

/**
 * The service advertisement object.
 */
public class ServiceAdvertisement 
  extends Service
{
  //
  // CONSTRUCTORS
  //
  
  public ServiceAdvertisement(final ServiceName serviceName,
			      String hostName,
			      int port)
    throws ServiceDiscoveryException
  {
    // Passing null means no properties; advertise then sends a null buffer and a count of zero.
    this(serviceName, hostName, port, null);
  }

  
  public ServiceAdvertisement(final ServiceName serviceName, final String hostName,
			      final int port,
			      final ServiceProperties properties)
    throws ServiceDiscoveryException
  {
    // Each advertisement made this way gets its own new GNSServiceDiscovery rather than the
    // instance shared by the Operations constants.
    this(serviceName, hostName, port, new GNSServiceDiscovery(),
	 properties);
  }
  
  
  public ServiceAdvertisement(final ServiceName serviceName, final String hostName,
			      final int port, Discovery discovery,
			      final ServiceProperties properties)
    throws ServiceDiscoveryException
  {
    // Every constructor ends here with the ADVERTISE operation, so the operation's rules apply to
    // all advertisements.
    super(Operations.ADVERTISE, serviceName, hostName, port,
	  discovery, properties);
  }
  
  /**
   * Copy constructor; what gets copied is decided by the Service base.
   */
  public ServiceAdvertisement(final ServiceAdvertisement source)
    throws ServiceDiscoveryException
  {
    super(source);
  }
  
  
  //
  // INSTANCE METHODS
  //
  
  /**
   * Advertise a service.
   * @return The service name.
   * @throws ServiceDiscoveryException If an error occurs.
   */
  public ServiceName advertise() 
    throws ServiceDiscoveryException
  {
    // The properties are read through the overridable getter, so a subclass override changes what
    // gets sent.
    ServiceProperties properties = getProperties();
    ByteBuffer propertiesBuffer = null;
    int numProperties = 0;
    if (properties != null)
    {
      // The buffer and the count must describe the same properties, so both come from the same
      // object.
      propertiesBuffer = properties.toByteBuffer();
      numProperties = properties.size();
    }
    ServiceName serviceName = super.getServiceName();
    // The native layer may adjust the name, for example by choosing the instance, so the returned
    // string is used rather than the input name.
    final String advertisedName = NativeMethods.advertise(NativeMethods.getContext(),
							  serviceName.getName(),
							  serviceName.getInstance(),
							  super.getClientTTL(),
							  super.getLease(),
							  super.getHostPort(),
							  propertiesBuffer,
							  numProperties,
							  super.getRetry(),
							  super.getDiscovery().getNameServerAddress(),
							  super.getFlags());

    // The returned ServiceName wraps the name the native layer reports and may differ from
    // getServiceName().
    return new ServiceName(advertisedName);
  }
  
  
  /**
   * Set the service properties.
   * 
   * @param properties The properties.
   */
  @Override
  public void setProperties(final ServiceProperties properties)
  {
    // These overrides only delegate to Service, making the methods public on this class.
    super.setProperties(properties);
  }


  /**
   * Get the service's properties.
   * @return The properties.
   */
  @Override
  public ServiceProperties getProperties()
  {
    return super.getProperties();
  }

  
  /**
   * Add a service property.
   * @param property The property to add.
   * @throws ServiceDiscoveryException If the property is invalid, it can't be added.
   */
  @Override
  public void addProperty(final ServiceProperty property)
    throws ServiceDiscoveryException
  {
    super.addProperty(property);
  }

  
  /**
   * Get the service's ServiceName.
   * @return The service name.
   */
  @Override
  public ServiceName getServiceName()
  {
    return super.getServiceName();
  }


  @Override
  public int getPort()
  {
    return super.getPort();
  }

  @Override
  public void setHostName(final String hostName)
    throws ServiceDiscoveryException
  {
    super.setHostName(hostName);
  }

  
  @Override
  public void setPort(final int port)
  {
    super.setPort(port);
  }

  
  public void setReplace()
  {
    // Sets FORCE_OPERATION on this service's attributes so the advertisement replaces an existing
    // one; unsetReplace clears it.
    super.getAttributes().setForce();
  }

  
  public void unsetReplace()
  {
    super.getAttributes().unsetForce();
  }
  
  @Override
  public String toString()
  {
    StringBuilder stringBuilder = new StringBuilder(128);
    
    final ServiceOperationRetry retry = super.getRetry();

    String propertiesAsString = null;
    ServiceProperties properties = super.getProperties();
    // A null properties object shows as "NONE".
    propertiesAsString = (properties == null ? "NONE" :
			  properties.toString());
    
    // Output has the form "<base> Host/port: ... Flags: ... Properties: ... Lease: ... TTL: ...
    // Retry: ...", with the flags rendered by ServiceAttributes.toString.
    stringBuilder.append(super.toString()).append(" Host/port: ").append(super.getHostPort()).
      append(" Flags: ").append(super.getAttributes()).
      append(" Properties: ").append(propertiesAsString).
      append(" Lease: ").append(super.getLease()).
      append(" TTL: ").append(super.getClientTTL()).
      append(" Retry: ");
    
    stringBuilder.append(retry == null ? "NONE" : retry.toString());
    
    return stringBuilder.toString();
  }


}
