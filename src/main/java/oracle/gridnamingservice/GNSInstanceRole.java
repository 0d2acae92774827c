package oracle.gridnamingservice;

/** Enumeration of GNS instance roles in a cluster of instances.
 *  @private @ignore
 *
 */
public enum GNSInstanceRole
{

   /** Role not assigned. */
   NONE(NativeMethods.gridNamingServiceGNSInstanceRoleNone()), 

   /** Secondary GNS instance. */
   SECONDARY(NativeMethods.gridNamingServiceGNSInstanceRoleSecondary()), 

   /** Primary GNS instance. */
   PRIMARY(NativeMethods.gridNamingServiceGNSInstanceRolePrimary());

   private int m_value;

   GNSInstanceRole(int value)
   {
      m_value = value;
   }

/** Converts an integer to its enumerated type.
 *  @param  integerType -  GNS instance role as an integer type.
 *  @return Instance role as a <code>GNSInstanceRole</code> enum.
 *  @throws InternalErrorException The specified integer type is invalid.
 */
   protected static GNSInstanceRole
      toEnum(int integerType)
   {
      for (GNSInstanceRole instanceRole : values())
      {
         if (instanceRole.m_value == integerType)
         {
            return(instanceRole);
         }
      }
      throw(new InternalErrorException("Invalid instance role: \"" + integerType + "\""));
   }

   public int
      getInstanceRole()
   {
      return(m_value);
   }
}
