/*
 * Reports a missing required argument by its name, with the fixed reason "no value specified".
 */
package oracle.servicediscovery;

class NullArgumentException
  extends InvalidArgumentException
{
  public static final long serialVersionUID = 1L;

  //
  // CONSTRUCTORS
  //
  
  protected NullArgumentException(final String argumentName)
  {
    super(argumentName, "no value specified");
  }
}
