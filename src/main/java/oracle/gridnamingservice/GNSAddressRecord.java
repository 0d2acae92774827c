package oracle.gridnamingservice;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Class representing DNS address records.
 *
 * This class is not intended to instantiated.
 *
 * Use GNSARecord for advertising IPv4 addresses and GNSAAAARecord for
 * advertising IPv6 addresses.
 */
public class GNSAddressRecord extends AdvertiseRecord {

	/**
	 * Constructs a new GNSAddressRecord object.
	 * 
	 * @param recordType
	 *            type of address record to be created
	 * @param name
	 *            name of address record to be created
	 * @param address
	 *            string of address to be stored in address record
	 * @param timeToLive
	 *            time in seconds the entry should live in the cache before it
	 *            is removed
	 */
	protected GNSAddressRecord(final RecordTypes recordType,
			final String name, final String address, final int timeToLive) {
		super(recordType, name, timeToLive);
		super.setValue(address);
	}

	/**
	 * Constructs a new GNSAddressRecord object.
	 * 
	 * @param name
	 *            name of address record to be created
	 * @param address
	 *            string of address to be stored in address record
	 * @param timeToLive
	 *            time in seconds the entry should live in the cache before it
	 *            is removed
	 * @throws GridNamingServiceException
	 */
	public GNSAddressRecord(final String name, final String address,
			final int timeToLive) throws GridNamingServiceException {
		this(getAddressType(address), name, address, timeToLive);
	}

	/**
	 * Constructs a new GNSAddressRecord object with a time to live of 0.
	 * 
	 * @param name
	 *            name of address record to be created
	 * @param address
	 *            string of address to be stored in address record
	 * 
	 * @throws GridNamingServiceException
	 */
	public GNSAddressRecord(final String name, final String address)
			throws GridNamingServiceException {
		this(name, address, 0);
	}

	private static RecordTypes getAddressType(final String address)
			throws GNSInvalidAddressException {
		InetAddress[] inetAddresses;
		try {
			inetAddresses = InetAddress.getAllByName(address);
		} catch (final UnknownHostException unknownHostException) {
			throw new GNSInvalidAddressException(address);
		}
		final int addressLength = inetAddresses[0].getAddress().length;
		final RecordTypes addressType;
		if (4 == addressLength) {
			addressType = RecordTypes.A;
		} else {
			addressType = RecordTypes.AAAA;
		}
		return addressType;
	}
}
