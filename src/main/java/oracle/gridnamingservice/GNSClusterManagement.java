package oracle.gridnamingservice;

import java.util.ArrayList;

/**
 * Class providing methods to register, delete or query GNS cluster information.
 */
public class GNSClusterManagement {

	/**
	 * Provides class constants for GNS cluster requests that should be
	 * processed.
	 */
	enum Operations {
		/**
		 * Register the credentials in the GNS.
		 */
		REGISTER(NativeMethods.gridNamingServiceClusterRegisterOp()),
		/**
		 * Rekey the credentials in the GNS.
		 */
		REKEY(NativeMethods.gridNamingServiceClusterRekeyOp()),
		/**
		 * Replace the cluster in the GNS.
		 */
		REPLACE(NativeMethods.gridNamingServiceClusterReplaceOp());

		/**
		 * Intepretation of constant to be used as operation in native calls.
		 */
		private int m_operation;

		/**
		 * Constructs a new Operation object.
		 * 
		 * @param operation
		 *            op code to be used in native method call
		 */
		Operations(final int operation) {
			m_operation = operation;
		}

		/**
		 * Returns the native method operation code the object represents.
		  
		 * @return the native method operation code the object represents
		 */
		protected int toInteger() {
			return m_operation;
		}
	}

	/**
	 * List to store clusters found by query.
	 */
	private ArrayList<GNSClusterInfo> m_infoList = null;

	// Class methods

	/**
	 * Registers a cluster with the GNS.
	 * 
	 * @param fileName
	 *            credentials file for cluster to be registered
	 * 
	 * @throws GridNamingServiceException
	 */
	public void register(final String fileName)
			throws GridNamingServiceException {
		GridNamingService.registerCluster(fileName, Operations.REGISTER);
	}

	/**
	 * Rekeys a credentials file for a cluster already registered with the GNS.
	 * 
	 * @param fileName
	 *            credentials file for cluster to be rekeyed
	 * 
	 * @throws GridNamingServiceException
	 */
	public void rekey(final String fileName)
			throws GridNamingServiceException {
		GridNamingService.registerCluster(fileName, Operations.REKEY);
	}

	/**
	 * Replaces a cluster's host information in the GNS with specified
	 * information.
	 * 
	 * @param fileName
	 *            credentials file for cluster with replacement data
	 * 
	 * @throws GridNamingServiceException
	 */
	public void replace(final String fileName)
			throws GridNamingServiceException {
		GridNamingService.registerCluster(fileName, Operations.REPLACE);
	}

	/**
	 * Deletes cluster DNS information from the GNS.
	 * 
	 * @param guid
	 *            the GUID of the cluster to be deleted
	 * 
	 * @throws GridNamingServiceException
	 */
	public void deleteByGUID(final String guid)
			throws GridNamingServiceException {
		GridNamingService.deleteCluster(guid, false);
	}

	/**
	 * Deletes cluster DNS information from the GNS.
	 * 
	 * @param name
	 *            the name of the cluster to be deleted
	 * 
	 * @throws GNSClusterNotFoundException
	 *             Thrown, if the specified cluster does not exist.
	 * @throws GridNamingServiceException
	 */
	public void deleteByName(final String name)
			throws GridNamingServiceException {
		GridNamingService.deleteCluster(name, true);
	}

	/**
	 * Deletes the current GNS instance.
	 * 
	 * @throws GridNamingServiceException
	 */
	public void deleteInstance()
			throws GridNamingServiceException {
		GridNamingService.deleteInstance();
	}


	/**
	 * Queries the GNS for cluster information based on ID.
	 * 
	 * @param guid
	 *            ID of the cluster to be queried
	 * 
	 * @return host information for cluster with specified ID
	 * @throws GridNamingServiceException
	 */
	public GNSClusterInfo queryByGUID(final String guid)
			throws GridNamingServiceException {
		return query(guid, false);
	}

	/**
	 * Queries the GNS for cluster information based on name.
	 * 
	 * @param name
	 *            name of the cluster to be queried
	 * 
	 * @return host information for cluster with specified name
	 * 
	 * @throws GridNamingServiceException
	 *             Thrown, if the specified cluster does not exist or any error
	 *             is encountered.
	 */
	public GNSClusterInfo queryByName(final String name)
			throws GridNamingServiceException {
		return query(name, true);
	}

	/**
	 * Queries the GNS for cluster information based on specified criteria.
	 * 
	 * @param id
	 *            ID or name of the cluster to be queried
	 * @param isName
	 *            indicates what kind of ID is supplied in the string
	 * 
	 * @return host information for cluster with specified name
	 * 
	 * @throws GridNamingServiceException
	 *             Thrown, if the specified cluster does not exist or any error
	 *             is encountered.
	 */
	private GNSClusterInfo query(final String id, final boolean isName) throws
			GNSClusterNotFoundException, GridNamingServiceException {
		queryGNS(id, isName);
		switch (m_infoList.size()) {
		case 0:
			throw new GNSClusterNotFoundException(id);
		case 1:
			return m_infoList.get(0);
		default:
			throw new InternalErrorException("invalid # of items in list: "
					+ m_infoList .size());
		}
	}

	/**
	 * Queries the GNS for current cluster ID and names.
	 * 
	 * @return an ArrayList of the current cluster IDs and names
	 * @throws GridNamingServiceException
	 */
	public ArrayList<GNSClusterInfo> query() throws
	GridNamingServiceException {
		queryGNS(null, false);
		return m_infoList;
	}

	/**
	 * Queries the GNS for current cluster information.
	 * 
	 * @param id
	 *            ID or name of the cluster to be queried
	 * @param isName
	 *            indicates what kind of ID is supplied in the string
	 * 
	 * @throws GridNamingServiceException
	 */
	private void queryGNS(final String id, final boolean isName)
	throws GridNamingServiceException {
		m_infoList = new ArrayList<GNSClusterInfo>();
		GridNamingService.queryClusters(this, id, isName);
	}

	/**
	 * Adds information about a cluster obtained from the GNS.
	 * 
	 * Should only be called by GNS methods.
	 * 
	 * @param guid
	 *            ID of found cluster.
	 * @param name
	 *            - name of found cluster.
	 * 
	 */
	private void addCluster(final String guid, final String name) {
		m_infoList.add(new GNSClusterInfo(guid, name));
	}
}
