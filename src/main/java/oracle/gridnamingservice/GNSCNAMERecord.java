package oracle.gridnamingservice;

/**
 * Class representing CNAME address records to be advertised in GNS.
 */
public class GNSCNAMERecord extends AdvertiseRecord {

	/**
	 * Constructs a new GNSCNAMERecord object.
	 * 
	 * @param name
	 *            record name
	 * @param alias
	 *            alias to be stored in record
	 * @param timeToLive
	 *            time in seconds the entry should live in the cache before it
	 *            is removed
	 */
	public GNSCNAMERecord(final String name, final String alias,
			final int timeToLive) {
		super(RecordTypes.CNAME, name, alias, timeToLive);
	}

	/**
	 * Constructs a new GNSCNAMERecord object with a time to live of 0.
	 * 
	 * @param name
	 *            record name
	 * @param alias
	 *            alias to be stored in record
	 */
	public GNSCNAMERecord(final String name, final String alias) {
		this(name, alias, 0);
	}

	/**
	 * Constructs a new GNSCNAMERecord object without a name and with a time
	 * to live of 0.
	 * 
	 * @param alias
	 *            alias to be stored in record
	 */
	public GNSCNAMERecord(final String alias) {
		this(null, alias, 0);
	}
}
