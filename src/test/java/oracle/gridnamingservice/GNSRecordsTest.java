/*
 * Advertises, reads back, deletes, sorts and resolves GNS records. Before each test, configuredGNS
 * puts the state in a new temporary file and starts a GNS serving cluster1.example.com. describe
 * reduces records to strings so whole lists can be compared with assertEquals. The sorting tests
 * treat each AdvertiseRecord as a Comparator, and one test compiles a name processor class and
 * runs this class's main in a child JVM so the processor is picked up from the environment.
 */
package oracle.gridnamingservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Advertising, reading, sorting, deleting and resolving GNS records.
 */
public class GNSRecordsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void configuredGNS() throws Throwable {
		System.setProperty("gns.standin.state", new File(folder.getRoot(), "gns.state").getPath());
		GridNamingService.initialize(0);
		GridNamingService.add("cluster1.example.com", ":127.0.0.1:53", null);
		GridNamingService.start(0, null);
	}

	/**
	 * Each line is the record type, the qualified name, then target:port for SRV records or the
	 * value for every other type.
	 */
	private static List<String> describe(List<AdvertiseRecord> records) {
		List<String> lines = new ArrayList<String>();
		for (AdvertiseRecord record : records) {
			lines.add(record.getRecordType() + " " + record.getQualifiedName() + " "
					+ (record.getRecordType() == RecordTypes.SRV
							? record.getTarget() + ":" + record.getPort() : record.getValue()));
		}
		return lines;
	}

	@Test
	public void advertiseEveryTypeAndReadBack() throws Exception {
		// One record of each type is advertised, and each advertise raises the zone serial by one,
		// so it ends at 6.
		new GNSARecord("host1", "192.0.2.1", 30).advertise();
		// GNSAddressRecord given an IPv6 address reads back as an AAAA record.
		new GNSAddressRecord("host1", "::1").advertise();
		new GNSCNAMERecord("www", "host1").advertise();
		new GNSPTRRecord("1.2.0.192", "host1", 30, 60).advertise();
		// The qualified name of the SRV record is its instance name followed by the service name:
		// "inst._db._tcp".
		new GNSSRVRecord("_db._tcp", "host1", "tcp", "db", 1521, 30, 1, 2, "inst").advertise();
		new GNSTXTRecord("host1", "hello", 30, 90).advertise();
		assertEquals(6, GridNamingService.getZoneSerialNumber());

		List<String> all = describe(GridNamingService.queryRecords());
		assertEquals(Arrays.asList("A host1 192.0.2.1", "AAAA host1 ::1", "CNAME www host1",
				"PTR 1.2.0.192 host1", "SRV inst._db._tcp host1:1521", "TXT host1 hello"), all);
		// Querying by fully qualified name and type returns only the matching A record.
		GNSRecordList a = GridNamingService.queryRecords("host1.cluster1.example.com", "A");
		assertEquals(Arrays.asList("A host1 192.0.2.1"), describe(a));
		// For PTR and TXT records, the last constructor argument comes back as the lease time: 60
		// and 90.
		assertEquals(60, GridNamingService.queryRecords(null, "PTR").get(0).getLeaseTime());
		assertEquals(90, GridNamingService.queryRecords(null, "TXT").get(0).getLeaseTime());
		// getInstanceList reports the configured instance as an A record for the subdomain, with
		// address 127.0.0.1.
		assertEquals(Arrays.asList("A cluster1.example.com 127.0.0.1"),
				describe(GridNamingService.getInstanceList()));
	}

	@Test
	public void deleteByRecordAndByName() throws Exception {
		new GNSARecord("host1", "192.0.2.1", 30).advertise();
		new GNSARecord("host1", "192.0.2.2", 30).advertise();
		new GNSTXTRecord("host2", "x", 30, 0).advertise();
		// Deleting by record removes only the one with the same name and value, so the second A
		// record for host1 stays.
		new GNSARecord("host1", "192.0.2.1", 30).delete();
		assertEquals(Arrays.asList("A host1 192.0.2.2", "TXT host2 x"), describe(GridNamingService.queryRecords()));
		// Deleting by fully qualified name removes host2's TXT record. Deleting host2 again then
		// fails.
		GridNamingService.delete("host2.cluster1.example.com");
		assertEquals(Arrays.asList("A host1 192.0.2.2"), describe(GridNamingService.queryRecords()));
		try {
			GridNamingService.delete("host2");
			fail("deleted a name that is not there");
		} catch (GridNamingServiceException e) {
			// expected
		}
	}

	@Test
	public void sortMixedRecords() throws Exception {
		new GNSTXTRecord("b", "t", 0, 0).advertise();
		new GNSARecord("b", "192.0.2.2", 0).advertise();
		new GNSARecord("b", "192.0.2.1", 0).advertise();
		new GNSSRVRecord("_x._tcp", "b", "tcp", "x", 2, 0, 0, 0, "i").advertise();
		new GNSSRVRecord("_x._tcp", "a", "tcp", "x", 1, 0, 0, 0, "i").advertise();
		new GNSCNAMERecord("a.z", "b").advertise();
		GNSRecordList records = GridNamingService.queryRecords();
		// DNS order: the last name components first (_tcp, b, z), then type, value or SRV target.
		List<String> expected = Arrays.asList("SRV i._x._tcp a:1", "SRV i._x._tcp b:2",
				"A b 192.0.2.1", "A b 192.0.2.2", "TXT b t", "CNAME a.z b");
		// The order must not depend on which record serves as the comparator.
		for (AdvertiseRecord comparator : new ArrayList<AdvertiseRecord>(records)) {
			// The list is shuffled before every sort, so the result cannot come from the input
			// order. The loop walks a copy because records is reordered inside it.
			Collections.shuffle(records);
			Collections.sort(records, comparator);
			assertEquals(expected, describe(records));
		}
	}

	@Test
	public void resolveThroughCNAMEAndSystemResolver() throws Exception {
		new GNSARecord("host1", "192.0.2.1", 0).advertise();
		new GNSAAAARecord("host1", "2001:db8::1", 0).advertise();
		new GNSCNAMERecord("www", "host1").advertise();
		new GNSCNAMERecord("loop", "localhost").advertise();
		// resolve follows the CNAME www to host1 and joins both addresses with a space.
		// resolveName returns the same addresses as an array.
		assertEquals("192.0.2.1 2001:db8::1", GridNamingService.resolve("www.cluster1.example.com"));
		assertEquals(Arrays.asList("192.0.2.1", "2001:db8::1"),
				Arrays.asList(GridNamingService.resolveName("www", GNSResolutionMethods.GNS, 5)));
		// localhost has no GNS record, so its address comes from the system resolver.
		assertTrue(GridNamingService.resolve("localhost").matches(".*(127\\.0\\.0\\.1|::1|0:0:0:0:0:0:0:1).*"));
		// loop is a CNAME to localhost, so resolving it also produces an address.
		assertTrue(GridNamingService.resolve("loop").length() > 0);
		for (String name : new String[] {"nothing", "localhost"}) {
			try {
				// Limited to the GNS method, neither a name with no record nor localhost resolves.
				GridNamingService.resolveName(name, GNSResolutionMethods.GNS);
				fail("GNS resolved " + name);
			} catch (GridNamingServiceException e) {
				// expected
			}
		}
	}

	@Test
	public void validateNames() throws Exception {
		GridNamingService.validate("host-1.cluster1.example.com");
		// A 64-character label is rejected, while the last name, "a." plus 127 "b" labels, is 255
		// characters long.
		char[] label = new char[64];
		Arrays.fill(label, 'a');
		for (String name : new String[] {"", "a..b", "under_score", new String(label), "a." + String.join(".",
				Collections.nCopies(127, "b"))}) {
			try {
				GridNamingService.validate(name);
				fail("accepted " + name);
			} catch (GridNamingServiceException e) {
				// expected
			}
		}
	}

	@Test
	public void recordsNeedAConfiguredSubdomain() throws Throwable {
		GridNamingService.deleteInstance();
		try {
			new GNSARecord("host1", "192.0.2.1", 0).advertise();
			fail("advertised with nothing configured");
		} catch (GNSSubdomainNotConfiguredException e) {
			// expected
		}
		try {
			new GNSAddressRecord("host1", "no such address .");
			fail("took a bad address");
		} catch (GNSInvalidAddressException e) {
			// expected
		}
	}

	/** Sorts records named in its arguments; run with a custom name processor in the environment. */
	public static void main(String[] args) throws Exception {
		// Builds one A record per argument and sorts them with the first record as comparator, so
		// the order follows whatever name processor the environment selects.
		GNSRecordList records = new GNSRecordList(args.length);
		for (String name : args) {
			records.add(new GNSARecord(name, "192.0.2.1", 0));
		}
		Collections.sort(records, records.get(0));
		for (AdvertiseRecord record : records) {
			// Names are printed with a trailing space each, which the calling test expects
			// verbatim.
			System.out.print(record.getName() + " ");
		}
	}

	@Test
	public void sortWithNameProcessorFromEnvironment() throws Exception {
		File work = folder.newFolder("work");
		File source = new File(work, "DashSplitter.java");
		// Writes a DNSNameProcessorInterface that splits names at dashes instead of dots.
		try (FileWriter out = new FileWriter(source)) {
			out.write("public class DashSplitter implements oracle.gridnamingservice.DNSNameProcessorInterface {"
					+ " public String[] process(String name) { return name.split(\"-\"); } }");
		}
		// Compiles against target/classes; 0 means success, and the class file is written next to
		// the source in the work folder.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", new File("target/classes").getAbsolutePath(), source.getPath()));
		// The child runs this class's main with target/classes and target/test-classes on its
		// class path, sorting "a-z" and "b-y".
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Djava.library.path=" + new File("target").getAbsolutePath(), "-cp",
				new File("target/classes").getAbsolutePath() + File.pathSeparator
						+ new File("target/test-classes").getAbsolutePath(),
				GNSRecordsTest.class.getName(), "a-z", "b-y");
		Map<String, String> env = builder.environment();
		// Names the processor class, and T_HAS_WORK points at the folder holding its compiled
		// class.
		env.put("TCLSGN_LIST_OUTPUT_PROCESSOR_CLASS_NAME", "DashSplitter");
		env.put("T_HAS_WORK", work.getPath());
		env.put("HAS_DEVELOPMENT_ENVIRONMENT", "1");
		env.put("CSS_CLUSTERNAME", "cluster1");
		env.put("HAS_HOSTNAME", "node1");
		Process process = builder.start();
		// Standard output is read to the end before waitFor, then the exit code must be 0.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor());
		// Split at the dashes, the last components decide: y before z.
		assertEquals("b-y a-z ", out);
	}
}
