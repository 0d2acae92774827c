/* Stand-in for the host's oracle.ops.mgmt.nativesystem.NativeSystem: loads the stand-in JNI
 * libraries built from stubs/native (found on java.library.path). */
package oracle.ops.mgmt.nativesystem;

public class NativeSystem
{
   public void loadGNSJNILibrary() throws NativeException
   {
      load("gnsstandin");
   }

   public void loadCLSNSJNILibrary() throws NativeException
   {
      load("clsnsstandin");
   }

   private static void load(String library) throws NativeException
   {
      try
      {
         System.loadLibrary(library);
      }
      catch (UnsatisfiedLinkError error)
      {
         throw new NativeException(error.getMessage());
      }
   }
}
