package oracle.gridnamingservice;

/**
 * Class representing information stored for a cluster in the GNS.
 */
public class GNSClusterInfo {

	/**
	 * Id of cluster.
	 */
	private String m_guid = null;

	/**
	 * Name of cluster.
	 */
	private String m_name = null;

	/**
	 * Constructs a new GNSClusterInfo object.
	 * 
	 * Should only be called by GNS methods.
	 * 
	 * @param guid
	 *            cluster ID
	 * @param name
	 *            cluster name
	 */
	protected GNSClusterInfo(final String guid, final String name) {
		m_guid = guid;
		m_name = name;
	}

	// Class methods

	/**
	 * Returns the clusterGUID attribute of this instance.
	 * 
	 * @return the clusterGUID
	 */
	public String getGuid() {
		return m_guid;
	}

	/**
	 * Returns the clusterName attribute of this instance.
	 * 
	 * @return the clusterName
	 */
	public String getName() {
		return m_name;
	}
}
