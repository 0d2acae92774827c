package oracle.servicediscovery;

public class Trace {

    private static TraceLevels
        s_currentTraceLevel=	TraceLevels.ERRORS_ONLY;

    private static final String
        s_unknownClassName=		"<UNKNOWN CLASS NAME>",
        s_unknownMethodName=	"<UNKNOWN METHOD NAME>",
        s_unknownLineNumber=	"<UNKNOWN LINE NUMBER>",
        s_className=			Trace.class.getName();

    static class CallerInfo {

        String
            m_className,
            m_methodName,
            m_location;

        CallerInfo(
            final StackTraceElement stackTraceElement,
            final String druid) {

            m_location= druid;

            if( stackTraceElement == null ) {
                m_className= s_unknownClassName;
                m_methodName= s_unknownMethodName;

                if( m_location == null ) {
                    m_location= s_unknownLineNumber;
                }
            }
            else {
                m_className= stackTraceElement.getClassName();
                m_methodName= stackTraceElement.getMethodName();

                if( m_location == null ) {
                    m_location=
                        Integer.toString( stackTraceElement.getLineNumber() );
                }
            }
        }

        String getClassName() { return m_className; }
        String getMethodName() { return m_methodName; }
        String getLocation() { return m_location; }
    }

    // Public Methods
    //===============

    public static void trace(
        final TraceLevels traceLevel,
        final String format,
        final Object... formatArguments
    ) {
        trace(traceLevel, null, format, formatArguments);
    }

    /**
    * Traces a message.
    *
    * @param traceLevel a filter for messages to be traced, values from higher
    * than the one set in {@code setLevel()} are discarded early.
    * @param druid an arbitrary value which can be used by the caller to
    * specify location information.
    * @param format a {@code String}, that serves as a {@linkplain
    * java.util.Formatter format} for the supplied arguments
    * @param formatArguments the arguments to be used for formatting a given
    * {@code format}.
    *
    * @see java.util.Formatter#format format
    */
    public static void trace(
        final TraceLevels traceLevel,
        final String druid,
        final String format,
        final Object... formatArguments
    ) {

        if ( traceLevel.getValue() > s_currentTraceLevel.getValue() ) {
            return;
        }

        final CallerInfo callerInfo= getCallerInfo(druid);

        try {
            NativeMethods.trace(
                NativeMethods.getContext(),
                traceLevel.getValue(),
                callerInfo.getClassName(),
                callerInfo.getMethodName(),
                callerInfo.getLocation(),
                String.format(format, formatArguments)
            );
        }
        catch( final ServiceDiscoveryException cause ) {
            throw new InternalErrorException(cause);
        }
    }

    private static CallerInfo getCallerInfo(final String druid) {

        StackTraceElement
            stackTraceElement= null;

        for(
            final StackTraceElement ste
                : Thread.currentThread().getStackTrace()
        ) {
            if( ! ste.getClassName().equals(s_className)
                && ! ste.getClassName().equals(Thread.class.getName()) ) {
                stackTraceElement= ste;
                break;
            }
        }

        return new CallerInfo(stackTraceElement, druid);
    }

    protected static TraceLevels getLevel() {
        return s_currentTraceLevel;
    }

    public static void setLevel(final TraceLevels traceLevel)
        throws ServiceDiscoveryException {

        s_currentTraceLevel= traceLevel;

        NativeMethods.setTraceLevel(
            NativeMethods.getContext(),
            s_currentTraceLevel.getValue()
        );
    }
}
