/*
 * Reports an attribute that an operation rejects, e.g. "X attribute not valid for find".
 */
package oracle.servicediscovery;

class InvalidAttributeException
  extends ServiceDiscoveryException
{
  public static final long serialVersionUID = 1L;

  //
  // CONSTRUCTORS
  //
  
  InvalidAttributeException(final String attributeName,
			    final Operations operation)
  {
    super(attributeName + " attribute not valid for " + operation.getName());
  }
}
