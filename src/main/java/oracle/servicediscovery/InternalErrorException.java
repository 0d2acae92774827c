/*
 * Unchecked exception for internal failures; for example, ServiceAddressList wraps
 * UnknownHostException in it.
 */
package oracle.servicediscovery;

public class InternalErrorException
  extends RuntimeException
{
  public static final long serialVersionUID = 1L;

  
  //
  // CONSTRUCTORS
  //
  
  protected InternalErrorException()
  {
    super();
  }

  protected InternalErrorException(String errorString)
  {
    super(errorString);
  }

  protected InternalErrorException(Throwable throwable)
  {
    super(throwable);
  }

  protected InternalErrorException(Throwable throwable, final String format,
				   final Object... formatArguments)
  {    
    // The cause's message is joined to the formatted text, but the cause itself is not attached.
    // For example, message "timeout" with format "op %s" and argument "find" gives "timeout: op
    // find".
    super(throwable.getMessage() + ": " +
	  String.format(format, formatArguments));
  }
  
  protected InternalErrorException(final String format,
				   final Object... formatArguments)
  {    
    super(String.format(format, formatArguments));
  }
}
