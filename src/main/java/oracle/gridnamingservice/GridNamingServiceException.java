package oracle.gridnamingservice;

/** Parent class for all GNS-originated exceptions that this package generates.
 *
 */
public class GridNamingServiceException
   extends Exception
{
   public static final long serialVersionUID = 1L;

   public GridNamingServiceException()
   {
      super();
   }

   public GridNamingServiceException(String message)
   {
      super(message);
   }

   public GridNamingServiceException(String message, Throwable cause)
   {
      super(message, cause);
   }

}
