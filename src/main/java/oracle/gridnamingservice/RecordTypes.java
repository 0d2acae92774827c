/*
 * Maps DNS record types to the int codes and names that the native library reports: each constant
 * reads its code, then asks the library to name it, and toEnum searches the constants for a
 * matching code.
 */
package oracle.gridnamingservice;

import java.util.EnumSet;

public enum RecordTypes {
    A(NativeMethods.gridNamingServiceRecordTypesA()),
    AAAA(NativeMethods.gridNamingServiceRecordTypesAAAA()),
    CNAME(NativeMethods.gridNamingServiceRecordTypesCNAME()),
    DLV(NativeMethods.gridNamingServiceRecordTypesDLV()),
    DNSKEY(NativeMethods.gridNamingServiceRecordTypesDNSKEY()),
    NSEC3PARAM(NativeMethods.gridNamingServiceRecordTypesNSEC3PARAM()),
    TXT(NativeMethods.gridNamingServiceRecordTypesTXT()),
    SRV(NativeMethods.gridNamingServiceRecordTypesSRV()),
    PTR(NativeMethods.gridNamingServiceRecordTypesPTR());

    private int intValue;
    private String stringValue = null;
    
    RecordTypes(int value) {
    	intValue = value;
        stringValue = NativeMethods.gridNamingServiceRecordTypesToString(intValue);
    }
 
    protected int getValue() {
        return intValue;
    }

    public String toString() {
    	return stringValue;
    }

    // looks up the constant by its native record type value
    protected static RecordTypes toEnum(int value) {
    	// EnumSet.allOf iterates in declaration order, so with duplicate codes the earlier
    	// constant wins; a code that matches none throws InternalErrorException.
    	for (RecordTypes recordType : EnumSet.allOf(RecordTypes.class)) {
    		if (recordType.intValue == value) {
    			return recordType;
    		}
    	}
        throw new InternalErrorException("unknown record type: " + value);
    }
}
