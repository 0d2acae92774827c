/*
 * Holds one answer to a service query: its QueryTypes constant plus either an int or a String,
 * with the kind fixed by that type; constructors and getters throw InternalErrorException on a
 * kind mismatch.
 */
package oracle.gridnamingservice;

public class QueryResults {
	private QueryTypes queryType = null;
	private int integerValue;
	private String stringValue = null;

	private QueryResults(String queryType, int value) throws InvalidQueryTypeException 
	{
		// toEnum takes the upper-cased constant name, so "bridge_port" gives BRIDGE_PORT, an int
		// type, and this constructor accepts it.
		this.queryType = QueryTypes.toEnum(queryType);

		if (this.queryType.isTypeString()) { 
			throw new InternalErrorException(this.queryType.name() + "is not an integer");
		}
		this.integerValue  = value;
	}

	private QueryResults(String queryType, String value) throws InvalidQueryTypeException
	{
		this.queryType = QueryTypes.toEnum(queryType);

		if (!this.queryType.isTypeString()) { 
			throw new InternalErrorException(this.queryType.name() + "is not an integer");
		}
		this.stringValue = value;
	}

	public String getStringValue () 
	{
		if (!queryType.isTypeString()) { 
			throw new InternalErrorException(queryType.name() + "is not an integer");
		}
		return stringValue;
	}

	public int getIntegerValue()
	{
		if (queryType.isTypeString()) { 
			throw new InternalErrorException(queryType.name() + "is not an integer");
		}
		return integerValue;
	}

	public Object[] getValue()
	{
		// Wraps whichever field matches the type in a one-element array, with the int boxed to
		// Integer.
		Object []value = new Object[1];
		if (queryType.isTypeString()) {
			value[0] = stringValue;
		}
		else {
			value[0] = integerValue;
		}
		return value;
	}

	public QueryTypes getQueryType()
	{
		return queryType;
	}
}
