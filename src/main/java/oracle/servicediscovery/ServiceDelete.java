/*
 * Removes an advertised service by calling NativeMethods.delete with the name, retry, name-server
 * address and flags held by the Service base. It uses the DELETE operation, whose default
 * attributes include FORCE_OPERATION. The force methods toggle that flag on this service's
 * attributes before delete is called.
 */
package oracle.servicediscovery;

/**
 * The service delete class.
 */
public class ServiceDelete
  extends Service
{
  //
  // INTERNAL VARIABLES
  //
  
  private static final Operations s_operation = Operations.DELETE;
  

  //
  // CONSTRUCTORS
  //
  
  public ServiceDelete(final ServiceName advertisedName)
    throws ServiceDiscoveryException
  {
    // Uses the Service base's default discovery for DELETE.
    super(s_operation, advertisedName);
  }

  
  public ServiceDelete(final ServiceName advertisedName,
		       Discovery serviceDiscovery)
    throws ServiceDiscoveryException
  {
    // The given Discovery supplies the name-server address passed to native code.
    super(s_operation, advertisedName, serviceDiscovery);
  }

  
  public void setForceDelete()
  {
    super.getAttributes().setForce();
  }

  
  public void unsetForceDelete()
  {
    super.getAttributes().unsetForce();
  }

  
  public boolean isForceDeleteSet()
  {
    // Reports the current force bit, which may differ from the DELETE default after a toggle.
    return super.getAttributes().isForceSet();
  }
  
  
  /**
   * Delete a service.
   * @throws ServiceDiscoveryException If an error is encountered.
   */
  public final void delete()
    throws ServiceDiscoveryException
  {
    // No value is returned; failures surface as ServiceDiscoveryException.
    NativeMethods.delete(NativeMethods.getContext(),
			 super.getName(),
			 super.getRetry(),
			 super.getDiscovery().getNameServerAddress(),
			 super.getFlags());
  }
}
