/* Part of the native stand-in (stubs/): the Java half of the CLSNS JNI library, standing in for the
 * service discovery behind oracle.servicediscovery.NativeMethods. stubs/native/clsns.c hands every
 * non-constant native method on to the method of the same name here; the protected NativeContext is
 * an Object. Advertised services live in State's file, so every process finds the same ones. */
package standin;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import oracle.servicediscovery.NativeMethods;
import oracle.servicediscovery.ServiceDiscoveryException;
import oracle.servicediscovery.ServiceInstance;
import oracle.servicediscovery.ServiceOperationRetry;

class ClsnsNative
{
   private static int s_traceLevel;

   static Object initialize() throws Exception
   {
      Class<?> context = Class.forName("oracle.servicediscovery.NativeMethods$NativeContext");
      return Jni.construct(context, new Class<?>[] {NativeMethods.class}, (Object) null);
   }

   static void terminate(Object context)
   {
   }

   static void setTraceLevel(Object context, int level)
   {
      s_traceLevel = level;
   }

   static void trace(Object context, int level, String className, String method, String location, String message)
   {
      if (level <= s_traceLevel)
         System.err.println("[" + level + "] " + className + "." + method + ":" + location + ": " + message);
   }

   /**
    * Advertising here only writes the service to State's file, so only processes that read that
    * same file can find it and nothing is sent on the network, unlike the real service discovery,
    * which makes an advertised service visible to other hosts.
    */
   static String advertise(Object context, String name, String instance, int ttl, int lease, String hostPort,
                           ByteBuffer properties, int count, ServiceOperationRetry retry, String nameServer, int flags)
      throws Exception
   {
      State.Svc v = new State.Svc();
      v.service = name;
      v.host = hostPort.substring(0, hostPort.lastIndexOf(':'));
      v.port = Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1));
      v.instance = instance != null ? instance : v.host.replaceAll("[^A-Za-z0-9-]", "-");
      v.ttl = ttl;
      v.lease = lease;
      v.expiry = System.currentTimeMillis() + 1000L * lease;
      v.count = count;
      v.properties = new ArrayList<>();
      ByteBuffer in = properties == null ? ByteBuffer.allocate(0) : properties.duplicate();
      in.clear();
      for (int i = 0; i < 2 * count; i++)
      {
         byte[] bytes = new byte[in.get() & 0xFF];
         in.get(bytes);
         if (bytes.length > 0)
            in.get();
         v.properties.add(bytes.length > 0 ? new String(bytes) : null);
      }
      String full = v.instance + "." + name;
      State s = State.read();
      if (!matching(s, full).isEmpty() && (flags & NativeMethods.queryFlagsForceReplace()) == 0)
         throw new ServiceDiscoveryException("service already advertised: " + full);
      s.services.removeIf(o -> named(o, full));
      s.services.add(v);
      s.write();
      return full;
   }

   /** The live services that a name, "_name._protocol" or "instance._name._protocol", stands for. */
   private static List<State.Svc> matching(State s, String name)
   {
      List<State.Svc> found = new ArrayList<>();
      for (State.Svc v : s.services)
         if (v.live() && named(v, name))
            found.add(v);
      return found;
   }

   private static boolean named(State.Svc v, String name)
   {
      return name.equals(v.service) || name.equals(v.instance + "." + v.service);
   }

   private static List<State.Svc> found(State s, String name) throws ServiceDiscoveryException
   {
      List<State.Svc> found = matching(s, name);
      if (found.isEmpty())
         throw new ServiceDiscoveryException("service not found: " + name);
      return found;
   }

   static ServiceInstance[] find(Object context, String name, int timeout, String searchPath, String nameServer,
                                 int flags) throws Exception
   {
      boolean v4 = (flags & NativeMethods.queryFlagsIPv4AddressesWanted()) != 0;
      boolean v6 = (flags & NativeMethods.queryFlagsIPv6AddressesWanted()) != 0;
      List<ServiceInstance> instances = new ArrayList<>();
      for (State.Svc v : found(State.read(), name))
      {
         List<String> addresses = new ArrayList<>();
         InetAddress[] all;
         try
         {
            all = InetAddress.getAllByName(v.host);
         }
         catch (java.io.IOException e)
         {
            throw new ServiceDiscoveryException("cannot resolve " + v.host, e);
         }
         for (InetAddress address : all)
            if (v4 == v6 || v4 == (address.getAddress().length == 4))
               addresses.add(address.getHostAddress());
         String host = v.host;
         if ((flags & NativeMethods.queryFlagsStripDomain()) != 0 && !v.host.matches("[0-9.]+|.*:.*"))
            host = v.host.split("\\.")[0];
         int size = 0;
         for (String p : v.properties)
            size += 1 + (p == null ? 0 : p.getBytes().length + 1);
         ByteBuffer out = ByteBuffer.allocate(size);
         for (String p : v.properties)
            out.put((byte) (p == null ? 0 : p.getBytes().length)).put(p == null ? new byte[0] : (p + '\0').getBytes());
         out.rewind();
         instances.add((ServiceInstance) Jni.construct(ServiceInstance.class,
            new Class<?>[] {String.class, String.class, String.class, int.class, String.class, String[].class,
                            int.class, ByteBuffer.class},
            v.service, v.instance, host, v.port, all[0].getCanonicalHostName(), addresses.toArray(new String[0]),
            v.count, out));
      }
      return instances.toArray(new ServiceInstance[0]);
   }

   static void refresh(Object context, String name, ServiceOperationRetry retry, String nameServer, int flags)
      throws Exception
   {
      State s = State.read();
      for (State.Svc v : found(s, name))
         v.expiry = System.currentTimeMillis() + 1000L * v.lease;
      s.write();
   }

   static void delete(Object context, String name, ServiceOperationRetry retry, String nameServer, int flags)
      throws Exception
   {
      State s = State.read();
      if ((flags & NativeMethods.queryFlagsForceReplace()) == 0)
         found(s, name);
      s.services.removeIf(v -> named(v, name));
      s.write();
   }
}
