package oracle.servicediscovery;

/**
 * Each level's number comes from NativeMethods when the enum is initialised, so the values are
 * whatever those calls return.
 */
public enum TraceLevels {

    // Enumeration Constants
    //================

    /** Trace only error messages */
    ERRORS_ONLY(NativeMethods.traceLevelErrorsOnly()),

    /** Normal tracing */
    NORMAL(NativeMethods.traceLevelNormal()),

    /** Verbose tracing */
    VERBOSE(NativeMethods.traceLevelVerbose()),

    /** Trace everything, including dumps */
    EVERYTHING(NativeMethods.traceLevelDumps());

    // Private Constructor
    //===================

    private TraceLevels(final int level) {
        m_level= level;
    }

    private int m_level;

    // Package Methods
    //================

    protected int getValue() {
        return m_level;
    }
}
