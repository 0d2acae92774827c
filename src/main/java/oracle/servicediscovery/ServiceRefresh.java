package oracle.servicediscovery;

/**
* Encapsulates the operation required to refresh a discovered service.
*/
public class ServiceRefresh
    extends Service {

    /**
    * Instantiates a refresh of the service with the given name.
    *
    * @param serviceName the name of the service to be refreshed.
    *
    * @throws ServiceDiscoveryException if an error occurred.
    */
    public ServiceRefresh(final ServiceName serviceName)
        throws ServiceDiscoveryException {

        super(s_operation, serviceName);
    }

    /**
    * Instantiates a refresh of the given service, and stores a
    * reference to the given
    * {@link oracle.servicediscovery.Discovery environment}.
    *
    * @param serviceName the name of the service to be refreshed..
    * @param serviceDiscovery the reference to the
    * {@link oracle.servicediscovery.Discovery environment}.
    *
    * @throws ServiceDiscoveryException ff an error occurred.
    */
    public ServiceRefresh
        (final ServiceName serviceName, final Discovery serviceDiscovery)
        throws ServiceDiscoveryException
    {
        super(s_operation, serviceName, serviceDiscovery);
    }

    // Public Methods
    //===============

    // Action Methods
    //---------------

    /**
    * Requests that the service be refreshed.
    *
    * @throws ServiceDiscoveryException if the refresh fails.
    */
    public final void refresh()
        throws ServiceDiscoveryException {

        NativeMethods.refresh(
            NativeMethods.getContext(),
            super.getName(),
            super.getRetry(),
            super.getDiscovery().getNameServerAddress(),
            super.getFlags()
        );
    }

    // ******************
    // ******************
    // Private Attributes
    // ******************
    // ******************

    private static final Operations
        s_operation=	Operations.REFRESH;
}
