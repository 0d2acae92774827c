package oracle.gridnamingservice;

/**
 * Class representing AAAA address records to be advertised in GNS.
 */
public class GNSAAAARecord extends GNSAddressRecord {

	/**
	 * Constructs a new GNSAAAARecord object.
	 * 
	 * @param name
	 *            record name
	 * @param address
	 *            address string, IPv6 address in standard format
	 * @param timeToLive
	 *            time in seconds the entry should live in the cache before it
	 *            is removed
	 */
	public GNSAAAARecord(final String name, final String
			address, final int timeToLive) {
		super(RecordTypes.AAAA, name, address, timeToLive);
	}
}
