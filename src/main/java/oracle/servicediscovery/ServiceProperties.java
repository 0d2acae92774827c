package oracle.servicediscovery;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
* An {@link oracle.servicediscovery.Service Service} class attribute
*   encapsulating the name/value pairs of properties of a service.
*
* It contains a list of {@link oracle.servicediscovery.ServiceProperty
* ServiceProperty} instances. For the native code, the properties are
* serialized into a {@link java.nio.ByteBuffer ByteBuffer} where each name
* and value is written as a length byte followed, when not empty, by the
* string's bytes and a terminating null byte.
*/
public class ServiceProperties
    extends ArrayList<ServiceProperty> {

    public ServiceProperties(){
    }
    
    /**
     * Deep copy of each property; the byte form is rebuilt lazily.
     */
    public ServiceProperties(ServiceProperties other)
        throws NullArgumentException {
        this();
        for( final ServiceProperty property : other ) {
            this.add( new ServiceProperty(property) );
        }
    }

    // Public Methods
    //===============

    /**
    * Adds a property to the list.
    *
    * The cached byte representation is discarded, so that a later call of
    * {@code toByteBuffer} rebuilds it.
    *
    * @param property the property to be added.
    *
    * @throws ServiceDiscoveryException if an error occurred.
    */
    public void addProperty(final ServiceProperty property)
        throws ServiceDiscoveryException {

        // super.add also bumps modCount. Additions or removals that bypass this method are
        // therefore still caught by the check in toByteBuffer.
        super.add(property);
        m_byteBuffer= null;
    }

    /**
    * Converts the properties to a byte representation.
    *
    * The buffer is built once and cached until the list is changed.
    *
    * @return the properties' byte representation, or {@code null} if there
    * are no properties.
    */
    protected ByteBuffer toByteBuffer() {
        // An empty list yields null, not a zero-length buffer.
        if (super.isEmpty()){
            return null;
        }
        
        // modCount counts only structural changes. set() does not bump it, which is why set()
        // discards the cache itself.
        if (m_byteBuffer != null && m_byteBufferModCount == modCount){
            return m_byteBuffer;
        }
        
        // A direct buffer has fixed capacity, so the size must equal exactly what putString
        // writes, or put overflows. The returned buffer is not flipped; its position stays at the
        // end of the written data.
        int numBytes = getBufferSize();
        
        m_byteBuffer = ByteBuffer.allocateDirect(numBytes);
        m_byteBufferModCount = modCount;
        for( final ServiceProperty property : this ) {
            putString(property.getName());
            putString(property.getValue());
        }
        return m_byteBuffer;
    }
    
    private int getBufferSize(){
        int numBytes = 0;
    
        for( final ServiceProperty property : this ) {
            String string = property.getName();
            // Name "txtvers" with value "1" needs 1+7+1 + 1+1+1 = 12 bytes. Name "paper" with a
            // null value needs 1+5+1 + 1 = 8 bytes.
            numBytes += m_lengthByte.length + string.getBytes().length + s_nullByteLength;
            numBytes += m_lengthByte.length;
            string = property.getValue();
            if( string != null ) {
                // Both sizing and writing use getBytes() with the platform charset, so their byte
                // counts agree.
                numBytes += string.getBytes().length + s_nullByteLength;
            }
        }
        return numBytes;
    }

    private void putString(final String string) {
        int length = 0;
        byte[] bytes = null;
        if( string != null ) {
            bytes = string.getBytes();
            length = bytes.length;
        }

        // A null or empty string is written as a single zero length byte with no terminator.
        m_lengthByte[0] = (byte) length;
        m_byteBuffer.put(m_lengthByte);
        if( length != 0 ) {
            m_byteBuffer.put(bytes).put(s_nullByte);
        }
    }

    //  Package
    //=========

    protected ServiceProperties(
        final int numberOfProperties,
        final ByteBuffer byteBuffer) {

        // A negative count would make the ArrayList constructor throw, so capacity is clamped; the
        // loop then adds nothing.
        super(Math.max(numberOfProperties, 0));
        m_byteBuffer= byteBuffer;
        // The whole capacity is read from the current position, so the buffer must have its
        // position at zero and its limit at capacity, or get throws BufferUnderflowException. The
        // kept buffer is not reused by toByteBuffer once any property has been added, because
        // m_byteBufferModCount stays 0.
        m_array= new byte[m_byteBuffer.capacity()];
        m_byteBuffer.get(m_array);
        m_index = 0;

        int i = 0;
        try {
            // Stops at the stated count or at the end of the data, whichever comes first.
            for(; i < numberOfProperties && m_index < m_array.length; i++) {
                final String
                    name = getString(),
                    value = getString();
                super.add(new ServiceProperty(name, value));
            }
        }
        catch(final NullArgumentException cause) {
            // A zero-length or missing name makes ServiceProperty reject it. That failure is
            // reported with the property's index.
            throw new InternalErrorException(
                cause, "add of property #%d failed", i);
        }
    }

    // Private Methods
    // ================

    private String getString() {
        if(m_index >= m_array.length) {
            return null;
        }

        // The mask reads the length as unsigned (0–255). Without it, lengths over 127 would be
        // negative.
        int length = m_array[m_index++] & 0xFF;
        if(length == 0) {
            return null;
        }

        // Clamped so that truncated data yields a shorter string instead of throwing.
        if(length > m_array.length - m_index) {
            length = m_array.length - m_index;
        }
            
        final String string= new String(m_array, m_index, length);
         
        // Skips the terminator. This may move past the end, which the next call treats as end of
        // data.
        m_index+= length + s_nullByteLength;

        return string;
    }

    // Overrides ArrayList
    // ===================

    /**
    * Replaces a property, discarding the cached byte representation.
    */
    @Override
    public ServiceProperty set(final int index, final ServiceProperty property) {

        // set() leaves modCount unchanged, so the cache must be discarded here.
        m_byteBuffer= null;
        return super.set(index, property);
    }

    // Overrides Object
    // ================

    /**
    * Transforms the service property list into a comma-separated string.
    *
    * @return the service properties formatted as described above.
    */
    @Override
    public String toString() {

        boolean
            firstTime= true;

        final StringBuilder
            stringBuilder= new StringBuilder(32);

        for( final ServiceProperty property : this ) {
            if( firstTime ) {
                firstTime= false;
            }
            else {
                stringBuilder.append(',');
            }

            stringBuilder.append( property.toString() );
        }

        return stringBuilder.toString();
    }

    // ********************
    // ********************
    // Private Attributes
    // ********************
    // ********************

    public static final long
        serialVersionUID= 1L;

    ByteBuffer
        m_byteBuffer=		null;

    int
        m_byteBufferModCount=	0;

    byte[]
        m_array=			null;

    int
        m_index=            0;

    byte[]
        m_lengthByte=	    new byte[1];
    
    private static final byte[]
        s_nullByte=         {0};
    
    private static final int
        s_nullByteLength=   s_nullByte.length;
}
