package oracle.gridnamingservice;

/** Exception returned by <code>GridNamingService</code> when a GNS subdomain is not configured
 *  at the CRS layer.
 */
public class GNSSubdomainNotConfiguredException
   extends GridNamingServiceException
{

   public static final long serialVersionUID = 1L;

/** Creates the exception with the given message.
 *  @param message Detail message.
 */
   public GNSSubdomainNotConfiguredException(String message)
   {
      super(message);
   }
}
