package oracle.gridnamingservice;

/** Exception returned by <code>GridNamingService</code> when an invalid address is provided.
 *  @private @ignore
 */
public class GNSInvalidAddressException
   extends GridNamingServiceException
{

   public static final long serialVersionUID = 1L;

/** Indicates that an invalid IP address was provided for a GNS instance. */
   public GNSInvalidAddressException(String message)
   {
      super(message);
   }

}
