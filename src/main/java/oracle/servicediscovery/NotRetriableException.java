/*
 * Thrown when a retry policy is given to an operation that cannot be retried.
 */
package oracle.servicediscovery;

class NotRetriableException
  extends ServiceDiscoveryException
{
  public static final long serialVersionUID = 1L;

  //
  // CONSTRUCTORS
  //
  
  protected NotRetriableException(final Operations operation)
  {
    super(operation);
  }
}
