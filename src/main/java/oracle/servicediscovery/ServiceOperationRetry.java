package oracle.servicediscovery;

/**
* Contains all the necessary parameters to govern the retries of a service
* operation: the time the caller is willing to wait for the completion of the
* action, the number of attempts that should be made before giving up, and
* the interval between subsequent tries.
*
* A zero time-out means no time-out, zero retries means infinite retries and
* a zero delay selects the default delay.
*/
public class ServiceOperationRetry {

    /**
     * All fields stay 0: no time-out and infinite retries. The delay is stored as 0 rather than
     * the native default that setDelay(0) would store.
     */
    public ServiceOperationRetry()
        throws ServiceDiscoveryException {
    }

    /**
    * Instantiates a retry sentinel from the retry's specifications.
    *
    * @param delay the retry's delay between tries.
    * @param timeout the retry's time-out.
    * @param maximumRetries the retry's number of tries.
    *
    * @throws ServiceDiscoveryException if an argument is invalid.
    */
    public ServiceOperationRetry
        (final int delay, final int timeout, final int maximumRetries)
        throws ServiceDiscoveryException {

        // A negative argument throws InvalidArgumentException, so the constructor fails.
        setDelay(delay);
        setTimeOut(timeout);
        setMaxRetries(maximumRetries);
    }

    public ServiceOperationRetry(final ServiceOperationRetry retry) {

        m_delay= retry.m_delay;
        m_timeout= retry.m_timeout;
        m_maxRetries= retry.m_maxRetries;
    }

    // Public Methods
    //===============

    static {

        // A checked exception cannot leave a static initializer, so a failure is wrapped. The
        // class then fails to initialise.
        try {
            s_default= new ServiceOperationRetry(
                NativeMethods.retryDefaultDelay(),
                NativeMethods.retryDefaultTimeout(),
                NativeMethods.retryDefaultMaxTries()
            );
        }
        catch( final Exception cause ) {
            throw new RuntimeException(cause);
        }
    }

    // Attributes
    // -----------

    /**
    * Sets the delay.
    *
    * Zero selects the default delay.
    *
    * @param delay the delay between tries.
    *
    * @throws ServiceDiscoveryException if {@code delay} is negative.
    */
    public void setDelay(final int delay)
        throws ServiceDiscoveryException {

        // Zero is replaced by the native default, so the stored delay is whatever that call
        // returns.
        if( delay == 0 ) {
            setDefaultDelay();
        }
        else {
            m_delay= s_checkArgument("delay", delay);
        }
    }

    public void setDefaultDelay() {
        m_delay= NativeMethods.retryDefaultDelay();
    }

    public void setTimeOut(final int timeout)
        throws ServiceDiscoveryException {

        // Zero passes the check and means no time-out.
        m_timeout= s_checkArgument("timeout", timeout);
    }

    public void setInfiniteTimeOut(final int timeout) {

        // The argument is not consulted; the time-out always becomes 0.
        m_timeout= 0;
    }

    public void setMaxRetries(final int maxRetries)
        throws ServiceDiscoveryException {

        // Zero passes the check and means infinite retries.
        m_maxRetries= s_checkArgument("maximum retries", maxRetries);
    }

    public void setInfiniteRetries() {

        m_maxRetries= 0;
    }

    // Accessors
    //----------

    private static int s_checkArgument(
        final String name, final int value)
        throws InvalidArgumentException {

        // Only negatives are rejected; zero has a special meaning in each setter.
        if( value < 0 ) {
            throw(
                new InvalidArgumentException(name, "invalid value: %d", value)
            );
        }

        return value;
    }

    protected int getDelay() {
        return m_delay;
    }

    protected int getTimeout() {
        return m_timeout;
    }

    protected int getMaxRetries() {
        return m_maxRetries;
    }

    @Override
    public String toString() {

        final StringBuilder string= new StringBuilder(128);

        // For example, time-out 0, delay 100 and retries 3 give " TIMEOUT: NONE DELAY: 100
        // RETRIES: 3", with the leading space included.
        final String
            timeout= (
                m_timeout == 0 ? "NONE" : Integer.toString(m_timeout)
            ),
            retries= (
                m_maxRetries == 0 ? "INFINITE" : Integer.toString(m_maxRetries)
            );

        return string
            .append(" TIMEOUT: ").append(timeout)
            .append(" DELAY: ").append(m_delay)
            .append(" RETRIES: ").append(retries)
            .toString();
    }

    // Private Attributes
    // -------------------

    private int
        m_delay=		0,
        m_timeout=		0,
        m_maxRetries=	0;

    static ServiceOperationRetry
        s_default;
}
