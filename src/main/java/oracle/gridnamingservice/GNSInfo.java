package oracle.gridnamingservice;

/**
 * Class representing information about the local GNS instance and cluster.
 */
public class GNSInfo {

	/**
	 * Port used for bridge traffic, value currently uninitialized.
	 */
	private Integer bridgePort = null;

	/**
	 * Port used for multicast data, value currently uninitialized.
	 */
	private Integer multicastPort = null;

	/**
	 * Status of the local GNS instance (including status of client).
	 */
	private String status = null;

	/**
	 * Subdomain of the local cluster.
	 */
	private String subdomain = null;

	/**
	 * Version of the GNS domain/cluster.
	 */
	private String version = null;

	/**
	 * GUID of local cluster.
	 */
	private String clusterGUID = null;

	/**
	 * Name of local cluster.
	 */
	private String clusterName = null;

	/**
	 * Cluster type of local cluster.
	 */
	private String clusterType = null;

	/**
	 * Current log level setting.
	 */
	private Integer logLevel = null;

	/**
	 * IP address/interface of all the cluster nodes.
	 */
	private String listeningAddresses = null;

	/**
	 * Indicates whether the domain is wanted on nodes, the value is
	 * initialized as the default that domain is not wanted.
	 */
	private boolean isDomainWanted = false;

	private GNSInfo() {
	};

	private void setBridgePort(final int bridgePort) {
		this.bridgePort = new Integer(bridgePort);
	}

	private void setMulticastPort(final int multicastPort) {
		this.multicastPort = new Integer(multicastPort);
	}

	private void setStatus(final String status) {
		this.status = status;
	}

	private void setSubdomain(final String subdomain) {
		this.subdomain = subdomain;
	}

	private void setVersion(final String version) {
		this.version = version;
	}

	private void setClusterGUID(final String clusterGUID) {
		this.clusterGUID = clusterGUID;
	}

	private void setClusterName(final String clusterName) {
		this.clusterName = clusterName;
	}

	private void setClusterType(final String clusterType) {
		this.clusterType = clusterType;
	}

	private void setLogLevel(final int logLevel) {
		this.logLevel = new Integer(logLevel);
	}

	private void setListeningAddresses(final String listeningAddresses) {
		this.listeningAddresses = listeningAddresses;
	}

	/**
	 * Indicates whether the user wants the Grid domain to be used on the nodes
	 * of this cluster.
	 * 
	 * @param isDomainWanted
	 *            true, if an attempt to forward the domain is to be made. False
	 *            if nothing must be changed with the domain situation.
	 */
	public void setDomainWanted(final boolean isDomainWanted) {
		this.isDomainWanted = isDomainWanted;
	}

	public Integer getBridgePort()

	{
		return bridgePort;
	}

	public Integer getMulticastPort() {
		return multicastPort;
	}

	public String getStatus() {
		return status;
	}

	public String getSubdomain() {
		return subdomain;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Returns the clusterGUID attribute of this instance.
	 * 
	 * @return the clusterGUID
	 */
	public String getClusterGUID() {
		return clusterGUID;
	}

	/**
	 * Returns the clusterName attribute of this instance.
	 * 
	 * @return the clusterName
	 */
	public String getClusterName() {
		return clusterName;
	}

	/**
	 * Returns the clusterType attribute of this instance.
	 * 
	 * @return the clusterType
	 */
	public String getClusterType() {
		return clusterType;
	}

	public Integer getLogLevel() {
		return logLevel;
	}

	public String getListeningAddresses() {
		return listeningAddresses;
	}

	/**
	 * Returns an indicator of whether the domain is wanted on the nodes of the
	 * cluster.
	 * 
	 * @return whether the domain is wanted on the nodes of the cluster.
	 */
	public boolean isDomainWanted() {
		return isDomainWanted;
	}
}
