/* Stand-in for the host's oracle.ops.mgmt.nativesystem.NativeException: a native library failed to load. */
package oracle.ops.mgmt.nativesystem;

public class NativeException extends Exception
{
   public static final long serialVersionUID = 1L;

   public NativeException(String message)
   {
      super(message);
   }
}
