package oracle.servicediscovery;

public class ServiceLookup
    extends Service {

    /**
    * Instantiates a service lookup.
    *
    * @param serviceName the service's name.
    *
    * @throws ServiceDiscoveryException if an error occurs.
    */
    public ServiceLookup(final ServiceName serviceName)
        throws ServiceDiscoveryException {

        super(s_operation, serviceName);
    }

    /**
    * Instantiates a service's lookup that will be used by multiple searches,
    * whose configuration will be specified by the given discovery environment
    * reference.
    *
    * @param serviceName the service's name.
    * @param serviceDiscovery the discovery environment reference.
    *
    * @throws ServiceDiscoveryException if an error occurs.
    */
    public ServiceLookup
        (final ServiceName serviceName, final Discovery serviceDiscovery)
        throws ServiceDiscoveryException
    {
        super( s_operation, serviceName, serviceDiscovery );
    }

     // Public Methods
     //===============

     // Attributes
     //-----------

    /**
    * Sets the service's search attributes.
    *
    * @param queryAttributes the search attributes.
    *
    * @throws ServiceDiscoveryException if an error occurs.
    *
    * @see QueryAttributes
    */
    public void setAttributes(final QueryAttributes queryAttributes)
        throws ServiceDiscoveryException {

        super.setAttributes(queryAttributes);
    }

    // Actions
    //--------

    /**
    * Searches for a service's instances.
    *
    * @return a {@code ServiceInstance[]} array, containing all the service's
    * instances found.
    *
    * @throws ServiceDiscoveryException if the lookup fails.
    *
    * @see ServiceInstance
    */
    public final ServiceInstance[] find()
        throws ServiceDiscoveryException {

        final Discovery
            serviceDiscovery= super.getDiscovery();

        final ServiceInstance[]
            instances= NativeMethods.find(
                NativeMethods.getContext(),
                super.getName(),
                super.getAttributes().getTimeOut(),
                serviceDiscovery.getSearchPath(),
                serviceDiscovery.getNameServerAddress(),
                super.getFlags()
            );


        for( final ServiceInstance instance : instances ) {
            instance.setDiscovery(serviceDiscovery);
        }

        return instances;
    }

    // Overrides Object
    // ================

    /**
    * Converts the service lookup information into a string made of the full
    * service name and its search attributes.
    *
    * @return the service lookup in the formatted string described above.
    */
    @Override
    public String toString() {

        final String
            serviceName= super.getServiceName().getFullName();

        final StringBuilder
            stringBuilder= new StringBuilder(serviceName.length() + 128);

        stringBuilder.append(serviceName).append(" Flags: ")
            .append(super.getAttributes());

        return stringBuilder.toString();
    }

    // ************************
    // ************************
    // Private Attributes
    // ************************
    // ************************

    private static final Operations
        s_operation= Operations.FIND;
}
