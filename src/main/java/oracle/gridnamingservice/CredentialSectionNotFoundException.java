package oracle.gridnamingservice;

/**
 * This exception is thrown if the credentials file does not contain the
 * GNS section.
 */
public class CredentialSectionNotFoundException extends GridNamingServiceException {

	public final static long serialVersionUID = 1L;

	/**
	 * Constructs a new CredentialSectionNotFoundException object.
	 */
	public CredentialSectionNotFoundException() {
	}

	/**
	 * Constructs a new CredentialSectionNotFoundException object.
	 * 
	 * @param s
	 *            name of the section that was not found
	 */
	public CredentialSectionNotFoundException(final String s) {
		super(s);
	}

}
