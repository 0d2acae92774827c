/* Part of the native stand-in (stubs/): the state of the GNS daemon and the cluster registry that
 * it stands in for. One file, named by the system property gns.standin.state, holds it for every
 * process: each call reads it, and each call that changes something writes it back. */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class State implements Serializable
{
   static final long serialVersionUID = 1L;

   /** A DNS record of a zone, in the fields of AdvertiseRecord's private constructor. */
   static class Rec implements Serializable
   {
      static final long serialVersionUID = 1L;
      String zone, name, instance, value, service, target, protocol;
      int type, port, weight, priority, nameLease, ttl, flags;
      long nameCreation, nameExpiration, recordCreation, recordExpiration;
      boolean unique;

      Object[] args()
      {
         return new Object[] {type, name, instance, value, service, target, protocol, port, weight, priority,
            nameCreation, nameLease, nameExpiration, recordCreation, ttl, recordExpiration, unique, flags};
      }
   }

   /** An advertised service instance. */
   static class Svc implements Serializable
   {
      static final long serialVersionUID = 1L;
      String service, instance, host;
      int port, ttl, lease, count;
      long expiry;
      List<String> properties;

      boolean live()
      {
         return lease == 0 || System.currentTimeMillis() < expiry;
      }
   }

   String subdomain, guid, name, version, startAddress;
   List<String[]> instances = new ArrayList<>();   // {address, role}
   boolean running;
   int logLevel, serial;
   String[] allowed, denied;
   Map<String, String> parameters = new TreeMap<>();
   List<Rec> records = new ArrayList<>();
   Map<String, String> clientData;
   Map<String, String> clusters = new TreeMap<>();  // GUID -> name
   List<Svc> services = new ArrayList<>();

   static File file()
   {
      return new File(System.getProperty("gns.standin.state",
                      new File(System.getProperty("java.io.tmpdir"), "gns-standin.state").getPath()));
   }

   static State read() throws IOException, ClassNotFoundException
   {
      if (!file().exists())
         return new State();
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file())))
      {
         return (State) in.readObject();
      }
   }

   void write() throws IOException
   {
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file())))
      {
         out.writeObject(this);
      }
   }
}
