package oracle.gridnamingservice;

public enum GNSConstants {
	/**
	 * Value to be used to reset domain forwarding - nothing gets forwarded
	 * anymore
	 */
    NOT_FORWARDING_DOMAIN(NativeMethods.gridNamingServiceGNSConstantsNoDomainForwarded());

	private String stringValue = null;
	private int integerValue = 0;
	private boolean isString = false;

	GNSConstants(final String stringValue) {
		this.stringValue = stringValue;
		isString = true;
	}

	GNSConstants(final int integerValue) {
		this.integerValue = integerValue;
		isString = false;
	}

	
	/**
	 * Returns GNSConstants as string - if they actually are strings. An
	 * exception is thrown otherwise.
     * 
     * @return Returns GNSConstants as string - if they actually are strings.
     * 
	 */
	@Override
	public String toString() {
		checkValue(this, true);
		return stringValue;
	}

	/**
	 * Returns GNSConstants as integer - if they actually are integers. An
	 * exception is thrown otherwise.
     * 
     * @return Returns GNSConstants as integer - if they actually are integers.
     * 
	 */
	public int intValue() {
		checkValue(this, false);
		return integerValue;
	}


	/**
	 * Throws an exception if a constant is used as string or integer when that
	 * type is actually wrong.
     * 
     * @param constant
     *        checks the type of the specified constant
     * @param stringWanted 
     *        true if a string is wanted, false if an integer is wanted.
     *            
	 */
	private static void checkValue(final GNSConstants constant,
			final boolean stringWanted) {
		if (constant.isString == stringWanted) {
			return;
		}
		throw new InternalErrorException(constant.name() + " is not " + (stringWanted ? "string" : "integer"));
	}
}
