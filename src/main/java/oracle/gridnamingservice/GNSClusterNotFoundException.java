package oracle.gridnamingservice;

/**
 * This exception is thrown if the GNS does not contain a cluster with the
 * specified GUID or name.
 */
public class GNSClusterNotFoundException extends GridNamingServiceException {

	public final static long serialVersionUID = 1L;

	/**
	 * Constructs a new GNSClusterNotFoundException.
	 * 
	 * @param clusterID
	 *            name or ID of cluster that was not found
	 */
	public GNSClusterNotFoundException(final String clusterID) {
		super(clusterID);
	}
}
