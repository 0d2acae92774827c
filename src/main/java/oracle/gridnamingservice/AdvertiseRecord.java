package oracle.gridnamingservice;

import java.util.Comparator;

/**
 * Class representing DNS records.
 */
public class AdvertiseRecord implements Comparator<AdvertiseRecord> {
	RecordTypes recordType;

	private static final String NO_INSTANCE = "*** INVALID INSTANCE ***";
	private static final String NO_NAME = "*** INVALID NAME ***";
	private static final String NO_VALUE = "*** INVALID VALUE ***";
	private static final String NO_ALIAS = "*** INVALID ALIAS ***";
	private static final int NO_LEASE_TIME = -5;
	private static final int NO_TTL = -6;
	private static final int NO_LEASE_EXPIRATION = -7;
	private static final int NO_FLAGS = -8;

	/**
	 * Instance of cluster.
	 */
	private String instance = NO_INSTANCE;
	/**
	 * Name of cluster.
	 */
	private String name = NO_VALUE;
	/**
	 * Time to live in cache.
	 */
	private int timeToLive = Integer.MAX_VALUE;

	private int nameLease = Integer.MAX_VALUE;

	/**
	 * DNS record value.
	 */
	private String value = NO_VALUE;

	private byte[] byteValue = null;

	/**
	 * Name of service advertised.
	 */
	private String service;
	/**
	 * Target record name.
	 */
	private DNSName target;
	/**
	 * DNS record protocol.
	 */
	private String protocol;
	/**
	 * Port advertised.
	 */
	private int port;
	/**
	 * Weight of SRV record.
	 */
	private int weight;
	/**
	 * Priority of SRV record.
	 */
	private int priority;
	/**
	 * Creation time.
	 */
	private long nameCreation;
	/**
	 * Name lease expiration time.
	 */
	private long nameExpiration;
	/**
	 * Record creation time.
	 */
	private long recordCreation;
	/**
	 * Record expiration time.
	 */
	private long recordExpiration;
	/**
	 * Record uniqueness.
	 */
	private boolean unique = false;
	/**
	 * GNS record flags.
	 */
	private int flags = NO_FLAGS;

	/**
	 * Fully qualified domain name.
	 */
	private DNSName qualifiedName = null;

	/**
	 * Constructs a new AdvertiseRecord object.
	 * 
	 * @param recordType
	 *            DNS record type
	 * @param name
	 *            record label
	 * @param timeToLive
	 *            record time to live
	 * 
	 */
	protected AdvertiseRecord(RecordTypes recordType, String name, int timeToLive) {
		this.recordType = recordType;
		this.name = name;
		this.timeToLive = timeToLive;
	}
	
	/**
	 * Constructs a new AdvertiseRecord object.
	 * 
	 * @param recordType
	 *            DNS record type
	 * @param name
	 *            record label
	 * @param timeToLive
	 *            record time to live
	 * @param nameLease
	 *            name lease
	 * 
	 */
	AdvertiseRecord(RecordTypes recordType, String name, 
			int timeToLive,	int nameLease) {
		this.recordType = recordType;
		this.name = name;
		this.timeToLive = timeToLive;
		this.nameLease = nameLease;
	}

	/**
	 * Constructs a new AdvertiseRecord object.
	 * 
	 * @param recordType
	 *            DNS record type, e.g. A
	 * @param name
	 *            record label
	 * @param value
	 *            record value
	 * @param ttl
	 *            record time to live from the time it is advertised
	 */
	AdvertiseRecord(RecordTypes recordType, String name, 
			String value, int ttl) {
		this.recordType = recordType;
		this.name = name;
		this.value = value;
		this.timeToLive = ttl;
	}

	private AdvertiseRecord (int recordType, String name,
			String instance, String value,
			String service, String target, String protocol, int port,
			int weight, int priority, long nameCreation, int nameLease,
			long nameExpiration, long recordCreation,
			int recordTimeToLive, long recordExpiration,
			boolean unique, int flags) {
		this.recordType = RecordTypes.toEnum(recordType);
		this.name = name;
		this.instance = instance;
		this.value = value;
		this.service = service;
		if (target != null) {
			this.target = new DNSName(target);
		}
		this.protocol = protocol;
		this.port = port;
		this.weight = weight;
		this.nameCreation = nameCreation;
		this.nameLease = nameLease;
		this.nameExpiration = nameExpiration;
		this.recordCreation = recordCreation;
		this.timeToLive = recordTimeToLive;
		this.recordExpiration = recordExpiration;
		this.priority = priority;
		this.unique = unique;
		this.flags = flags;
	}

	/**
	 * Advertise the record.
	 * 
	 * @throws GridNamingServiceException
	 */
	public void advertise() 
	throws GridNamingServiceException {
		GridNamingService.advertise(this);
	}

	/**
	 * Delete the record.
	 * 
	 * @throws GridNamingServiceException
	 */
	public void delete() throws GridNamingServiceException {
		GridNamingService.delete(this);
	}

	/**
	 * Set the name of the cluster to advertise.
	 * 
	 * @param name
	 *            Name of the cluster
	 */
	protected void setName(String name) {
		this.name = name;
	}

	/**
	 * Set the instance of the cluster to advertise.
	 * 
	 * @param instance
	 *            Instance of the cluster
	 */
	protected void setInstance(String instance) {
		this.instance = instance;
	}

	/**
	 * Set the time to live for the advertisment record.
	 * 
	 * @param timeToLive
	 *            Number of seconds the record should live before it's
	 *            removed from the parent cache
	 */
	protected void setTimeToLive(int timeToLive) {
		this.timeToLive = timeToLive;
	}

	/**
	 * Set the value for the advertisment record.
	 * 
	 * @param value
	 *            The value for the DNS advertisment record in cluster
	 */
	protected void setValue(String value) {
		this.value = value;
	}

	protected void setByteValue(byte[] byteValue) {
		this.byteValue = byteValue;
	}

	protected void setService(String service) {
		this.service = service;
	}

	protected void setTarget(String target) {
		this.target = new DNSName(target);
	}

	protected void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	protected void setPort(int port) {
		this.port = port;
	}

	protected void setWeight(int weight) {
		this.weight = weight;
	}

	protected void setLeaseTime(int nameLease) {
		this.nameLease = nameLease;
	}

	protected void setNameCreation(long nameCreation) {
		this.nameCreation = nameCreation;
	}

	protected void setNameLease(int nameLease) {
		this.nameLease = nameLease;
	}

	protected void setNameExpiration(long nameExpiration) {
		this.nameExpiration = nameExpiration;
	}

	protected void setRecordCreation(long recordCreation) {
		this.recordCreation = recordCreation;
	}

	protected void setRecordExpiration(long recordExpiration) {
		this.recordExpiration = recordExpiration;
	}

	protected void setPriority(int priority) {
		this.priority = priority;
	}

	protected void setFlags(int flags) {
		this.flags = flags;
	}

	protected void setUnique(boolean unique) {
		this.unique = unique;
	}

	/**
	 * Get the record type.
	 * 
	 * @return the record type
	 */
	public RecordTypes getRecordType() {
		return recordType;
	}

	/**
	 * Get the integer value of the record type.
	 * 
	 * @return integer value of the record type
	 */
	private int getType() {
		return recordType.getValue();
	}


	/**
	 * Get the name key for the record.
	 * 
	 * @return string containing the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the instance of the record.
	 * 
	 * @return string containing the instance
	 */
	public String getInstance() {
		return instance;
	}

	/**
	 * Get the qualified name of the record.
	 * 
	 * @return string containing the qualified name
	 */
	public String getQualifiedName() {
		if (qualifiedName == null) {
			setQualifiedName();
		}
		return qualifiedName.toString();
	}
	
	private void setQualifiedName() {
		final StringBuilder name = new StringBuilder();
		if (instance != null) {
			name.append(instance).append(".");
		}
		if (recordType.equals(RecordTypes.SRV)) {
			name.append(service);
		}
		else {
			name.append(this.name);
		}
		qualifiedName = new DNSName(name.toString());
	}

	/**
	 * Get the TTL of the record.
	 * 
	 * @return integer containing the TTL
	 */
	public int getTimeToLive() {
		return timeToLive;
	}

	/**
	 * Get the value of the record.
	 * 
	 * @return string representation of the value
	 */
	public String getValue() {
		return value;
	}

	public byte[] getByteValue() {
		return byteValue;
	}

	public int getLeaseTime() {
		return nameLease;
	}

	public boolean getUnique() {
		return unique;
	}

	public int getFlags() {
		return flags;
	}

	public String getService() {
		return service;
	}

	public String getTarget() {
		return target.toString();
	}

	public String getProtocol() {
		return protocol;
	}

	public int getPort() {
		return port;
	}

	public int getWeight() {
		return weight;
	}

	public long getNameCreation() {
		return nameCreation;
	}

	public int getNameLease() {
		return nameLease;
	}

	public long getNameExpiration() {
		return nameExpiration;
	}

	public long getRecordCreation() {
		return recordCreation;
	}

	public int getRecordTimeToLive() {
		return timeToLive;
	}

	public long getRecordExpiration() {
		return recordExpiration;
	}

	public int getPriority() {
		return priority;
	}

	public boolean isUnique() {
		return unique;
	}

	/**
	 * Sort by Qualified name and then by record type.
	 * 
	 * @param r1
	 *            the first object to be compared.
	 * @param r2
	 *            the second object to be compared.
	 * @return a negative integer, zero, or a positive integer as the first
	 *         argument is less than, equal to, or greater than the second.
	 */
	@Override
	public int compare(AdvertiseRecord r1, AdvertiseRecord r2) {
		int returnValue;

		// Sort qualified names first.
		// ****************************************
		// We can't call equals() which will only return a true/false
		r1.getQualifiedName();
		r2.getQualifiedName();
		returnValue = r1.qualifiedName.compareTo(r2.qualifiedName);
		if (returnValue != 0) {
			return returnValue;
		}

		// Sort record type next.
		// ****************************************
		// We can't call equals() which will only return a true/false
		returnValue = r1.recordType.toString().compareTo(r2.recordType.toString());
		if (returnValue != 0) {
			return returnValue;
		}

		// Sort values of records.
		// ****************************************
		if (!r1.recordType.equals(RecordTypes.SRV)) {
			return r1.value.compareTo(r2.value);
		}

		// SRV record type sorting.
		// ****************************************

		// Sort by service attribute.
		if ((r1.service != null) && (r2.service != null)) {
 			returnValue = r1.service.compareTo(r2.service);
			if (returnValue != 0) {
				return returnValue;
			}
		}

		// Sort by target attribute.
 		returnValue = r1.target.compareTo(r2.target);
		if (returnValue != 0) {
			return returnValue;
		}

		// Sort by protocol attribute.
 		returnValue = r1.protocol.compareTo(r2.protocol);
		if (returnValue != 0) {
			return returnValue;
		}

		return returnValue;
	}
}
