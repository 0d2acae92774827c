package oracle.gridnamingservice;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * This class provides a mechanism for the comparison of DNS host names by
 * comparing the components of the names with each other in reverse order.
 * 
 * The default is to split the names into components using the full stop (.)
 * character as component separator.
 * 
 * If the environment has a suitable setting, a customized name splitter can be
 * loaded from a specified file.
 */
public class DNSName implements Comparable<DNSName>, 
DNSNameProcessorInterface {

	/**
	 * Flag that keeps track of whether the processing of the name processor has
	 * taken place.
	 */
	private static boolean s_processorInitialized = false;

	/**
	 * Regular expression equivalent of the name component separator.
	 */
	private static final String s_componentSeparatorRegexp = "\\.";

	/**
	 * Processor to be used for this run of the program.
	 */
	private static DNSNameProcessorInterface s_nameProcessor = null;

	/**
	 * Name of the interface a customized processor has to implement.
	 */
	private static final String nameProcessorInterfaceName =
		"DNSNameProcessorInterface";

	/**
	 * Environment variables that will have to be set if a customized processor
	 * is to be loaded.
	 *
	 * The contents of this array is used to determine whether any of these
	 * variables has not been set.
	 */
	private static final String s_envvars[] = {
		"HAS_DEVELOPMENT_ENVIRONMENT",
		"CSS_CLUSTERNAME",
		"HAS_HOSTNAME"
	};
	/**
	 * Name to be kept in this instance.
	 */
	private String m_name = null;

	/**
	 * Components of the name.
	 */
	private String[] m_components = null;

	/**
	 * Name of the customized name processor class, taken from the environment.
	 */
	private static final String s_nameProcessorClassName = System.getenv("TCLSGN_LIST_OUTPUT_PROCESSOR_CLASS_NAME");

	/**
	 * Directory in which to look for a customized name processor.
	 */
	static File s_workDirectory = null;

	/**
	 * Constructs a new DNSName object, which represents a distributed DNS host
	 * name.
	 * 
	 * @param name
	 *            host name as simple string
	 */
	DNSName(final String name) {
		m_name = name;
	}

	/**
	 * Compares this object with the specified object for order.
	 *
	 * Returns a negative, zero or positive integer as this object is
	 * lexicographically less than, equal to, or greater than the specified
	 * target.
	 *
	 * @param target
	 *            - the target name to be compared.
	 */
	@Override
	public int compareTo(final DNSName target) {
		if (s_processorInitialized == false) {
			initializeProcessor();
		}
		int retval = m_name.compareToIgnoreCase(target.m_name);
		if (retval == 0)
		{
			return retval;
		}
		if (m_components == null) {
			m_components = split(m_name);
		}
		if (target.m_components == null) {
			target.m_components = split(target.m_name);
		}
		int idx1 = m_components.length - 1;
		int idx2 = target.m_components.length - 1;
		while ((idx1 >= 0) && (idx2 >= 0)) {
			retval = m_components[idx1].compareToIgnoreCase(
					target.m_components[idx2]);
			if (retval != 0) {
				break;
			}
			--idx1;
			--idx2;
		}
		if (retval != 0) {
			return retval;
		}
		if (m_components.length < target.m_components.length) {
			retval = -1;
		} else if (m_components.length > target.m_components.length) {
			retval = 1;
		} else {
			retval = 0;
		}
		return retval;
	}

	/**
	 * Returns string representation of host name managed by this object.
	 *
	 * @return
	 *         Returns string representation of host name managed by this object.
	 */
	@Override
	public String toString() {
		return m_name;
	}

	/**
	 * Returns a name split into components, using the name processor if one is
	 * installed, or the default splitting otherwise.
	 *
	 * @param name
	 *            - name to be split.
	 */
	private String[] split(final String name) {
		if (s_nameProcessor == null) {
			return splitName(name);
		}
		return s_nameProcessor.process(name);
	}

	/**
	 * Splits the specified name into name components.
	 * 
	 * @param name
	 *            name to be split into components
	 * @return array of name components
	 */
	public static String[] splitName(final String name) {
		return name.split(s_componentSeparatorRegexp);
	}

	/**
	 * Default implementation that does not process the name.
	 * 
	 * @param name
	 *            name to be processed
	 * @return always null
	 */
	@Override
	public String[] process(String name) {
		return null;
	}

	/**
	 * Loads a name processor if the necessary environment variables have been
	 * set and the specified class can be loaded and is the correct type on a
	 * test run.
	 */
	private static void initializeProcessor() {
		if (s_processorInitialized)
		{
			return;
		}
		s_processorInitialized = true;
		if (s_nameProcessorClassName == null)
		{
			return;
		}
		final String workDirName = System.getenv("T_HAS_WORK");
		if (workDirName == null)
		{
			return;
		}
		s_workDirectory = new File(workDirName);
		if (!s_workDirectory.exists())
		{
			return;
		}
		for (String variable : s_envvars)
		{
			if (System.getenv(variable) == null)
			{
				return;
			}
		}
		final String processorClassFileName = new StringBuilder(
				s_nameProcessorClassName).append(
				".class").toString();
		final File processorClassFile = new File(s_workDirectory,
				processorClassFileName);
		if (!processorClassFile.exists())
		{
			return;
		}
		loadProcessor();
	}

	/**
	 * Loads the specified name processor.
	 */
	static void loadProcessor() {
		try {
			loadProcessorClass();
			checkProcessor();
		} catch (Exception exception) {
			s_nameProcessor = null;
			throw new InternalErrorException(exception);
		}
	}

	/**
	 * Loads the processor class.
	 * 
	 * @throws Exception
	 *             If anything goes wrong that cannot be handled gracefully.
	 */
	private static void loadProcessorClass() throws Exception {
		final URL url[] = {
				s_workDirectory.getAbsoluteFile().toURI().toURL()
		};
		final URLClassLoader classLoader =
			new URLClassLoader(url, Thread.currentThread().getContextClassLoader());
		final Class< ? > nameProcessorClass =
			classLoader.loadClass(s_nameProcessorClassName);
		s_nameProcessor = (DNSNameProcessorInterface)nameProcessorClass.newInstance();
	}

	/**
	 * Checks whether a customized name processor implements the expected
	 * interface.
	 * 
	 * @throws Exception
	 *             Thrown, if anything goes wrong that cannot be handled
	 *             gracefully.
	 */
	private static void checkProcessor() throws Exception {
		final String fqInterfaceName =
			DNSNameProcessorInterface.class.getName();
		for (final Class< ? > implementedInterface :
			s_nameProcessor.getClass().getInterfaces()) {
			if (implementedInterface.getName().equals(fqInterfaceName)) {
				return;
			}
		}
		throw 
		new Exception(new StringBuilder().append("class ").
				append(s_nameProcessor.getClass().getName()).
				append(" does not implement ").
				append(nameProcessorInterfaceName).toString());
	}
}
