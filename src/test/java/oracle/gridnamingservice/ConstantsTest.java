/*
 * Loads each enum listed below by name and checks that it has at least one constant, then
 * spot-checks the string and value conversions of QueryTypes and RecordTypes.
 */
package oracle.gridnamingservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

/**
 * Every enum of both packages initialises through the native stand-in.
 */
public class ConstantsTest {

	@Test
	public void enumsInitialiseThroughTheNativeLayer() throws Exception {
		String[] enums = {"oracle.gridnamingservice.QueryTypes", "oracle.gridnamingservice.RecordTypes",
				"oracle.gridnamingservice.GNSClusterTypes", "oracle.gridnamingservice.GNSInstanceRole",
				"oracle.gridnamingservice.GNSCredentialAttributes", "oracle.gridnamingservice.GNSConstants",
				"oracle.gridnamingservice.GNSClusterManagement$Operations",
				"oracle.gridnamingservice.GNSResolutionMethods", "oracle.servicediscovery.Discovery$Methods",
				"oracle.servicediscovery.AttributeFlags", "oracle.servicediscovery.ServiceAddressTypes",
				"oracle.servicediscovery.TraceLevels"};
		for (String name : enums) {
			// Class.forName also runs the class's static initialiser. getEnumConstants returns
			// null for a class that is not an enum, so such an entry would fail with a
			// NullPointerException rather than with this assertion message.
			assertTrue(name, Class.forName(name).getEnumConstants().length > 0);
		}
		// ServiceOperationRetry is only loaded and initialised, not checked for constants, so this
		// line passes as long as its initialisation does not throw.
		Class.forName("oracle.servicediscovery.ServiceOperationRetry");
		for (QueryTypes type : QueryTypes.values()) {
			// Each constant's toString must map back to the same constant through toEnum.
			assertEquals(type, QueryTypes.toEnum(type.toString()));
		}
		assertFalse(QueryTypes.BRIDGE_PORT.isTypeString());
		assertTrue(QueryTypes.STATUS.isTypeString());
		assertEquals("AAAA", RecordTypes.AAAA.toString());
		assertEquals(RecordTypes.SRV, RecordTypes.toEnum(RecordTypes.SRV.getValue()));
	}
}
