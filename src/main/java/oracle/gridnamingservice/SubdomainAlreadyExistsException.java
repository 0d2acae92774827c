/*
 * Extends Throwable directly, so it is checked and needs a message.
 */
package oracle.gridnamingservice;

public class SubdomainAlreadyExistsException 
	extends Throwable
{
	public static final long serialVersionUID = 1;

	public SubdomainAlreadyExistsException(String str) 
	{
		super(str);
	}
}
