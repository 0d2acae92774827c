package oracle.gridnamingservice;

/** Exception returned by <code>GridNamingService</code> when an invalid request is made.
 *  @private @ignore
 *
 */
public class InvalidQueryTypeException
   extends GridNamingServiceException
{
   public static final long serialVersionUID = 1L;

/** A bad CRS query type has been requested.
 *  @param message Detail message.
 */
   public InvalidQueryTypeException(String message)
   {
      super(message);
   }

}
