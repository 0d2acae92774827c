/* Stand-in for the host's oracle.ops.mgmt.nativesystem.SystemFactory: hands out the NativeSystem. */
package oracle.ops.mgmt.nativesystem;

public class SystemFactory
{
   public NativeSystem CreateSystem()
   {
      return new NativeSystem();
   }
}
