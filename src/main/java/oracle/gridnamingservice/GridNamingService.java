package oracle.gridnamingservice;

/** The public interface for the Grid Naming Service.
 */
public class GridNamingService
{
   /**
    * Holds the one native context shared by every static method; it stays null until initialize
    * runs and goes back to null after terminate.
    */
   private static byte []nativeContext;

   static
   {
      nativeContext = null;
   }

 /** Allocates a context for use within the Java layer.
   *
   * @param traceLevel What to trace.
   * @throws  GridNamingServiceException The underlying layer has encountered an error.
   */
   public static void initialize(int traceLevel)
         throws GridNamingServiceException
   {
      // A second call keeps the existing context and ignores the new traceLevel. Use setTraceLevel
      // to change tracing on a context that already exists.
      if(nativeContext == null )
      {
         nativeContext = NativeMethods.gridNamingServiceCreate(traceLevel);
      }
   }

/** Gets the native context.
 *  @return Native context in which the GNS functions within <code>GridNamingService</code> work.
 *  @private @ignore
 */
   static byte [] getNativeContext()
   {
      if (nativeContext != null)
      {
         return(nativeContext);
      }
      /* Initialize with the default trace level when no context exists yet; a failure is
       * rethrown as an internal error exception.
       */
      try
      {
         // Only callers that go through this getter get a context created on demand with trace
         // level 0. The other methods pass the field directly, so initialize must have run first.
         initialize(0);
      }
      catch (GridNamingServiceException gridNamingServiceException)
      {
         // getNativeContext declares no checked exceptions, so InternalErrorException must be
         // unchecked. Callers such as getClusterType can therefore fail here without a throws
         // clause.
         throw(new InternalErrorException(gridNamingServiceException));
      }
      return(nativeContext);
   }
   
/** Adds the provided GNS database.  Use this method to add a primary
 *  GNS instance in a cluster.
 *
 *  @param  domain Name of the provided GNS subdomain to add.
 *  @param  address Address of the GNS instance in the form of [no host]:[ipv4]:[port] or
 *                  [no host]:[ipv6]:[port].
 *  @param  filename Not used.
 *
 *  @throws SubdomainAlreadyExistsException         The subdomain already exists.
 *  @throws GridNamingServiceException              A wrapper exception containing the underlying CRS exceptions.
 *
 *  @see oracle.gridnamingservice.GridNamingService#addSecondary
 */
   public static final void add(String domain, String address, String filename)
                            throws SubdomainAlreadyExistsException,
                                   GridNamingServiceException
   {
      // Passes the field as it stands rather than through getNativeContext, so initialize must be
      // called before this. The same applies to every method below that reads nativeContext
      // directly.
      NativeMethods.gridNamingServiceAdd(nativeContext, domain, address, null);
   }
      
/** Adds a secondary GNS database to an existing GNS cluster.
 *
 *  @param  address Address of the GNS instance in the form of [no host]:[ipv4]:[port] or
 *                  [no host]:[ipv6]:[port].
 *  @param  filename The pathname of the GNS credentials file.
 *
 *  @throws GridNamingServiceException              A wrapper exception containing the underlying CRS exceptions.
 *  @throws SubdomainAlreadyExistsException         The subdomain already exists.
 *
 *  @see oracle.gridnamingservice.GridNamingService#add
 */
   public static final void addSecondary(String address, String filename)
                            throws GridNamingServiceException,
                                   SubdomainAlreadyExistsException
   {
      // A null domain marks this as an add to an existing cluster, in contrast to add, which
      // passes a domain and a null filename.
      NativeMethods.gridNamingServiceAdd(nativeContext, null, address, filename);
   }

/** 
 * Adds a GNS instance at the given address; the subnet is not used.
 */
     public static final void add( String address, String subnet )
                            throws GridNamingServiceException,
                                   SubdomainAlreadyExistsException
    {
    	// Calls the same native add as addSecondary, with a null domain and a null filename.
    	NativeMethods.gridNamingServiceAdd(nativeContext,null, address, null);
    }

/**
 * Methods to change the access list for GNS
 * @param domain the domain whose access lists need to be changed
 * @param allowedIps the list of entries to allow
 * @param deniedIps the list of entries to deny
 */
      public static final void modify(String domain,String[] allowedIps,String[] deniedIps)
                            throws GridNamingServiceException
      {
      NativeMethods.gridNamingServiceModify(nativeContext,domain,allowedIps,deniedIps);
         
      }
      
/** Removes all instances of the specified GNS subdomain.
 *
 *  @param  domain Domain to delete.
 *
 *  @throws GridNamingServiceException              A wrapper exception containing the underlying CRS exceptions.
 *
 *  @see oracle.gridnamingservice.GridNamingService#remove(java.lang.String,oracle.gridnamingservice.GNSInstanceRole)
 *  @see oracle.gridnamingservice.GridNamingService#removeClientData
 */
    public static final void remove(String domain)
                            throws GridNamingServiceException
   {
      // Removes every instance of the subdomain whatever its role; the overloads below restrict
      // removal to one role.
      NativeMethods.gridNamingServiceRemove(nativeContext, domain);
   }

/** Removes the instances with the specified role of the specified GNS subdomain.
 *
 *  @param  domain Domain to delete.
 *  @param instanceRole Instance whose role to remove.
 *
 *  @throws oracle.gridnamingservice.GridNamingServiceException   A wrapper exception containing the underlying CRS exceptions.
 *  @private @ignore
 *
 *  @see oracle.gridnamingservice.GridNamingService#remove(java.lang.String,oracle.gridnamingservice.GNSInstanceRole,boolean)
 *  @see oracle.gridnamingservice.GridNamingService#removeClientData
 */
   public static final void remove(String domain, GNSInstanceRole instanceRole)
                            throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceRemove(nativeContext, domain, instanceRole);
   }

/** Removes the client GNS data from the system.
 *
 *  @throws oracle.gridnamingservice.GridNamingServiceException   A wrapper exception containing the underlying CRS exceptions.
 *
 *  @see oracle.gridnamingservice.GridNamingService#remove(java.lang.String)
 *  @see oracle.gridnamingservice.GridNamingService#remove(java.lang.String,oracle.gridnamingservice.GNSInstanceRole)
 *  @see oracle.gridnamingservice.GridNamingService#remove(java.lang.String,oracle.gridnamingservice.GNSInstanceRole,boolean)
 */
   public static final void removeClientData()
                            throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceRemoveClientData(nativeContext);
   }

/** Removes the instances with the specified role of the specified GNS subdomain, optionally by force.
 *
 *  @param  domain Domain to delete.
 *  @param instanceRole Instance whose role to remove.
 *  @param force Force the removal.
 *
 *  @throws oracle.gridnamingservice.GridNamingServiceException   A wrapper exception containing the underlying CRS exceptions.
 *  @private @ignore
 *
 *  @see oracle.gridnamingservice.GridNamingService#remove(java.lang.String)
 *  @see oracle.gridnamingservice.GridNamingService#remove(java.lang.String,oracle.gridnamingservice.GNSInstanceRole)
 */
   public static final void remove(String domain, GNSInstanceRole instanceRole, boolean force)
                            throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceRemove(nativeContext, domain, instanceRole, force);
   }

/** Starts an instance of GNS.
 *
 *  @param  traceLevel Specify what to trace.
 *  @param address Specify the address for GNS to listen on.
 *
 *  @throws GridNamingServiceException  A wrapper exception containing the underlying CRS exceptions.
 *
 *  @see oracle.gridnamingservice.GridNamingService#stop
 */
   public static final void start(int traceLevel, String address)
                            throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceStart(nativeContext, traceLevel, address);
   }
        
/** Queries the state of a GNS instance.
 *
 *  @return Object containing requested output in the form of data types.
 *  @param types The array of fields of the information to retrieve.
 *
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The GNS instance is not running.
 */
   public static final GNSInfo query(QueryTypes []types)
                            throws GridNamingServiceException
   {
      // Queries every element of the array; a null array fails with NullPointerException on
      // types.length.
      return(query(types, types.length));
   }
        
/** Queries the state of a GNS instance.
 *
 *  @return Object containing requested output in the form of data types.
 *  @param types The array of fields of the information to retrieve.
 *  @param numberOfElements The number of elements from the start of the array for which to
 *         retrieve information.
 */
   public static final GNSInfo query(QueryTypes []types, int numberOfElements)
                            throws GridNamingServiceException
   {
      // Uses getNativeContext, so a query works even if initialize was never called.
      return(NativeMethods.gridNamingServiceQuery(getNativeContext(), types, numberOfElements));
   }

   public static final GNSRecordList queryRecords(String name, String type)
                            throws GridNamingServiceException
   {
      return(NativeMethods.gridNamingServiceQueryRecords(nativeContext, name, type));
   }

   public static final GNSRecordList queryRecords()
                            throws GridNamingServiceException
   {
      return(NativeMethods.gridNamingServiceQueryRecords(nativeContext, null, null));
   }

   public static final GNSRecordList getInstanceList()
                                    throws GridNamingServiceException
   {
      return(NativeMethods.gridNamingServiceGetInstanceList(nativeContext));
   }

/** Gets the role of a GNS instance on this node.
 *  @return Role as an enum.
 *  @throws GridNamingServiceException  A wrapper exception containing the underlying CRS exceptions.
 */
   public static final GNSInstanceRole getInstanceRole()
                                    throws GridNamingServiceException
   {
      int integerType;
      integerType = NativeMethods.gridNamingServiceGetInstanceRole(nativeContext);
      // The native layer returns the role as an integer, which GNSInstanceRole.toEnum converts.
      return(GNSInstanceRole.toEnum(integerType));
   }

/** Sets the named parameter.
 *  @param  parameter Parameter name.
 *  @param  value Parameter value.
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 */
   public static void
      setParameter(String parameter, String value)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceSetParameter(nativeContext, parameter, value);
   }

/** Sets the named parameter.
 *  @param  parameter Parameter name.
 *  @param  value Parameter value.
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 */
   public static void
      setParameter(String parameter, int value)
         throws GridNamingServiceException
   {
      // The int is stored in decimal string form, so setParameter("x", 42) stores "42".
      // getIntegerParameter reverses this conversion.
      NativeMethods.gridNamingServiceSetParameter(nativeContext, parameter, Integer.toString(value));
   }

/** Removes the named parameter.
 *  @param  parameter Parameter name.
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 */
   public static void
      unsetParameter(String parameter)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceUnsetParameter(nativeContext, parameter);
   }

/** Gets the named parameter.
 *  @param  parameter Parameter name.
 *  @return Value of parameter.
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 */
   public static String
      getStringParameter(String parameter)
         throws GridNamingServiceException
   {
      return(NativeMethods.gridNamingServiceGetParameter(nativeContext, parameter));
   }

/** Gets the named parameter.
 *  @param  parameter Parameter name.
 *  @return Value of the parameter.
 *  @throws GridNamingServiceException   The CRS layer has encountered an error.
 */
   public static int
      getIntegerParameter(String parameter)
         throws GridNamingServiceException
   {
      String stringValue;
      stringValue = NativeMethods.gridNamingServiceGetParameter(nativeContext, parameter);

      // The value must be a decimal int string, such as "42" as written by setParameter(String,
      // int). A non-numeric, null or out-of-range value throws NumberFormatException, which is
      // unchecked and is not wrapped in GridNamingServiceException.
      return(Integer.parseInt(stringValue));
   }

/************** Methods to advertise, delete, and validate a name.       ******************************/
   public static void
      advertise(AdvertiseRecord record)
         throws GridNamingServiceException
   {
      // Publishes the record through the native layer; delete(AdvertiseRecord) removes a record of
      // the same kind.
      NativeMethods.gridNamingServiceAdvertise(nativeContext, record);
   }

   public static void
      delete(AdvertiseRecord record)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceDelete(nativeContext, record);
   }

   public static void
      delete(String name)
         throws GridNamingServiceException
   {
      // Deletes by name alone, without an AdvertiseRecord.
      NativeMethods.gridNamingServiceDeleteName(nativeContext, name);
   }


   public static void
      validate(String name)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceValidate(nativeContext, name);
   }

   public static void
      validateSubdomainName(String subdomainName)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceValidateSubdomainName(nativeContext, subdomainName);
   }
/******************************** name resolution                        ******************************/
/** Resolves a DNS name to its addresses.
 *  @param name The name for which to retrieve addresses.
 *  @return Returned addresses separated by spaces.
 *  @throws GridNamingServiceException   A wrapper exception containing the underlying CRS exceptions.
 */
public static String resolve(String name)
  throws GridNamingServiceException {
  String[] addresses = resolveName(name, GNSResolutionMethods.DNS);

  // An empty result makes addresses[0] throw ArrayIndexOutOfBoundsException instead of yielding an
  // empty string. A single address is returned with no separator.
  StringBuilder sb = new StringBuilder(addresses[0]);

  for (int i = 1; i < addresses.length; i++)
    sb.append(" ").append(addresses[i]);

  return (sb.toString());
}

/** Resolves the name of the service using the specified resolution method.
 *
 *  @return Results from the resolution of the given name.
 *  @param  name Name to resolve.
 *  @param  flags Resolution method, using the CLSNS interface.
 *  @throws GridNamingServiceException         The resolution has failed.
 */
public static String[] resolveName(String name, GNSResolutionMethods flags)
  throws GridNamingServiceException {
  // A timeout of 0 is passed through to the native layer unchanged.
  return resolveName(name, flags, 0);
}

/**
 * Resolve the name of the service using the specified flags and timeout
 */
public static String[] resolveName(String name, GNSResolutionMethods flags, int timeout)
  throws GridNamingServiceException {
  // A null flags argument fails here with NullPointerException before any native call is made.
  return NativeMethods.gridNamingServiceResolve(nativeContext,
             name, flags.getCLSNSFlags(), timeout);
}

/** Stops a cluster-wide instance of GNS.
 *
 *  @throws oracle.gridnamingservice.GridNamingServiceException   A wrapper exception containing the underlying CRS exceptions.
 *
 *  @see oracle.gridnamingservice.GridNamingService#start
 */
   public static final void stop()
                            throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceStop(nativeContext);
   }

/** Sets the GNS trace level.
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 */
   public static void
      setTraceLevel(int traceLevel)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceSetTraceLevel(nativeContext, traceLevel);
   }

/** Destroys the context used by GNS.
 *  <b>Never</b> use the context after termination.
 */
   public static final void terminate()
   {
      // The native context is released before the field is cleared. A later call to
      // getNativeContext or initialize then builds a fresh context instead of reusing the released
      // one.
      NativeMethods.gridNamingServiceTerminate(nativeContext);
      nativeContext = null;
   }

/** Exports the GNS credentials from the current instance.
 *  @param filename The name of the filename to which to export credentials.
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 *
 *  @see oracle.gridnamingservice.GridNamingService#importCredentials
 *  @see oracle.gridnamingservice.GridNamingService#modifyClientData
 *  @see oracle.gridnamingservice.GridNamingService#validateCredentials
 */
   public static void exportCredentials(String filename)
                            throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceExportCredentials(nativeContext, filename);
   }

/** Exports the GNS credentials from the current instance for a
 *  given instance type.
 *  @param filename The name of the filename to which to export credentials
 *  @param instanceType The instance type for which to export credentials PRIMARY or SECONDARY
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error
 *
 *  @see oracle.gridnamingservice.GridNamingService#importCredentials
 *  @see oracle.gridnamingservice.GridNamingService#modifyClientData
 *  @see oracle.gridnamingservice.GridNamingService#validateCredentials
 */
   public static void exportCredentials( String filename,
			     GNSInstanceRole instanceType)
			     throws GridNamingServiceException
   {
     NativeMethods.gridNamingServiceExportCredentials(nativeContext,filename,instanceType);
   }


/** Exports the GNS credentials from the current instance for a
 *  given instance type and credentials version.
 *  @param filename The name of the filename to which to export credentials
 *  @param instanceType The instance type for which to export credentials PRIMARY or SECONDARY
 *  @param cred_version the version of the credentials
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error
 *
 *  @see oracle.gridnamingservice.GridNamingService#importCredentials
 *  @see oracle.gridnamingservice.GridNamingService#modifyClientData
 *  @see oracle.gridnamingservice.GridNamingService#validateCredentials
 */
   public static void exportCredentials( String filename,
		                         GNSInstanceRole instanceType,
				         String cred_version)
			                 throws GridNamingServiceException
   {
    NativeMethods.gridNamingServiceExportCredentials(nativeContext,filename,instanceType,cred_version );

   }

/** Create a manifest file with the input values.
 *  @param filename Name of the manifest file to create.
 *  @param instanceType Instance type to write into the manifest file.
 *  @param name Member entry for the manifest file.
 *  @param version Version entry for the manifest file.
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 *  @private @ignore
 */
   public static void createManifest(String filename,
                                     GNSInstanceRole instanceType,
                                     String name,
                                     String version)
                                     throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceCreateManifest(nativeContext, 
                                        filename, instanceType, name, version);
   }

   /** Imports client data credentials from the given file, modifying the existing client data.
    *
    *  @param  filename Name of the credentials file.
    *  @throws oracle.gridnamingservice.GridNamingServiceException       The CRS layer has encountered an error.
    *
    *  @see oracle.gridnamingservice.GridNamingService#exportCredentials
    *  @see oracle.gridnamingservice.GridNamingService#importCredentials
    *  @see oracle.gridnamingservice.GridNamingService#validateCredentials
    */
   public static final void modifyClientData(String filename)
                                 throws GridNamingServiceException
   {
      // The true flag is the only difference from importCredentials: it modifies existing client
      // data instead of doing a plain import.
      NativeMethods.gridNamingServiceImportCredentials(
                                                          nativeContext,
                                                          filename, true);
   }

   /** Imports a GNS config file that contains relevant authentication information
   for that subdomain.
   @param filename The name of the filename for which to import credentials. */
   public static void
      importCredentials(String filename)
         throws GridNamingServiceException
   {
      // The false flag selects a plain import, as opposed to modifyClientData.
      NativeMethods.gridNamingServiceImportCredentials(nativeContext,
         filename, false);
   }

/** Validates the given credentials file.
 *
 *  @return Results of the validation.
 *  @param  filename Name of the file where the credentials are being held.
 *  @private @ignore
 */
   protected static String []validateCredentials(String filename)
                             throws GridNamingServiceException
   {
      // Uses getNativeContext, so validation can run without an earlier call to initialize.
      return(NativeMethods.gridNamingServiceValidateCredentials(getNativeContext(), filename));
   }

   public static void
      upgrade112to121(String subdomainName)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceUpgrade112to121(nativeContext, subdomainName); 
   }
   
   public static void
      upgrade121to122(String subdomainName, String address)
         throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceUpgrade121to122(nativeContext, subdomainName, address);
   }

/** Modifies the role of an instance as specified.
 *  @param instanceRole Modifies the role of an instance as specified.
 *  @param forceOption Forces the modification of a role.
 *
 *  @throws oracle.gridnamingservice.GridNamingServiceException   The CRS layer has encountered an error.
 *  @private @ignore
 */
      public static final void modifyRole(GNSInstanceRole instanceRole, boolean forceOption)
                            throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceModifyRole(nativeContext, instanceRole, forceOption);
   }

   public static String getConfigDomain()
                            throws GNSSubdomainNotConfiguredException,
                                   GridNamingServiceException
   {
      // Declares GNSSubdomainNotConfiguredException in addition to the general exception, so
      // callers can tell that no subdomain is configured apart from other failures.
      return(NativeMethods.gridNamingServiceGetConfigDomain(nativeContext));
   }
 
   public static boolean checkGNSVersion(String gnsVersion)
   {
     // Declares no checked exception and reports the result only as a boolean.
     return(NativeMethods.gridNamingServiceCheckGnsVersion(nativeContext, gnsVersion));
   }

   public static void
    importInstanceKey(String oracleHome, String keyName, String keyFile, int keyType, int clusterType)
    throws GridNamingServiceException
   {
      NativeMethods.gridNamingServiceImportInstanceKey(nativeContext, oracleHome, keyName, keyFile, keyType, clusterType);
   }

    public static boolean
    isManifestCompatible(String fileName)
    throws GridNamingServiceException
    {
      // Reports compatibility as a boolean; failures to check surface as
      // GridNamingServiceException.
      return NativeMethods.gridNamingServiceIsManifestCompatible(nativeContext, fileName);
    }

    /** return the zone serial number **/
    public static int getZoneSerialNumber()
    throws GridNamingServiceException
    {
      return(NativeMethods.gridNamingServiceGetZoneSerialNumber(nativeContext));
    }
    
    public static GNSClusterTypes getClusterType() {
      // Maps the native integer to the enum through getNativeContext; this method declares no
      // checked exception.
      int integerType = NativeMethods.gridNamingServiceGetClusterType(getNativeContext());
      return GNSClusterTypes.toEnum(integerType);
    }
    

  /** get ocr subtree from crs */
    public static String getOCRSubtree() {
      // The native string is copied before it is handed back for release, so the caller gets an
      // object distinct from the one passed to gridNamingServiceRelease. This method takes no
      // context and declares no checked exception.
      String gnsTree=NativeMethods.gridNamingServiceGetOCRSubtree();
      String returnTree=new String(gnsTree);
      NativeMethods.gridNamingServiceRelease(gnsTree);
      gnsTree=null;
      return returnTree;
    }
    
  
    /** 
     * @param mountPoint Path of the cluster registration file
     * @param operation Defines the operation to be performed
     * on the cluster registration file 
     */ 
    public static void registerCluster(String mountPoint, GNSClusterManagement.Operations operation)
        throws GridNamingServiceException {
      // The operation enum is handed to the native layer as its integer form.
      NativeMethods.gridNamingServiceRegisterCluster(getNativeContext(), mountPoint, operation.toInteger());
    }

    
    /** 
     * Deletes a previously registered cluster 
     * @param clusterId Defines a name or uuid for the cluster to be deleted 
     * @param isName Defines whether the clusterId is a name or uuid 
     * @throws GridNamingServiceException
     */
    public static void deleteCluster(String clusterId, boolean isName) throws GridNamingServiceException {
      NativeMethods.gridNamingServiceDeleteCluster(getNativeContext(), clusterId, isName);
    }
    
    /** 
     * Deletes the instance  
     * @throws GridNamingServiceException
     */
    public static void deleteInstance() throws GridNamingServiceException {
      NativeMethods.gridNamingServiceDeleteInstance(getNativeContext());
    }
    
    /**
     * Queries the clusters known to a registration server 
     * @param clusterManagement Holds the array of clusters to be populated
     * @param objValue can be a name, uuid or gns subdomain 
     * @param isName Defines whether a name or uuid is being used to
     * query the registration server
     * @throws GridNamingServiceException
     */
    public static void queryClusters(GNSClusterManagement clusterManagement, String objValue, boolean isName)
        throws GridNamingServiceException {
      NativeMethods.gridNamingServiceQueryClusters(getNativeContext(), clusterManagement, objValue, isName);
    }


/** The local main entry point for when command <code>gridNamingService</code> is run. */
   public static void main(String[] args)
                          throws Exception
   {
      boolean statusValue;
      String command;

      statusValue = false;
      command = null;
      // An empty argument list throws before the try block, so initialize and terminate are not
      // reached and System.exit is not called.
      if (0 == args.length)
      {
         throw(new Exception("no command specified"));
      }
      command = args[0];

      try
      {
         // The context is created with trace level 0 before dispatching, so every command below
         // has a context to use.
         initialize(0);
         if (command.equals("register"))
         {
              // register reads args[1]. A missing mount point raises
              // ArrayIndexOutOfBoundsException, which the catch below prints, and the exit status
              // becomes 1.
              register(args);
         }

         else if (command.equals("status"))
         {
            // The query result is discarded. The command succeeds only if the query completes
            // without throwing, which the query javadoc ties to the instance running.
            query(new QueryTypes[]{QueryTypes.STATUS}, 1);
         }

         else if (command.equals("stop"))
         {
            stop();
         }

         /* Otherwise, if no command matches, throw an exception.
          */
         else
         {
            throw(new Exception("invalid command: \"" + command + "\""));
         }
         // This is reached only when the chosen command returns normally, so only then is the exit
         // status 0.
         statusValue = true;
      }
      catch (Exception exception)
      {
         // Any Exception, including an unknown command, is printed to stderr and the code falls
         // through to terminate with status 1.
         System.err.println(exception);
      }
      // Runs after both the success and the caught-exception paths, but it is not in a finally
      // block. An Error thrown from the try skips it.
      terminate();
      System.exit(statusValue ? 0 : 1);
   }
   
   private static void register(String args[])
        throws GridNamingServiceException{
     // Expects the mount point as the second command-line argument, after the command name.
     String mountPoint=args[1];
     registerCluster(mountPoint, GNSClusterManagement.Operations.REGISTER);
   }
}
