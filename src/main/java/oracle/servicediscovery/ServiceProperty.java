package oracle.servicediscovery;

/**
* An attribute of a service: a required name and an optional value.
*/
public class ServiceProperty {

    /**
    * Creates a {@code ServiceProperty} instance from its required
    *     string argument, a {@code name}.
    *
    * @param name the instance's name,
    *
    * @throws NullArgumentException if its value of {@code name} is a
    * {@code null} string.
    */
    public ServiceProperty(final String name)
        throws NullArgumentException {

        // With a null value, toString shows only the name.
        this(name, null);
    }
    
    /**
    * Creates a {@code ServiceProperty} instance from its name and an integer
    *   value, which is stored in its decimal string form.
    *
    * @param name  the property's name.
    * @param value the property's value.
    * 
    * @throws NullArgumentException if {@code name} is {@code null}.
    */
    public ServiceProperty(final String name, final int value)
        throws NullArgumentException {

        // For example, value 42 is stored as "42".
        this(name, Integer.toString(value));
    }

    /**
    * Creates a {@code ServiceProperty} instance from its name and value.
    *
    * @param name  the property's name.
    * @param value the property's value, possibly {@code null}.
    *
    * @throws NullArgumentException if it is a {@code null} {@code name} string.
    */
    public ServiceProperty(final String name, String value)
        throws NullArgumentException {

        if( name == null ) {
            throw new NullArgumentException("property name");
        }
        
        m_name= name;
        m_value= value;
    }

    /**
    * Returns a {@code ServiceProperty} instance's name.
    *
    * @return the instance's name.
    */
    public String getName() {
        
        // The field is package-visible, so a later direct write can bypass the constructor's null
        // check.
        if( m_name == null ) {
            throw new RuntimeException("NAME IS NULL");
        }
        
        return m_name;
    }

    /**
    * Gets the property's value.
    *
    * @return the property's value.
    */
    public String getValue() {
        return m_value;
    }

    // Overrides Object Methods
    // =========================

    @Override
    public String toString() {

        // Cached on first call, so later writes to the package-visible fields are not reflected.
        if( m_string != null ) {
            return m_string;
        }

        final StringBuilder
            string= new StringBuilder()
                .append(m_name);

        // For example, "paper" with "A4" gives paper="A4". A null value gives just paper.
        if( m_value != null ) {
            string
                .append("=")
                .append('"')
                .append(m_value)
                .append('"');
        }

        m_string= string.toString();
        return m_string;
    }

    // ********************
    // ********************
    // Private Attributes
    // ********************
    // ********************

    String
        m_name;

    String
        m_value;

    String
        m_string=		null;

    public ServiceProperty(ServiceProperty other)
        throws NullArgumentException {
        // new String throws NullPointerException if the other's name is null.
        this(new String(other.m_name), Utilities.copyString(other.m_value));
    }
}
