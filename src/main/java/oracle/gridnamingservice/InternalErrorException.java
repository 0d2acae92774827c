package oracle.gridnamingservice;

/** Exception returned by <code>GridNamingService</code> when an internal error happens.
 */
public class InternalErrorException
   extends RuntimeException
{
   public static final long serialVersionUID = 1L;

   public InternalErrorException(String message)
   {
      super(message);
   }

   public InternalErrorException(Exception parent)
   {
      super(parent);
   }

   public InternalErrorException(Throwable parent)
   {
      super(parent);
   }
}
