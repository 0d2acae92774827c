/*
 * Checked exception for service discovery failures, built from a message, a message with a cause,
 * or an operation's name.
 */
package oracle.servicediscovery;

public class ServiceDiscoveryException extends Exception {

    public ServiceDiscoveryException(final String errorMessage) {

        super(errorMessage);
    }

    /**
     * Protected, so only subclasses and same-package code can build one from an Operations value;
     * the message is whatever getName returns.
     */
    protected ServiceDiscoveryException(final Operations operation) {

        super (operation.getName());
    }

    public ServiceDiscoveryException(final String errorMessage, final Throwable throwable) {

        super(errorMessage, throwable);
    }

    public static final long
        serialVersionUID= 1L;
}
