/*
 * Loads the native library once, when the class is first initialized, and exposes static native
 * entry points for advertising, finding, refreshing and deleting services, for tracing, and for
 * querying flag values, retry defaults and trace levels. Every operation takes a NativeContext,
 * which getContext creates on its first call and keeps in one static field shared by all callers.
 * When the context is created, the current trace level is pushed into it. finalize terminates that
 * shared context and clears the field, so the next getContext call builds a new one. The
 * queryFlags methods return native bit values that callers OR together into the accessFlags
 * argument.
 */
package oracle.servicediscovery;

import java.nio.ByteBuffer;

import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;

/**
 * The native methods needed to support this package.
 */
public class NativeMethods
{
  //
  // INNER CLASSES
  //
  
  protected class NativeContext
  {
  }
  

  //
  // CLASS METHODS
  //
  
  static
  {
    // Load the native library
    SystemFactory systemFactory = new SystemFactory();
    NativeSystem nativeSystem = systemFactory.CreateSystem();
    try
    {
      // This runs during class initialization, so the library is bound before any native method
      // below can be called.
      nativeSystem.loadCLSNSJNILibrary();
    }
    catch (NativeException nativeException)
    {
      // Only an unchecked exception can leave a static initializer. Class initialization therefore
      // fails, and the class cannot be used.
      throw new InternalErrorException(nativeException);
    }
  }

  
  //
  // INSTANCE VARIABLES
  //
  
  private static NativeContext nativeContext = null;


  //
  // INSTANCE METHODS
  //
  
  /**
   * Called when the object is being garbage collected.
   * We terminate the native context here.
   */
  @Override
  protected void finalize()
  {
    // The null check makes a repeated call do nothing instead of terminating the same context
    // twice.
    if (nativeContext != null)
    {
      terminate(nativeContext);
      // Clearing the field lets getContext create a fresh context later instead of handing out a
      // terminated one.
      nativeContext = null;
    }
  }
  

  /**
   * The method is static and synchronized, so two threads calling it first at the same time cannot
   * both run initialize and leave two contexts.
   */
  protected static final synchronized NativeContext getContext()
    throws ServiceDiscoveryException
  {
    if (nativeContext == null)
    {
      nativeContext = initialize();
      // The trace level is copied only here, at creation; changing the level afterwards is not
      // pushed by this method.
      setTraceLevel(nativeContext, Trace.getLevel().getValue());
    }
    return nativeContext;
  }
  

  //
  // NATIVE CLASS METHODS
  //
  
  protected static final native NativeContext initialize()
    throws ServiceDiscoveryException;
  
  /**
   * The properties travel as one buffer, with numProperties giving how many entries it holds. The
   * host and port arrive already joined as a single "host:port" string.
   */
  protected static final native String advertise(NativeContext nativeContext,
						 final String name,
						 final String serviceInstance,
						 final int clientTTL,
						 final int nameLease,
						 final String hostPort,
						 final ByteBuffer propertiesBuffer,
						 final int numProperties,
						 final ServiceOperationRetry retry,
						 final String nameServerAddress,
						 final int accessFlags)
    throws ServiceDiscoveryException;

  
  /**
   * Returns the matching instances, using the timeout and search path given for the lookup.
   */
  protected static final native
    ServiceInstance[] find(NativeContext nativeContext,
			   final String name,
			   final int timeout,
			   final String searchPath,
			   final String nameServerAddress,
			   final int accessFlags)
    throws ServiceDiscoveryException;

  
    /**
     * Refresh and delete take the same arguments: a name, an optional retry policy, a name server
     * address and access flags.
     */
    protected static final native void refresh(NativeContext nativeContext,
					    final String name,
					    final ServiceOperationRetry retry,
					    final String nameServerAddress,
					    final int accessFlags)
    throws ServiceDiscoveryException;

  
  protected static final native void delete(NativeContext nativeContext,
					    final String name,
					    final ServiceOperationRetry retry,
					    final String nameServerAddress,
					    final int accessFlags)
    throws ServiceDiscoveryException;
  
  protected static final native void terminate(NativeContext nativeContext);


  protected static final native void trace(NativeContext nativeContext,
					   final int level,
					   final String className,
					   final String methodName,
					   final String location,
					   final String message);
      
  protected static final native void setTraceLevel(NativeContext nativeContext,
						   final int level);
  
   protected static final native boolean isDevelopmentEnvironment(NativeContext nativeContext);

  /**
   * Each of these returns a native bit mask. AttributeFlags reads four of them to build its
   * values.
   */
  public static final native int queryFlagsUseDNS();
  public static final native int queryFlagsUseGNS();
  public static final native int queryFlagsLocalTest();
  public static final native int queryFlagsUseSearchPath();
  public static final native int queryFlagsIPv4AddressesWanted();
  public static final native int queryFlagsIPv6AddressesWanted();
  public static final native int queryFlagsForceReplace();
  public static final native int queryFlagsUseNameServer();
  public static final native int queryFlagsStripDomain();
  public static final native int queryFlagsPropsRequired();

  
  /**
   * These are the defaults the native layer uses for retrying operations.
   */
  protected static final native int retryDefaultDelay();
  protected static final native int retryDefaultTimeout();
  protected static final native int retryDefaultMaxTries();
  
  /**
   * These are the trace levels the native layer understands.
   */
  protected static final native int traceLevelErrorsOnly();
  protected static final native int traceLevelNormal();
  protected static final native int traceLevelVerbose();
  protected static final native int traceLevelDumps();
};
