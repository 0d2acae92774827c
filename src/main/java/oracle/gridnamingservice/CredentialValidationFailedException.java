package oracle.gridnamingservice;

/**
 * This exception is thrown if the information in a credentials file is invalid.
 */
public class CredentialValidationFailedException extends GridNamingServiceException {

	public final static long serialVersionUID = 1L;

	/**
	 * Constructs a new CredentialValidationFailedException.
	 *  
	 */
	public CredentialValidationFailedException() {
	}

	/**
	 * Constructs a new CredentialValidationFailedException.
	 * 
	 * @param s
	 *            additional information about the error
	 */
	public CredentialValidationFailedException(final String s) {
		super(s);
	}

}
