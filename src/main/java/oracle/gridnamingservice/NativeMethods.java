/*
 * Declares the Java side of a JNI binding to the grid naming service library, and loads that
 * library when the class is initialized. Every call that acts on a service instance takes a byte
 * array as its first argument, which is the same type the create call returns. The class itself
 * keeps no state. The argument-free getters at the end return codes and strings that the
 * QueryTypes and RecordTypes enums read while building their constants, so the first use of either
 * enum runs the library load below.
 */
package oracle.gridnamingservice;

import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;

/**
 * Package-private and made only of static members, so it is used without instances and only from
 * this package.
 */
class NativeMethods
{
	//====================================================================
	//  Purpose: To provide access to the native library
	//====================================================================
	
	static
	{
		SystemFactory factory = new SystemFactory();
		NativeSystem system = factory.CreateSystem();
		
		try {
			// The load must finish before any native method below is called, because JNI links
			// each native method to the loaded library on its first call and otherwise fails with
			// UnsatisfiedLinkError.
			system.loadGNSJNILibrary();
		}
		catch(NativeException e) {
			// A static initializer cannot throw the checked NativeException, so it is rethrown
			// unchecked; class initialization then fails, and later uses of the class fail too,
			// including the enum constants that call into it.
			throw new InternalErrorException(e);
		}
	}
	
	/**
	 * Returns a byte array of the same type the other calls take as serviceHandle; Java code here
	 * never reads into it.
	 */
	protected static final native byte[] gridNamingServiceCreate(int logLevel)
	    throws GridNamingServiceException;
	/**
	 * Declares SubdomainAlreadyExistsException besides the general exception, so a caller can tell
	 * an existing subdomain apart from other failures.
	 */
	protected static final native void gridNamingServiceAdd(
				byte[] serviceHandle, String nameSubdomain, String address, String fileName)
				throws SubdomainAlreadyExistsException, GridNamingServiceException;
	protected static final native void gridNamingServiceModify(
						byte[] serviceHandle, String  nameSubdomain,  String [] allowedAddresses,  String [] deniedAddresses)
						throws GridNamingServiceException;
	/**
	 * Three overloads: one takes the subdomain only, one adds an instance role, and one adds a
	 * role plus a force flag; Java chooses among them by argument list at compile time.
	 */
	protected static final native void gridNamingServiceRemove(
						byte[] serviceHandle, String nmSubdomain)
			throws GridNamingServiceException;
	protected static final native void gridNamingServiceRemove(
						byte[] serviceHandle, String nmSubdomain, GNSInstanceRole instanceRole)
					throws GridNamingServiceException;
	
	protected static final native void gridNamingServiceRemove(
				byte[] serviceHandle, String nmSubdomain, 
				GNSInstanceRole instanceRole, boolean force)
			throws GridNamingServiceException;
	
	protected static final native void gridNamingServiceRemoveClientData(
							byte[] serviceHandle)
					throws GridNamingServiceException;
	
	protected static final native void gridNamingServiceStart(
				byte[] serviceHandle, 
				int traceLevel, 
				String address)
	    throws GridNamingServiceException;


	/**
	 * The count is passed as a separate int next to the array; QueryTypes.getValues yields one
	 * such array, holding every query type except ALL_EXCEPT_CONFIG.
	 */
	protected static final native GNSInfo 
	gridNamingServiceQuery(byte[] serviceHandle, QueryTypes[] queryType, int numberOfElements)
 			throws GridNamingServiceException;
	
	/**
	 * The record type is passed as a String; for each type, RecordTypes.toString gives the native
	 * name and getValue gives the int code.
	 */
	protected static final native GNSRecordList 
	    gridNamingServiceQueryRecords(byte[] serviceHandle, String nmDomainName, String recordType)
		throws GridNamingServiceException;
	

	protected static final native GNSRecordList 
	    gridNamingServiceGetInstanceList(byte[] serviceHandle)
		throws GridNamingServiceException;
	
	/**
	 * The role comes back as a plain int, which can be compared with the values from the three
	 * instance role getters near the end of the class.
	 */
	protected static final native int	
		gridNamingServiceGetInstanceRole(byte[] serviceHandle)
		throws GridNamingServiceException;
	
	protected static final native void	
		gridNamingServiceDeleteName(byte[] serviceHandle, String nmDomainName)
		throws GridNamingServiceException;
	
	/**
	 * Set, unset and get address parameters by attribute name as plain strings; the get call
	 * returns the value as a String.
	 */
	protected static final native void	
		gridNamingServiceSetParameter(byte[] serviceHandle, String attributeName, String attributeValue)
		throws GridNamingServiceException;
		
	protected static final native void	
		gridNamingServiceUnsetParameter(byte[] serviceHandle, String attributeName)
		throws GridNamingServiceException;


		
	protected static final native String	
		gridNamingServiceGetParameter(byte[] serviceHandle, String attributeName)
		throws GridNamingServiceException;
	
	
	protected static final native void
	gridNamingServiceAdvertise(byte[] serviceHandle, AdvertiseRecord advertiseRecord)
	throws GridNamingServiceException;
	
	protected static final native void
	gridNamingServiceDelete(byte[] serviceHandle, AdvertiseRecord advertiseRecord)
	throws GridNamingServiceException;
	
	protected static final native void
	gridNamingServiceValidate(byte[] serviceHandle, String nmDomainName)
	throws GridNamingServiceException;
	
	protected static final native void
	gridNamingServiceValidateSubdomainName(byte[] serviceHandle, String subdomainName)
	throws GridNamingServiceException;
	
	/**
	 * Takes a host name or an IP address in one String and returns its results as a String array.
	 */
	protected static final native String[] 	
	gridNamingServiceResolve(byte[] serviceHandle, String hostNameOrIPAddress, 
									int flags, int timeout)
				throws  GridNamingServiceException;
	
	protected static final native void
	gridNamingServiceSetTraceLevel(byte[] serviceHandle, int level)
		throws  GridNamingServiceException;
	
	protected static final native void 
		gridNamingServiceImportCredentials(byte[] serviceHandle, String fileName, boolean modify)
					throws GridNamingServiceException;
	
	protected static final native void
		gridNamingServiceExportCredentials(byte[] serviceHandle, String fileName)
					throws GridNamingServiceException;
	
	protected static final native void
		gridNamingServiceExportCredentials(byte[] serviceHandle, String fileName, GNSInstanceRole instanceRole)
					throws GridNamingServiceException;
	
	protected static final native void
		gridNamingServiceExportCredentials(byte[] serviceHandle, String fileName, 
										GNSInstanceRole instanceRole, String credentialsVersion)
					throws GridNamingServiceException;
	
	protected static final native void
		gridNamingServiceCreateManifest(byte[] serviceHandle, String manifestFile, GNSInstanceRole instanceRole,
										String name, String version)
					throws GridNamingServiceException;

	protected static final native String[]
		gridNamingServiceValidateCredentials(byte[] serviceHandle, String fileName)
					throws GridNamingServiceException;

	protected static final native void 
		gridNamingServiceStop(byte[] serviceHandle)
		throws GridNamingServiceException;
	
	protected static final native void 
		gridNamingServiceRelease(String nativeString);

	/**
	 * Needs no handle and declares no checked exception, like the constant getters further down.
	 */
	protected static final native String
	    gridNamingServiceGetOCRSubtree();

	/**
	 * Returns the cluster type as an int and declares no checked exception; the value can be
	 * compared with the three cluster type getters near the end.
	 */
	protected static final native int
		gridNamingServiceGetClusterType(byte[] serviceHandle);

	protected static final native void 
		gridNamingServiceUpgrade112to121(byte[] serviceHandle, String nameSubdomain)
		throws GridNamingServiceException;
	
	protected static final native void 
		gridNamingServiceUpgrade121to122(byte[] serviceHandle, String nameSubdomain, String address)
		throws GridNamingServiceException;
	
	/**
	 * Declares GNSSubdomainNotConfiguredException separately, so callers can handle an
	 * unconfigured subdomain apart from other errors.
	 */
	protected static final native String
		gridNamingServiceGetConfigDomain(byte[] serviceHandle)
		throws GNSSubdomainNotConfiguredException, GridNamingServiceException;
	
	protected static final native boolean
		gridNamingServiceCheckGnsVersion(byte[] serviceHandle, String version);
	
	protected static final native void 
		gridNamingServiceModifyRole(byte[] serviceHandle, GNSInstanceRole instanceRole, boolean force)
		throws GridNamingServiceException;
	
	protected static final native void 
		gridNamingServiceImportInstanceKey(byte[] serviceHandle, String oracleHome, 
						String keyName, String keyFile, int keyType, int clusterType)
		throws GridNamingServiceException;
	
	protected static final native boolean
		gridNamingServiceIsManifestCompatible(byte[] serviceHandle, String manifestFile)
		throws GridNamingServiceException;	
	
	protected static final native int
		gridNamingServiceGetZoneSerialNumber(byte[] serviceHandle)
		throws GridNamingServiceException;	
	
	/**
	 * operation is a plain int; the three cluster operation getters at the end of the class return
	 * ints from the same library.
	 */
	protected static final native void
		gridNamingServiceRegisterCluster(byte[] serviceHandle, String fileName, int operation)
		throws GridNamingServiceException;
	
	protected static final native void
		gridNamingServiceRekeyCluster(byte[] serviceHandle, String secretDirectory, boolean replace, String credentialFile)
		throws GridNamingServiceException;
	
	protected static final native void
		gridNamingServiceDeleteCluster(byte[] serviceHandle, String clusterId, boolean isName)
		throws GridNamingServiceException;
	
	protected static final native void
		gridNamingServiceDeleteInstance(byte[] serviceHandle);
	
	/**
	 * Returns nothing, so any result has to reach the caller through the clusters argument or
	 * through an exception.
	 */
	protected static final native void
	gridNamingServiceQueryClusters(byte[] serviceHandle, GNSClusterManagement clusters, String clusterId, boolean isName)
		throws GridNamingServiceException;
	
	protected static final native void gridNamingServiceTerminate(byte[] serviceHandle);

	/**
	 * These return the key strings that QueryTypes stores for its constants; each is called once,
	 * while that enum initializes.
	 */
	protected static final native String
		gridNamingServiceQueryTypesBridgePort(); 
	protected static final native String
		gridNamingServiceQueryTypesMulticastPort(); 
	protected static final native String
		gridNamingServiceQueryTypesStatus(); 
	protected static final native String
		gridNamingServiceQueryTypesConfigSubdomain(); 
	protected static final native String
		gridNamingServiceQueryTypesSubdomain(); 
	protected static final native String
		gridNamingServiceQueryTypesVersion(); 
	protected static final native String
		gridNamingServiceQueryTypesClusterGUID(); 
	protected static final native String
		gridNamingServiceQueryTypesClusterName(); 
	protected static final native String
		gridNamingServiceQueryTypesClusterType();
	protected static final native String
		gridNamingServiceQueryTypesListeningAddresses(); 
	protected static final native String
		gridNamingServiceQueryTypesLogLevel(); 
	protected static final native String
		gridNamingServiceQueryTypesAllExceptConfig(); 
	
	/**
	 * Int codes for DNS record types, each read once per RecordTypes constant when that enum is
	 * initialized.
	 */
	protected static final native int
		gridNamingServiceRecordTypesA();
	protected static final native int
		gridNamingServiceRecordTypesAAAA();
	protected static final native int
		gridNamingServiceRecordTypesCNAME();
	protected static final native int
		gridNamingServiceRecordTypesDLV();
	protected static final native int
		gridNamingServiceRecordTypesDNSKEY();
	protected static final native int
		gridNamingServiceRecordTypesNSEC3PARAM();
	protected static final native int
		gridNamingServiceRecordTypesTXT();
	protected static final native int
		gridNamingServiceRecordTypesSRV();
	protected static final native int
		gridNamingServiceRecordTypesPTR();
	/**
	 * Maps a record type code to its name; RecordTypes calls it once per constant with the code it
	 * has just read.
	 */
	protected static final native String
		gridNamingServiceRecordTypesToString(int recordType);

	/**
	 * Cluster type, credential attribute, instance role and cluster operation values come from the
	 * library rather than Java literals, so the Java and native sides share one definition.
	 */
	protected static final native int
		gridNamingServiceGNSClusterTypesNotConfigured();
	protected static final native int
		gridNamingServiceGNSClusterTypesClient();
	protected static final native int
		gridNamingServiceGNSClusterTypesServer();
	protected static final native String
		gridNamingServiceCredAttrDom();
	protected static final native String
		gridNamingServiceCredAttrClusterGUID();
	protected static final native String
		gridNamingServiceCredAttrClusterName();
	protected static final native String
		gridNamingServiceCredAttrNameDiscAddrs();
	protected static final native String
		gridNamingServiceCredAttrSubdomainName();
	protected static final native String
		gridNamingServiceCredAttrDNSSECVersion();
	protected static final native String
		gridNamingServiceCredAttrVersion();
	protected static final native String
		gridNamingServiceGNSConstantsNoDomainForwarded();
	protected static final native int
		gridNamingServiceGNSInstanceRoleNone();
	protected static final native int
		gridNamingServiceGNSInstanceRoleSecondary();
	protected static final native int
		gridNamingServiceGNSInstanceRolePrimary();
	
	protected static final native int
		gridNamingServiceClusterRegisterOp();
	protected static final native int
		gridNamingServiceClusterRekeyOp();
	protected static final native int
		gridNamingServiceClusterReplaceOp();
}
