/*
 * Exception for a service-not-running condition; any message given is handed to
 * GridNamingServiceException.
 */
package oracle.gridnamingservice;

public class ServiceNotRunningException 
	extends GridNamingServiceException
{
	public static final long serialVersionUID = 1;
	public ServiceNotRunningException(){
		super();
	}
	public ServiceNotRunningException(String args){
		super(args);
	}
}
