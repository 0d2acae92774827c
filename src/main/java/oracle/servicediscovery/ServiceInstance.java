package oracle.servicediscovery;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Result of a service lookup: the base service data plus the fully-qualified host name and
 * resolved addresses, as delivered in the constructor's arguments.
 */
public class ServiceInstance
    extends Service {

    // Constructor
    //------------

    /**
    * Instantiates a service's search result.
    *
    * @throws ServiceDiscoveryException
    *             if an error occurrs.
    *
    * @see ServiceLookup
    */
    protected ServiceInstance(
        final String serviceName,
        final String serviceInstance,
        final String serviceHostName,
        final int servicePort,
        final String fullyQualifiedHostName,
        final String[] addresses,
        final int numberOfProperties,
        final ByteBuffer byteBuffer
    ) throws ServiceDiscoveryException {

        // The two-argument ServiceName parses serviceName and then replaces the parsed instance
        // with serviceInstance, even when that is null. The properties are decoded from
        // byteBuffer, which must therefore be non-null with its position at zero.
        super(Operations.INSTANCE, new ServiceName(serviceName, serviceInstance),
            serviceHostName, servicePort, null, new ServiceProperties(numberOfProperties, byteBuffer) );

        m_fullyQualifiedHostName = fullyQualifiedHostName;
        m_serviceAddressList = new ServiceAddressList(addresses);
    }

    // ********************************
    // *********************************
    // Public Methods
    // *********************************
    // *********************************

    // Attributes
    //-----------

    /**
    * Gets the service's host fully-qualified hostname.
    *
    * @return the service's full hostname.
    */
    public String getFullyQualifiedHostName() {

        return m_fullyQualifiedHostName;
    }

    /**
    * Gets the service's name.
    *
    * @return the service's name.
    */
    @Override
    public ServiceName getServiceName() {

        return super.getServiceName();
    }

    /**
    * Gets the service's addresses.
    *
    * @return the service's {@link ServiceAddressList addresses}.
    */
    public ServiceAddressList getAddressList() {

        return m_serviceAddressList;
    }

    /**
    * Gets the service's properties list.
    *
    * @return the service's {@link ServiceProperties properties}.
    */
    @Override
    public ServiceProperties getProperties() {

        return super.getProperties();
    }

    /**
    * Determines the hostname of the host where the service was advertised.
    *
    * @return the service's hostname.
    */
    @Override
    public String getHostName() {

        return super.getHostName();
    }

    /**
    * Determines the port where the service is currently offered.
    *
    * @return the service's port.
    */
    @Override
    public int getPort() {

        return super.getPort();
    }

    /**
    * Retrrieves a service's Time-to-Live.
    *
    * @return the TTL.
    */
    @Override
    public int getClientTTL() {

        return super.getClientTTL();
    }

    /**
    * Retrieves a service's lease time.
    *
    * @return the service's lease time.
    */
    @Override
    public int getLease() {

        return super.getLease();
    }

    /**
    * Converts the service instance into a string.
    *
    * @return the service instance as a formatted string.
    *
    * @see oracle.servicediscovery.Service#toString() Service.toString()
    */
    @Override
    public String toString() {

        // Initialise Class Attributes
        //----------------------------

        m_string= new StringBuilder(256);
        String string;

        // Append Service information
        //---------------------------

        final ServiceName serviceName= super.getServiceName();
        // m_string was just recreated empty, so this first entry gets no leading space and every
        // later entry gets one.
        appendToString("SERVICE", serviceName.getName());
        string= serviceName.getInstance();
        // The instance may be null here, because the two-argument ServiceName stores whatever
        // instance it is given; the INSTANCE entry is then omitted.
        if( string != null) {
            appendToString("INSTANCE", string);
        }

        appendToString("HOST", super.getHostName());
        appendToString("FULLY-QUALIFIED HOST NAME", m_fullyQualifiedHostName);
        // Integer values go through the int overload, which writes them in decimal.
        appendToString("PORT", super.getPort());

        appendToString("SERVICE TTL", super.getClientTTL());
        appendToString("LEASE", super.getLease());

        // Append Addresses information
        //-----------------------------

        appendToString("ADDRESSES");
        for( final InetAddress address : m_serviceAddressList) {
            appendToString(address.getHostAddress(), null, null);
        }

        // Append Properties information
        //------------------------------

        final ServiceProperties properties= super.getProperties();
        // Unlike ADDRESSES, the PROPERTIES header appears only when at least one property exists.
        if( properties != null && properties.size() > 0) {
            appendToString("PROPERTIES");
            for( final ServiceProperty property : properties) {
                // Each property renders as name or name="value".
                appendToString( property.toString(), null, null);
            }
        }

        return m_string.toString();
    }

    // Private Methods
    //================

    private void appendToString(final String name) {

        appendToString(name, null);
    }

    private void appendToString(final String name, final int value) {

        appendToString(name, Integer.toString(value));
    }

    private void appendToString(final String name, final String value) {

        appendToString (name, value, ":");
    }

    private void appendToString(final ServiceProperty property) {

        appendToString (property.toString(), null, null);
    }

    /**
     * Writes [space]name[punctuation][ space value]. The space is skipped for the first entry, and
     * null punctuation or a null value is skipped too. For example, ("PORT", "80", ":") after
     * earlier text appends " PORT: 80".
     */
    private void appendToString
        (final String name, final String value, final String punctuation
    ) {
        // Preceding Space (unless it's the first)
        if( m_string.length() > 0) {
            m_string.append(" ");
        }

        // Name
        m_string.append(name);

        // Punctuation
        if( punctuation != null ) {
            m_string.append(punctuation);
        }

        // Value
        if( value != null ) {
            m_string.append(" ").append(value);
        }
    }

    // ************************
    // ************************
    // Private Attributes
    // ************************
    // ************************

    private String
        m_fullyQualifiedHostName;

    private ServiceAddressList
        m_serviceAddressList;

    /**
     * Holds state only while toString runs; toString recreates it on every call.
     */
    private StringBuilder
        m_string;

}
