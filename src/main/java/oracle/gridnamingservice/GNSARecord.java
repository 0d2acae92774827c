package oracle.gridnamingservice;

/**
 * Class representing A records to be advertised in GNS.
 */
public class GNSARecord extends GNSAddressRecord {

	/**
	 * Constructs a new GNSARecord object.
	 * 
	 * @param name
	 *            record name
	 * @param address
	 *            address string, IPv4 address in standard format
	 * @param timeToLive
	 *            time in seconds the entry should live in the cache before it
	 *            is removed
	 */
	public GNSARecord(final String name, final String address, final int timeToLive) {
		super(RecordTypes.A, name, address, timeToLive);
	}
}
