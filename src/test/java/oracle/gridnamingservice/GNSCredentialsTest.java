/*
 * Covers credential export and validation, client data, secondary instances, manifests, instance
 * keys and cluster registration. Before each test, freshState points the gns.standin.state
 * property at a file in that test's temporary folder and calls initialize(0). The credentials
 * helper writes a section header and seven attribute lines, leaving out any it is told to, so
 * tests can build valid and deliberately broken files. commandLineRegister runs the command in a
 * child JVM through GNSInstanceTest.command, which passes the same property on, so parent and
 * child see the same registrations.
 */
package oracle.gridnamingservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Credentials, manifests, instance keys and the clusters registered with GNS.
 */
public class GNSCredentialsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Written as cluster_guid by the credentials helper and compared with what cluster queries
	 * return. invalidCredentials replaces it with "x" to get a malformed GUID.
	 */
	private static final String GUID = "0f4b5f7c-1111-4000-8000-000000000002";

	@Before
	public void freshState() throws Exception {
		// The property is set before initialize, so the state for this test goes to a file under
		// its own temporary folder. GNSInstanceTest confirms this by comparing getOCRSubtree with
		// that path.
		System.setProperty("gns.standin.state", new File(folder.getRoot(), "gns.state").getPath());
		GridNamingService.initialize(0);
	}

	/** Writes a credentials file by hand, leaving out the attributes named. */
	private String credentials(String section, String... without) throws Exception {
		// The first argument becomes the header line, for example "[GNS]" or "[OTHER]", and the
		// attribute lines follow it.
		StringBuilder text = new StringBuilder(section).append('\n');
		for (String line : new String[] {"domain=CLIENT", "subdomain=cluster2.example.com",
				"discovery_addresses=:127.0.0.2:53", "cluster_guid=" + GUID, "cluster_name=cluster2",
				"dnssec_version=0", "version=12.2.0"}) {
			// The attribute name is the text before the first '='. For example,
			// credentials("[GNS]", "version") drops "version=12.2.0" and writes the other six
			// lines.
			if (!Arrays.asList(without).contains(line.substring(0, line.indexOf('=')))) {
				text.append(line).append('\n');
			}
		}
		// newFile creates a new, uniquely named file on each call, so several calls in one test
		// never overwrite one another.
		File file = folder.newFile();
		Files.write(file.toPath(), text.toString().getBytes());
		return file.getPath();
	}

	/**
	 * Adds a subdomain first because exportCredentials throws GNSSubdomainNotConfiguredException
	 * when nothing is configured.
	 */
	private String configuredExport() throws Throwable {
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:53", null);
		String file = new File(folder.getRoot(), "exported").getPath();
		GridNamingService.exportCredentials(file, GNSInstanceRole.SECONDARY, "12.2");
		return file;
	}

	@Test
	public void exportThenValidate() throws Throwable {
		try {
			// Nothing has been added yet in this test, so this export has to fail.
			GridNamingService.exportCredentials(new File(folder.getRoot(), "none").getPath());
			fail("exported with nothing configured");
		} catch (GNSSubdomainNotConfiguredException e) {
			// expected
		}
		GNSCredentials credentials = new GNSCredentials(configuredExport());
		credentials.validate();
		// The exported file holds seven attributes, the same count the credentials helper writes
		// by hand.
		assertEquals(7, credentials.getAttributes().length);
		assertEquals("cluster1.example.com", credentials.getAttribute(GNSCredentialAttributes.SUBDOMAIN));
		assertEquals(":127.0.0.1:53", credentials.getAttribute(GNSCredentialAttributes.DISCOVERY_ADDRESSES));
		// CREDENTIALS_DOMAIN carries the role passed to exportCredentials, and VERSION carries the
		// "12.2" passed with it.
		assertEquals("SECONDARY", credentials.getAttribute(GNSCredentialAttributes.CREDENTIALS_DOMAIN));
		assertEquals("12.2", credentials.getAttribute(GNSCredentialAttributes.VERSION));
		// The instance is started first because query on a GNS that is not running throws
		// ServiceNotRunningException.
		GridNamingService.start(0, null);
		assertEquals(GridNamingService.query(QueryTypes.getValues()).getClusterGUID(),
				credentials.getAttribute(GNSCredentialAttributes.CLUSTER_GUID));
	}

	@Test
	public void invalidCredentials() throws Exception {
		try {
			// The only section is [OTHER], so validate reports a missing section rather than a
			// failed attribute check.
			new GNSCredentials(credentials("[OTHER]")).validate();
			fail("validated a file without a GNS section");
		} catch (CredentialSectionNotFoundException e) {
			// expected
		}
		// Each of the three attributes is left out in turn, and every resulting file must fail
		// validation.
		for (String attribute : new String[] {"cluster_name", "subdomain", "version"}) {
			try {
				new GNSCredentials(credentials("[GNS]", attribute)).validate();
				fail("validated a file without " + attribute);
			} catch (CredentialValidationFailedException e) {
				// expected
			}
		}
		String bad = credentials("[GNS]");
		// Rewrites the file with the GUID replaced by "x" and everything else untouched, so only
		// the GUID check can reject it.
		Files.write(new File(bad).toPath(), Files.readString(new File(bad).toPath()).replace(GUID, "x").getBytes());
		try {
			new GNSCredentials(bad).validate();
			fail("validated a malformed GUID");
		} catch (CredentialValidationFailedException e) {
			// expected
		}
	}

	@Test
	public void importModifyAndRemoveClientData() throws Exception {
		try {
			// No client data has been imported yet, so modifying it fails.
			GridNamingService.modifyClientData(credentials("[GNS]"));
			fail("modified client data that is not there");
		} catch (GridNamingServiceException e) {
			// expected
		}
		// Importing credentials makes this a CLIENT cluster. removeClientData below returns it to
		// NOT_CONFIGURED.
		GridNamingService.importCredentials(credentials("[GNS]"));
		assertEquals(GNSClusterTypes.CLIENT, GridNamingService.getClusterType());
		GridNamingService.modifyClientData(credentials("[GNS]"));
		GridNamingService.removeClientData();
		assertEquals(GNSClusterTypes.NOT_CONFIGURED, GridNamingService.getClusterType());
	}

	@Test
	public void addSecondary() throws Throwable {
		// The subdomain comes from the credentials file (subdomain=cluster2.example.com), not from
		// the address argument.
		GridNamingService.addSecondary(":127.0.0.3:53", credentials("[GNS]"));
		assertEquals("cluster2.example.com", GridNamingService.getConfigDomain());
		assertEquals(GNSInstanceRole.SECONDARY, GridNamingService.getInstanceRole());
		GridNamingService.start(0, null);
		// The cluster name reported by the running instance is also the one from the credentials
		// file.
		assertEquals("cluster2", GridNamingService.query(QueryTypes.getValues()).getClusterName());
		try {
			// A second addSecondary with the same file would add the same subdomain again, so it
			// throws SubdomainAlreadyExistsException.
			GridNamingService.addSecondary(":127.0.0.3:53", credentials("[GNS]"));
			fail("added a second subdomain");
		} catch (SubdomainAlreadyExistsException e) {
			// expected
		}
	}

	@Test
	public void manifestRoundTrip() throws Throwable {
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:53", null);
		GridNamingService.start(0, null);
		// The version is read from the running instance, so the first manifest carries exactly the
		// running version.
		String version = GridNamingService.query(new QueryTypes[] {QueryTypes.VERSION}).getVersion();
		String manifest = new File(folder.getRoot(), "manifest").getPath();
		GridNamingService.createManifest(manifest, GNSInstanceRole.PRIMARY, "node1", version);
		assertTrue(GridNamingService.isManifestCompatible(manifest));
		// The instance stays primary, so a manifest for a SECONDARY role, or below for version
		// 11.2.0, no longer matches it.
		GridNamingService.createManifest(manifest, GNSInstanceRole.SECONDARY, "node1", version);
		assertFalse(GridNamingService.isManifestCompatible(manifest));
		GridNamingService.createManifest(manifest, GNSInstanceRole.PRIMARY, "node1", "11.2.0");
		assertFalse(GridNamingService.isManifestCompatible(manifest));
	}

	@Test
	public void importInstanceKey() throws Throwable {
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:53", null);
		File key = folder.newFile("instance.key");
		Files.write(key.toPath(), "AwEAAcPublicKey\n".getBytes());
		GridNamingService.importInstanceKey(folder.getRoot().getPath(), "key1", "instance.key", 257, 0);
		GNSRecordList keys = GridNamingService.queryRecords(null, "DNSKEY");
		assertEquals(1, keys.size());
		assertEquals("key1", keys.get(0).getName());
		// The trailing newline in the key file is not part of the stored DNSKEY value.
		assertEquals("AwEAAcPublicKey", keys.get(0).getValue());
		// Adding the subdomain leaves the zone serial at 0 (see GNSInstanceTest), so importing the
		// key moves it to 1.
		assertEquals(1, GridNamingService.getZoneSerialNumber());
	}

	@Test
	public void registerQueryRekeyDeleteClusters() throws Exception {
		GNSClusterManagement clusters = new GNSClusterManagement();
		String file = credentials("[GNS]");
		clusters.register(file);
		try {
			// Registering the same file a second time must be rejected.
			clusters.register(file);
			fail("registered a cluster twice");
		} catch (GridNamingServiceException e) {
			// expected
		}
		assertEquals(GUID, clusters.queryByName("cluster2").getGuid());
		assertEquals("cluster2", clusters.queryByGUID(GUID).getName());
		assertEquals(1, clusters.query().size());
		// rekey and replace succeed while the cluster is registered. After deleteByGUID, each of
		// the three calls in the loop below must throw GNSClusterNotFoundException.
		clusters.rekey(file);
		clusters.replace(file);
		clusters.deleteByGUID(GUID);
		for (String name : new String[] {"query", "delete", "rekey"}) {
			try {
				// The loop name only selects which call to make, so a single catch covers all
				// three cases.
				if (name.equals("query")) {
					clusters.queryByName("cluster2");
				} else if (name.equals("delete")) {
					clusters.deleteByName("cluster2");
				} else {
					clusters.rekey(file);
				}
				fail(name + " found a deleted cluster");
			} catch (GNSClusterNotFoundException e) {
				// expected
			}
		}
	}

	@Test
	public void commandLineRegister() throws Exception {
		String file = credentials("[GNS]");
		// command returns the exit code as a string at index 0 and standard error at index 1; "0"
		// means success.
		assertEquals("0", GNSInstanceTest.command("register", file)[0]);
		String[] again = GNSInstanceTest.command("register", file);
		assertEquals("1", again[0]);
		assertTrue(again[1], again[1].contains("already registered"));
		// A file without a [GNS] section also makes the command exit with 1.
		assertEquals("1", GNSInstanceTest.command("register", credentials("[OTHER]"))[0]);
		// Both failed runs leave the first registration in place, and the parent reads it through
		// the shared state file.
		assertEquals("cluster2", new GNSClusterManagement().queryByGUID(GUID).getName());
	}
}
