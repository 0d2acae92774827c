package oracle.gridnamingservice;

/**
 * Interface to be implemented by customized DNS host name processors.
 */
public interface DNSNameProcessorInterface {
	
	/**
	 * Returns the specified name in processed form.
	 *
	 * @param name
	 *            Name to be processed.
	 * 
	 * @return the specified name in processed form.
	 */
	String[] process(final String name);
}
