package oracle.gridnamingservice;

/**
 * Enumeration of GNS credential attributes.
 */
public enum GNSCredentialAttributes {

	CLUSTER_GUID(NativeMethods.gridNamingServiceCredAttrClusterGUID()),

	CLUSTER_NAME(NativeMethods.gridNamingServiceCredAttrClusterName()),

	CREDENTIALS_DOMAIN(NativeMethods.gridNamingServiceCredAttrDom()),

	DISCOVERY_ADDRESSES(NativeMethods.gridNamingServiceCredAttrNameDiscAddrs()),

	SUBDOMAIN(NativeMethods.gridNamingServiceCredAttrSubdomainName()),
	
	DNSSEC_VERSION(NativeMethods.gridNamingServiceCredAttrDNSSECVersion()),

	VERSION(NativeMethods.gridNamingServiceCredAttrVersion());

	private String m_name = null;

	GNSCredentialAttributes(final String name) {
		m_name = name;
	}

	/**
	 * Returns the literal representation of the specified attribute name.
     * @return the literal representation of the specified attribute name
     * 
	 */
	public String getName() {
		return m_name;
	}
}
