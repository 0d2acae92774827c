/*
 * Lists the service query types, each with a key string taken from the native library and a flag
 * telling whether its answer is an int or a string; building the constants therefore calls into
 * NativeMethods and loads the library.
 */
package oracle.gridnamingservice;

public enum QueryTypes {
	BRIDGE_PORT       (NativeMethods.gridNamingServiceQueryTypesBridgePort(), true),
	MULTICAST_PORT    (NativeMethods.gridNamingServiceQueryTypesMulticastPort(), true), 
	STATUS            (NativeMethods.gridNamingServiceQueryTypesStatus(), false),
	SUBDOMAIN         (NativeMethods.gridNamingServiceQueryTypesSubdomain(), false),
	CONFIG_SUBDOMAIN  (NativeMethods.gridNamingServiceQueryTypesConfigSubdomain(), false),
	VERSION           (NativeMethods.gridNamingServiceQueryTypesVersion(), false),
	CLUSTER_GUID      (NativeMethods.gridNamingServiceQueryTypesClusterGUID(), false),
	CLUSTER_NAME      (NativeMethods.gridNamingServiceQueryTypesClusterName(), false),
	CLUSTER_TYPE      (NativeMethods.gridNamingServiceQueryTypesClusterType(), false),
	LISTENING_ADDRESSES 
					  (NativeMethods.gridNamingServiceQueryTypesListeningAddresses(), false),
	LOG_LEVEL         (NativeMethods.gridNamingServiceQueryTypesLogLevel(), true),
	ALL_EXCEPT_CONFIG (NativeMethods.gridNamingServiceQueryTypesAllExceptConfig(), false);
	
    private String stringValue = null;
    private int numericValue = 0;
    private boolean typeIsInteger = false;
    private static int  currentValue;


    QueryTypes(String value, boolean isInt) {
        this.stringValue = value;
        this.typeIsInteger = isInt;
        // currentValue starts at 0, so BRIDGE_PORT gets 0 and ALL_EXCEPT_CONFIG gets 11; the
        // counter is read through a method because an enum constructor may not read a static field
        // directly.
        numericValue = getNextNumericValue();
    }

    private static int getNextNumericValue()
    {
        return currentValue++;
    }

    public String toString()
    {
        return stringValue;
    }

    protected boolean isTypeString() {
        return !typeIsInteger;
    }

    static public QueryTypes toEnum(String enumString) throws InvalidQueryTypeException {
        // Matches the upper-cased Java constant name, not the native key, so "status" gives
        // STATUS; a null argument throws NullPointerException.
        try { return valueOf(enumString.toUpperCase()); }
        catch (IllegalArgumentException e)
        {
            throw new InvalidQueryTypeException("Invalid query type: \"" + enumString + "\"");
        }
    }
    
    public static int getSize() {
    	return values().length;
    }
    
    public static QueryTypes[] getValues()
    {
    	// Drops the last constant, ALL_EXCEPT_CONFIG, so 12 values give an 11-element array; this
    	// holds only while that constant stays declared last.
    	int numValues = values().length - 1;
    	QueryTypes[] values = new QueryTypes[numValues];
    	System.arraycopy(values(), 0, values, 0, numValues);
    	return values;
    }
    
}
