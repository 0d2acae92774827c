/*
 * Static argument guards that return their input unchanged when it is acceptable and throw
 * otherwise, so callers can validate and assign in one expression; there is also a null-tolerant
 * string copier.
 */
package oracle.servicediscovery;

class Utilities {

    protected static String checkArgument(
        final String name, final String value)
        throws InvalidArgumentException {

        return checkArgument(name, value, true);
    }

    protected static String checkArgument(
        final String name, final String value, final boolean mandatory)
        throws InvalidArgumentException {

        // A null optional string passes through as null; only a mandatory one throws.
        if( value == null ) {
            if( mandatory ) {
                throw new NullArgumentException(name);
            }
        }

        return value;
    }

    protected static <T> T checkArgument(
        final String name, final T value)
        throws InvalidArgumentException {

        if( value == null ) {
            throw new NullArgumentException(name);
        }

        return value;
    }

    protected static int checkArgument(
        final String name, final int value)
        throws InvalidArgumentException {

        // Zero counts as valid: for example, 0 is returned while -1 is rejected.
        if( value < 0 ) {
            throw(
                new InvalidArgumentException(
                    name, "value %d is less than zero", value
                )
            );
        }

        return value;
    }

    protected static String copyString(final String string) {
        // new String yields a distinct object with the same characters, and null maps to null
        // instead of throwing.
        return
            string == null
            ? null
            : new String(string);
    }
}
