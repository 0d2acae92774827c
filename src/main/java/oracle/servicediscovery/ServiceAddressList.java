/*
 * Resolves address strings to InetAddress entries with InetAddress.getByName, keeping the input
 * order.
 */
package oracle.servicediscovery;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * The list of IP addresses for a service.
 */
public class ServiceAddressList
  extends ArrayList<InetAddress>
{
  public static final long serialVersionUID = 1L;
  
  
  protected ServiceAddressList(final String[] addresses)
  {
    // The list is presized to the input count.
    super(addresses.length);
    
    try
    {
      for (String address : addresses)
	super.add(InetAddress.getByName(address));
    }
    catch (UnknownHostException unknownHostException)
    {
      // A single failed lookup stops the whole list and is raised as an unchecked
      // InternalErrorException.
      throw new InternalErrorException(unknownHostException);
    }
  }

}
