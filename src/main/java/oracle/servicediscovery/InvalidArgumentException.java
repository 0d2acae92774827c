/*
 * Checked exception for a rejected argument, with a message that names the argument and then gives
 * a formatted reason.
 */
package oracle.servicediscovery;

class InvalidArgumentException
  extends ServiceDiscoveryException
{
  public static final long serialVersionUID = 1L;

  //
  // CONSTRUCTORS
  //
  
  protected InvalidArgumentException(final String argumentName,
				     final String format,
				     final Object... formatArguments)
  {
    super(getMessage(argumentName, format, formatArguments));
  }


  //
  // PRIVATE CLASS METHODS
  //
  
  private static String getMessage(final String argumentName,
				   final String format,
				   final Object... formatArguments)
  {
    // The message is built as "Argument: <name>: <formatted text>". For example, name "port",
    // format "%d out of range" and argument 70000 give "Argument: port: 70000 out of range".
    StringBuilder message =
      new StringBuilder("Argument: ").append(argumentName).append(": ").
      append(String.format(format, formatArguments));
    
    return message.toString();
  }
  

  //
  // PRIVATE CONSTRUCTORS
  //
  
  private InvalidArgumentException(final String errorString)
  {
    super(errorString);
  }
}
