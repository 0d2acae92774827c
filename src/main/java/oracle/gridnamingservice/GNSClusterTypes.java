package oracle.gridnamingservice;

/**
 * Enumeration of GNS cluster types.
 */
public enum GNSClusterTypes {
	NOT_CONFIGURED(NativeMethods.gridNamingServiceGNSClusterTypesNotConfigured()),
	CLIENT(NativeMethods.gridNamingServiceGNSClusterTypesClient()),
	SERVER(NativeMethods.gridNamingServiceGNSClusterTypesServer());

	/**
	 * Integer value of constant used in native code.
	 */
	private int m_value = 0;


	/**
	 * Constructs a new GNSClusterTypes.
	 * 
	 * @param value
	 *            integer value of constant used in native code
	 */
	GNSClusterTypes(final int value) {
		m_value = value;
	}


	/**
	 * Converts an integer value to the corresponding GNSClusterType object.
	 * 
	 * @param integerType
	 *            integer representation of a GNSClusterType object
	 * 
	 * @return the GNSClusterTypes constant with the specified integer value
	 */
	protected static GNSClusterTypes toEnum(final int integerType) {
		for (final GNSClusterTypes clusterType : values())
		{
			if (clusterType.m_value == integerType)
			{
				return clusterType;
			}
		}
		throw new InternalErrorException("Invalid cluster type: \"" + integerType + "\"");
	}
}
