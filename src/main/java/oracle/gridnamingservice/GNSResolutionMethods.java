package oracle.gridnamingservice;

/** Enumeration of resolution methods.
 *  @private @ignore
 */
public enum GNSResolutionMethods
{
   /** DNS resolution. */
   DNS (oracle.servicediscovery.NativeMethods.queryFlagsUseDNS()), 

   /** GNS redirect. */   
   GNS (oracle.servicediscovery.NativeMethods.queryFlagsUseGNS()),

   /** Search Path. */
   SEARCH (oracle.servicediscovery.NativeMethods.queryFlagsUseSearchPath());

   private int m_flags;

   GNSResolutionMethods(int flags)
   {
      m_flags = flags;
   }

/** Gets the CLSNS query flags for the given enum value.
 *  @return Integer value of the CLSNS query flags passed to the private CLSNS function.
 *  @private @ignore
 */
   protected int
      getCLSNSFlags()
   {
      return(m_flags);
   }
}
