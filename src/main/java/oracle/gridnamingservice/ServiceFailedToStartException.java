/*
 * Signals that the service failed to start; each constructor defers to GridNamingServiceException,
 * one passing a message.
 */
package oracle.gridnamingservice;

public class ServiceFailedToStartException 
	extends GridNamingServiceException
{
	public static final long serialVersionUID = 1;
	public ServiceFailedToStartException(){
		super();		
	}
	public ServiceFailedToStartException(String args){
		super(args);
	}
}
