/*
 * Configures, starts, queries, modifies, upgrades and removes a GNS instance, and drives the same
 * operations from the command line. Before each test, freshState points gns.standin.state at a
 * file in that test's temporary folder and calls initialize(0). The command helper starts
 * GridNamingService in a child JVM with the same property, so the child acts on the state the test
 * has just set up. Several tests rely on the order of calls: an instance has to be added before
 * start, and has to be running before query, stop or a forced remove.
 */
package oracle.gridnamingservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Configuring, running and querying a GNS instance, its parameters, and the command line.
 */
public class GNSInstanceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Kept so configureStartQueryStop can compare getOCRSubtree with this file's absolute path.
	 */
	private File state;

	/** Each test has a GNS of its own. */
	@Before
	public void freshState() throws Exception {
		state = new File(folder.getRoot(), "gns.state");
		System.setProperty("gns.standin.state", state.getPath());
		GridNamingService.initialize(0);
	}

	/** Runs the gridNamingService command in a JVM of its own; returns its exit code and standard error. */
	static String[] command(String... args) throws IOException, InterruptedException {
		// Uses the java launcher of the running JDK, native libraries from target, the parent's
		// state property and target/classes as class path, with GridNamingService as the main
		// class.
		List<String> line = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Djava.library.path=" + new File("target").getAbsolutePath(),
				"-Dgns.standin.state=" + System.getProperty("gns.standin.state"),
				"-cp", new File("target/classes").getAbsolutePath(), GridNamingService.class.getName()));
		line.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(line).start();
		// Standard error is read to the end before waitFor, so the returned text is complete by
		// the time the exit code is known.
		String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		return new String[] {Integer.toString(process.waitFor()), err};
	}

	@Test
	public void configureStartQueryStop() throws Throwable {
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:5353", null);
		// Starts with log level 2 and a second address whose port, 5354, later comes back as the
		// multicast port.
		GridNamingService.start(2, ":127.0.0.1:5354");
		GNSInfo info = GridNamingService.query(QueryTypes.getValues());
		assertEquals("running", info.getStatus());
		assertEquals("cluster1.example.com", info.getSubdomain());
		assertEquals(":127.0.0.1:5353", info.getListeningAddresses());
		// The bridge port is the port of the address passed to add, 5353.
		assertEquals(Integer.valueOf(5353), info.getBridgePort());
		assertEquals(Integer.valueOf(5354), info.getMulticastPort());
		assertEquals(Integer.valueOf(2), info.getLogLevel());
		assertEquals("SERVER", info.getClusterType());
		assertEquals("cluster1", info.getClusterName());
		// The GUID is 36 characters of lowercase hex digits and dashes.
		assertTrue(info.getClusterGUID().matches("[0-9a-f-]{36}"));
		assertTrue(GridNamingService.checkGNSVersion(info.getVersion()));
		// The running version passes checkGNSVersion, while "99.1" is rejected.
		assertFalse(GridNamingService.checkGNSVersion("99.1"));
		assertEquals(GNSInstanceRole.PRIMARY, GridNamingService.getInstanceRole());
		assertEquals(GNSClusterTypes.SERVER, GridNamingService.getClusterType());
		assertEquals("cluster1.example.com", GridNamingService.getConfigDomain());
		assertEquals(state.getAbsolutePath(), GridNamingService.getOCRSubtree());
		// No records have been advertised, so the zone serial is still 0.
		assertEquals(0, GridNamingService.getZoneSerialNumber());
		GridNamingService.setTraceLevel(5);
		assertEquals(Integer.valueOf(5),
				GridNamingService.query(new QueryTypes[] {QueryTypes.LOG_LEVEL}).getLogLevel());

		// Only the first n requested fields are filled.
		info = GridNamingService.query(new QueryTypes[] {QueryTypes.STATUS, QueryTypes.CLUSTER_NAME}, 1);
		assertEquals(null, info.getClusterName());

		// Once stopped, both a query and a second stop throw ServiceNotRunningException.
		GridNamingService.stop();
		try {
			GridNamingService.query(QueryTypes.getValues());
			fail("queried a stopped GNS");
		} catch (ServiceNotRunningException e) {
			// expected
		}
		try {
			GridNamingService.stop();
			fail("stopped a stopped GNS");
		} catch (ServiceNotRunningException e) {
			// expected
		}
	}

	@Test
	public void commandLineStatusAndStop() throws Throwable {
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:5353", null);
		GridNamingService.start(0, null);
		// status and stop exit with 0 while the instance runs. After the child has stopped it,
		// status exits with 1 and its standard error names the exception.
		assertEquals("0", command("status")[0]);
		assertEquals("0", command("stop")[0]);
		String[] status = command("status");
		assertEquals("1", status[0]);
		assertTrue(status[1], status[1].contains("ServiceNotRunningException"));
		assertEquals("1", command("stop")[0]);
		// An unrecognised command also exits with 1.
		assertEquals("1", command("unknown")[0]);
	}

	@Test
	public void parameters() throws Exception {
		// Parameters are stored by name, as strings or integers. Once a parameter is unset,
		// reading it throws.
		GridNamingService.setParameter("name", "value");
		GridNamingService.setParameter("count", 42);
		assertEquals("value", GridNamingService.getStringParameter("name"));
		assertEquals(42, GridNamingService.getIntegerParameter("count"));
		GridNamingService.unsetParameter("count");
		try {
			GridNamingService.getIntegerParameter("count");
			fail("read an unset parameter");
		} catch (GridNamingServiceException e) {
			// expected
		}
	}

	@Test
	public void secondInstanceRolesRemovalAndUpgrades() throws Throwable {
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:53", null);
		// Adds a second instance with the two-argument add, in the same leading-colon address form
		// but with an IPv6 address.
		GridNamingService.add(":::1:53", null);
		assertEquals(2, GridNamingService.getInstanceList().size());
		GridNamingService.modify("cluster1.example.com", new String[] {"127.0.0.1"}, new String[0]);
		// Switches the role to SECONDARY; the removal calls below depend on this.
		GridNamingService.modifyRole(GNSInstanceRole.SECONDARY, false);
		assertEquals(GNSInstanceRole.SECONDARY, GridNamingService.getInstanceRole());

		GridNamingService.start(0, null);
		try {
			// The instance is running, so remove without force fails.
			GridNamingService.remove("cluster1.example.com");
			fail("removed a running GNS without force");
		} catch (GridNamingServiceException e) {
			// expected
		}
		try {
			// The role passed has to match the current role, SECONDARY, so asking to remove a
			// PRIMARY fails even with force.
			GridNamingService.remove("cluster1.example.com", GNSInstanceRole.PRIMARY, true);
			fail("removed an instance of a role that is not there");
		} catch (GridNamingServiceException e) {
			// expected
		}
		GridNamingService.remove("cluster1.example.com", GNSInstanceRole.SECONDARY, true);
		assertEquals(GNSClusterTypes.NOT_CONFIGURED, GridNamingService.getClusterType());

		// The upgrades run in order: after the first, 12.1 passes the version check and 12.2 does
		// not. The second then makes 12.2 pass and leaves the role PRIMARY.
		GridNamingService.upgrade112to121("cluster2.example.com");
		assertTrue(GridNamingService.checkGNSVersion("12.1"));
		assertFalse(GridNamingService.checkGNSVersion("12.2"));
		GridNamingService.upgrade121to122("cluster2.example.com", ":127.0.0.1:53");
		assertTrue(GridNamingService.checkGNSVersion("12.2"));
		assertEquals(GNSInstanceRole.PRIMARY, GridNamingService.getInstanceRole());
		// deleteInstance clears the configuration again, back to NOT_CONFIGURED.
		GridNamingService.deleteInstance();
		assertEquals(GNSClusterTypes.NOT_CONFIGURED, GridNamingService.getClusterType());
	}

	@Test
	public void configurationErrors() throws Throwable {
		try {
			// The state is fresh, so no subdomain exists yet.
			GridNamingService.getConfigDomain();
			fail("no subdomain is configured");
		} catch (GNSSubdomainNotConfiguredException e) {
			// expected
		}
		try {
			GridNamingService.start(0, null);
			fail("started a GNS with no instance");
		} catch (ServiceFailedToStartException e) {
			// expected
		}
		// Rejected in turn: no leading colon, an octet of 256, a port of 99999 (above 65535), and
		// a host name where a numeric address is expected.
		for (String address : new String[] {"127.0.0.1:53", ":127.0.0.256:53", ":127.0.0.1:99999", ":host:53"}) {
			try {
				GridNamingService.add("cluster1.example.com", address, null);
				fail("accepted " + address);
			} catch (GNSInvalidAddressException e) {
				// expected
			}
		}
		try {
			// The underscore makes this subdomain name invalid, while the name checked next is
			// accepted.
			GridNamingService.validateSubdomainName("bad_name.example.com");
			fail("accepted an invalid subdomain name");
		} catch (GridNamingServiceException e) {
			// expected
		}
		GridNamingService.validateSubdomainName("cluster1.example.com");
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:53", null);
		try {
			// The same subdomain cannot be added twice.
			GridNamingService.add("cluster1.example.com", ":127.0.0.1:53", null);
			fail("added a subdomain twice");
		} catch (SubdomainAlreadyExistsException e) {
			// expected
		}
		try {
			// Removing a subdomain that was never added throws GNSSubdomainNotConfiguredException.
			GridNamingService.remove("other.example.com");
			fail("removed a subdomain that is not configured");
		} catch (GNSSubdomainNotConfiguredException e) {
			// expected
		}
	}
}
