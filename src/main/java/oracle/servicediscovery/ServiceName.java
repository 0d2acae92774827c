package oracle.servicediscovery;

// Service Name Class
// ===================

/**
* A {@link oracle.servicediscovery.Service Service} class attribute
*   encapsulating the service's DNS-SD name: root name, protocol and
*   optional instance.
*/
public class ServiceName {

    // Constructors
    //=============

    public ServiceName(
        final String serviceName, final String serviceInstance,
        final String serviceProtocol
    ) throws ServiceDiscoveryException {

        // The instance is not checked and may be null.
        Utilities.checkArgument("service name", serviceName);
        Utilities.checkArgument("protocol", serviceProtocol);
    
        m_name= serviceName;
        m_protocol= serviceProtocol;
        m_instanceName= serviceInstance;
    }

    /**
     * Splits a string such as "instance._srv._proto" via parse. A null argument throws
     * NullPointerException, since parse dereferences it.
     */
    public ServiceName(final String serviceName) {

        parse(serviceName);
    }

    public ServiceName(final ServiceName other) {

        // The cached derived names are not copied; they are rebuilt on first use. m_name is copied
        // with new String and so must be non-null.
        m_name= new String(other.m_name);
        m_protocol= Utilities.copyString(other.m_protocol);
        m_instanceName= Utilities.copyString(other.m_instanceName);
        m_subdomain= Utilities.copyString(other.m_subdomain);
    }

    public ServiceName(final String serviceName, final String serviceInstance) {

        parse(serviceName);
        // Overrides any instance found by parse, including with null.
        m_instanceName= serviceInstance;
    }

    // ********************************
    // *********************************
    // Public Methods
    // *********************************
    // *********************************

    // Attributes Methods
    //===================

    /**
    * Sets the service instance name.
    *
    * @param instanceName the service instance name.
    *
    * @throws InvalidArgumentException if passed a null reference.
    */
    public void setInstance(final String instanceName)
        throws ServiceDiscoveryException {

        Utilities.checkArgument("instance", instanceName);
        m_instanceName= instanceName;
        // Only the full name is cleared, because getName does not include the instance.
        m_fullName= null;
    }

    /**
    * Sets the service subdomain name.
    *
    * @param subdomainName the service subdomain name..
    *
    * @throws InvalidArgumentException if passed a null reference.
    */
    public void setSubdomain(final String subdomainName)
        throws ServiceDiscoveryException {

        Utilities.checkArgument("subdomain", subdomainName);
        m_subdomain= subdomainName;
        // The subdomain is part of both derived names, so both caches are cleared.
        m_serviceName= m_fullName= null;
    }

    // Access Methods
    // ===============

    /**
    * Gets the service name.
    *
    * @return the service name.
    */
    public String getName() {

        // After parse, this cache holds the service part of the input exactly as given. It is
        // rebuilt from the components only after setSubdomain clears it.
        if( m_serviceName != null ) {
            return m_serviceName;
        }

        final StringBuilder
            name= new StringBuilder(64);

        // A leading underscore is added only when missing. For example, name "ipp" and protocol
        // "tcp" give "_ipp._tcp", as do "_ipp" and "_tcp".
        if( !m_name.startsWith("_") ) {
            name.append("_");
        }

        name.append(m_name);
        name.append(".");

        // With no protocol the result ends in a dot. For example, name "ipp" alone gives "_ipp.".
        if( m_protocol != null ) {
            if( !m_protocol.startsWith("_") ) {
                name.append("_");
            }

            name.append(m_protocol);
        }

        if( m_subdomain != null ) {
            name.append(".").append(m_subdomain);
        }

        return m_serviceName= name.toString();
    }

    /**
    * Gets the service name.
    *
    * @return the service name, one derived from {@link #getName getName}, with
    *     the service instance and a {@code "."} prepended.
    * If that is null, the returned service name equals the
    *     {@code String} returned by {@link #getName getName}.
    */
    protected String getFullName() {

        if( m_fullName != null ) {
            return m_fullName;
        }

        if( m_instanceName == null ) {
            return m_fullName= getName();
        }

        // For example, instance "Office" with name "_ipp._tcp" gives "Office._ipp._tcp".
        m_fullName= m_instanceName + "." + getName();
        return m_fullName;
    }

    /**
    * Gets the root portion of the service name.
    *
    * @return the root portion of the service name.
    */
    public String getRootName() {

        return m_name;
    }

    /**
    * Gets the service instance name.
    *
    * @return the service instance name.
    */
    public String getInstance() {

        return m_instanceName;
    }

    /**
    * Gets the service protocol.
    *
    * @return the service protocol.
    */
    public String getProtocol() {

        return m_protocol;
    }

    /**
    * Parses the service name.
    *
    * @param serviceName the service name.
    */
    private void parse(final String serviceName) {

        // Initialise variables
        //---------------------

        m_serviceName= serviceName;

        String name= serviceName, instance= null, protocol= null;
        // Worked example: "Office._ipp._tcp" gives protocol "tcp", which is stored without its
        // underscore, then name "_ipp", instance "Office", and cached service name "_ipp._tcp".
        int index= name.lastIndexOf("._");

        // Parse
        // -----

        // The protocol follows the last "._".
        if( index >= 0) {
            protocol= name.substring(index + 2);
            name= serviceName.substring(0, index);
        }

        // Detect instance
        // ----------------

        index= name.lastIndexOf(".");
        if( index >= 0) {
            instance= name.substring(0, index);
            // Indices found in name are valid in serviceName, because name is always a prefix of
            // it.
            m_serviceName= serviceName.substring(index + 1);
            name= name.substring(index + 1);
        }

        m_name= name;
        m_protocol= protocol;
        m_instanceName= instance;
    }

    // ********************
    // ********************
    // Private Attributes
    // ********************
    // ********************

    // Service Name Components

    private String
        m_name;

    private String
        m_protocol,
        m_instanceName=			null,
        m_subdomain=			null;

    // Derived Attributes

    private String
        m_serviceName=			null,
        m_fullName=				null;
}
