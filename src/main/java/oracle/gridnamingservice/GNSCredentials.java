package oracle.gridnamingservice;

import java.util.Map;
import java.util.TreeMap;

/**
 * Class representing the attributes stored in a one-off cluster-credentials
 * with which a cluster is registered with the GNS
 */
public class GNSCredentials {

	/**
	 * Name of credentials file.
	 */
	private String m_fileName = null;

	/**
	 * Map containing the items in the credentials.
	 */
	private TreeMap<String, String> m_attributeMap = null;

	/**
	 * Two-dimensional array containing the items in the credentials.
	 */
	private String[][] m_attributeArray = null;

	/**
	 * Constructs a GNSCredentials instance for the specified file name.
	 * 
	 * @param fileName
	 *            the name of a valid credentials file
	 */
	public GNSCredentials(final String fileName) {
		m_fileName = fileName;
	}

	/**
	 * Validates the credentials file.
	 * 
	 * @throws GridNamingServiceException
	 * @throws CredentialSectionNotFoundException
	 * @throws CredentialValidationFailedException
	 */
	public void validate()
			throws GridNamingServiceException, CredentialSectionNotFoundException,
			CredentialValidationFailedException {
		final String[] stringArray = GridNamingService.validateCredentials(m_fileName);
		m_attributeMap = new TreeMap<String, String>();
		// Drops the cached array so the next getAttributes call rebuilds it from the new map.
		m_attributeArray = null;
		// The returned array holds names and values alternately, so it must have an even length; a
		// repeated name keeps its last value.
		for (int i = 0; i < stringArray.length; i += 2) {
			m_attributeMap.put(stringArray[i], stringArray[i + 1]);
		}
	}

	/**
	 * Get account attributes.
	 * 
	 * @return an array of the account attributes as (name, value) pairs
	 */
	public String[][] getAttributes() {
		// The same array is handed back on every call until validate runs again.
		if (m_attributeArray != null) {
			return m_attributeArray;
		}
		// The map must already exist, so validate has to run first. Rows come out sorted by
		// attribute name because the map is a TreeMap.
		m_attributeArray = new String[m_attributeMap.size()][2];
		int i = 0;
		for (final Map.Entry<String, String> pair : m_attributeMap.entrySet()) {
			m_attributeArray[i++] = new String[] {
					pair.getKey(), pair.getValue()
			};
		}
		return m_attributeArray;
	}

	/**
	 * Get the value of an account attribute.
	 * 
	 * @param attribute
	 *            GNSCredentialAttributes.<attribute> (a constant) to query for
	 *            the credentials file.
	 * 
	 * @return value of the requested account attribute if the attribute exists
	 *         in the credentials file
	 * 
	 * @throws GNSInvalidCredentialsException
	 *             if the requested attribute does not exist in the credentials
	 *             file.
	 */
	public String getAttribute(final GNSCredentialAttributes attribute) throws
			GNSInvalidCredentialsException {
		final String value = m_attributeMap.get(attribute.getName());
		// A missing name is reported by throwing rather than by returning null.
		if (value == null) {
			throw new GNSInvalidCredentialsException(attribute);
		}
		return value;
	}

	/**
	 * Exception to be thrown if credentials are not what they are supposed to
	 * be.
	 *
	 */
	private static class GNSInvalidCredentialsException extends
	GridNamingServiceException {

		public final static long serialVersionUID = 1L;

		/**
		 * Constructor.
		 * 
		 * @param attribute
		 *            invalid attribute
		 */
		GNSInvalidCredentialsException(final GNSCredentialAttributes attribute) {
			super("Unknown attribute " + attribute.toString());
		}
	}
}
