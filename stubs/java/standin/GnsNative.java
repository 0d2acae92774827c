/* Part of the native stand-in (stubs/): the Java half of the GNS JNI library, standing in for the
 * GNS daemon and the cluster registry behind it. stubs/native/gns.c hands every non-constant native
 * method of oracle.gridnamingservice.NativeMethods on to the method of the same name here. The state
 * lives in State's file, so every process sees the same GNS. */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.UUID;

import oracle.gridnamingservice.AdvertiseRecord;
import oracle.gridnamingservice.CredentialSectionNotFoundException;
import oracle.gridnamingservice.CredentialValidationFailedException;
import oracle.gridnamingservice.GNSClusterManagement;
import oracle.gridnamingservice.GNSClusterNotFoundException;
import oracle.gridnamingservice.GNSClusterTypes;
import oracle.gridnamingservice.GNSCredentialAttributes;
import oracle.gridnamingservice.GNSInfo;
import oracle.gridnamingservice.GNSInstanceRole;
import oracle.gridnamingservice.GNSInvalidAddressException;
import oracle.gridnamingservice.GNSRecordList;
import oracle.gridnamingservice.GNSSubdomainNotConfiguredException;
import oracle.gridnamingservice.GridNamingServiceException;
import oracle.gridnamingservice.QueryTypes;
import oracle.gridnamingservice.RecordTypes;
import oracle.gridnamingservice.ServiceFailedToStartException;
import oracle.gridnamingservice.ServiceNotRunningException;
import oracle.gridnamingservice.SubdomainAlreadyExistsException;

class GnsNative
{
   /** The GNS version that this stand-in configures. */
   static final String VERSION = "12.2.0";
   static final String GNS_SECTION = "[GNS]", MANIFEST_SECTION = "[MANIFEST]";
   static final Class<?>[] RECORD_ARGS = {int.class, String.class, String.class, String.class, String.class,
      String.class, String.class, int.class, int.class, int.class, long.class, int.class, long.class, long.class,
      int.class, long.class, boolean.class, int.class};

   // Context and instance

   static byte[] gridNamingServiceCreate(int logLevel)
   {
      return ("gns:" + ProcessHandle.current().pid() + ":" + logLevel).getBytes();
   }

   static void gridNamingServiceTerminate(byte[] handle)
   {
   }

   static void gridNamingServiceAdd(byte[] handle, String domain, String address, String file)
      throws Exception, SubdomainAlreadyExistsException
   {
      State s = open(handle);
      address(address);
      if (file != null)
      {
         Map<String, String> c = credentials(file);
         configure(s, c.get(GNSCredentialAttributes.SUBDOMAIN.getName()), c.get(GNSCredentialAttributes.CLUSTER_GUID.getName()),
                   c.get(GNSCredentialAttributes.CLUSTER_NAME.getName()), address, GNSInstanceRole.SECONDARY);
      }
      else if (domain != null)
      {
         validateName(domain);
         configure(s, domain, UUID.randomUUID().toString(), domain.split("\\.")[0], address, GNSInstanceRole.PRIMARY);
      }
      else
      {
         configured(s);
         s.instances.add(new String[] {address, s.instances.get(0)[1]});
      }
      s.write();
   }

   private static void configure(State s, String domain, String guid, String name, String address, GNSInstanceRole role)
      throws SubdomainAlreadyExistsException
   {
      if (s.subdomain != null)
         throw new SubdomainAlreadyExistsException(s.subdomain);
      s.subdomain = domain;
      s.guid = guid;
      s.name = name;
      s.version = VERSION;
      s.instances.add(new String[] {address, Integer.toString(role.getInstanceRole())});
   }

   static void gridNamingServiceModify(byte[] handle, String domain, String[] allowed, String[] denied) throws Exception
   {
      State s = open(handle);
      domain(s, domain);
      s.allowed = allowed;
      s.denied = denied;
      s.write();
   }

   static void gridNamingServiceRemove(byte[] handle, String domain) throws Exception
   {
      gridNamingServiceRemove(handle, domain, null, false);
   }

   static void gridNamingServiceRemove(byte[] handle, String domain, GNSInstanceRole role) throws Exception
   {
      gridNamingServiceRemove(handle, domain, role, false);
   }

   static void gridNamingServiceRemove(byte[] handle, String domain, GNSInstanceRole role, boolean force)
      throws Exception
   {
      State s = open(handle);
      domain(s, domain);
      if (s.running && !force)
         throw new GridNamingServiceException("GNS is running: stop it first, or force the removal");
      boolean removed = s.instances.removeIf(i -> role == null || i[1].equals(Integer.toString(role.getInstanceRole())));
      if (!removed)
         throw new GridNamingServiceException("no GNS instance with role " + role);
      if (s.instances.isEmpty())
      {
         s.subdomain = null;
         s.running = false;
      }
      s.write();
   }

   static void gridNamingServiceDeleteInstance(byte[] handle) throws Exception
   {
      State s = open(handle), fresh = new State();
      fresh.clientData = s.clientData;
      fresh.clusters = s.clusters;
      fresh.services = s.services;
      fresh.write();
   }

   /**
    * Starting here only records the running flag, the log level and the address in the state file;
    * no daemon is launched and nothing answers DNS queries, unlike the real GNS, which runs a name
    * server for its subdomain.
    */
   static void gridNamingServiceStart(byte[] handle, int logLevel, String address) throws Exception
   {
      State s = open(handle);
      if (s.instances.isEmpty())
         throw new ServiceFailedToStartException("no GNS instance is configured");
      s.running = true;
      s.logLevel = logLevel;
      s.startAddress = address;
      s.write();
   }

   /**
    * Stopping likewise only clears the running flag in the state file; no process is stopped.
    */
   static void gridNamingServiceStop(byte[] handle) throws Exception
   {
      State s = running(open(handle));
      s.running = false;
      s.write();
   }

   static GNSInfo gridNamingServiceQuery(byte[] handle, QueryTypes[] types, int count) throws Exception
   {
      State s = running(open(handle));
      GNSInfo info = (GNSInfo) Jni.construct(GNSInfo.class, new Class<?>[0]);
      for (int i = 0; i < count; i++)
      {
         if (types[i] != QueryTypes.ALL_EXCEPT_CONFIG)
            fill(info, types[i], s);
         else
            for (QueryTypes type : QueryTypes.values())
               if (type != QueryTypes.CONFIG_SUBDOMAIN && type != QueryTypes.ALL_EXCEPT_CONFIG)
                  fill(info, type, s);
      }
      return info;
   }

   private static void fill(GNSInfo info, QueryTypes type, State s) throws Exception
   {
      switch (type)
      {
      case BRIDGE_PORT:
         set(info, "setBridgePort", Integer.parseInt(address(s.instances.get(0)[0])[2]));
         break;
      case MULTICAST_PORT:
         if (s.startAddress != null && s.startAddress.matches(".*:\\d+"))
            set(info, "setMulticastPort", Integer.parseInt(s.startAddress.substring(s.startAddress.lastIndexOf(':') + 1)));
         break;
      case STATUS:
         set(info, "setStatus", "running");
         break;
      case SUBDOMAIN:
      case CONFIG_SUBDOMAIN:
         set(info, "setSubdomain", s.subdomain);
         break;
      case VERSION:
         set(info, "setVersion", s.version);
         break;
      case CLUSTER_GUID:
         set(info, "setClusterGUID", s.guid);
         break;
      case CLUSTER_NAME:
         set(info, "setClusterName", s.name);
         break;
      case CLUSTER_TYPE:
         set(info, "setClusterType", clusterType(s).name());
         break;
      case LISTENING_ADDRESSES:
         set(info, "setListeningAddresses", addresses(s, " "));
         break;
      case LOG_LEVEL:
         set(info, "setLogLevel", s.logLevel);
         break;
      default:
         break;
      }
   }

   /** The listening addresses of the instances. */
   private static String addresses(State s, String separator)
   {
      List<String> addresses = new ArrayList<>();
      for (String[] instance : s.instances)
         addresses.add(instance[0]);
      return String.join(separator, addresses);
   }

   private static void set(GNSInfo info, String setter, Object value) throws Exception
   {
      Jni.invoke(info, setter, new Class<?>[] {value instanceof Integer ? int.class : String.class}, value);
   }

   static int gridNamingServiceGetInstanceRole(byte[] handle) throws Exception
   {
      State s = open(handle);
      return s.instances.isEmpty() ? GNSInstanceRole.NONE.getInstanceRole() : Integer.parseInt(s.instances.get(0)[1]);
   }

   static void gridNamingServiceModifyRole(byte[] handle, GNSInstanceRole role, boolean force) throws Exception
   {
      State s = configured(open(handle));
      if (s.running && !force)
         throw new GridNamingServiceException("GNS is running: force the change of role");
      for (String[] instance : s.instances)
         instance[1] = Integer.toString(role.getInstanceRole());
      s.write();
   }

   static int gridNamingServiceGetClusterType(byte[] handle) throws Exception
   {
      return (Integer) Jni.field(GNSClusterTypes.class, clusterType(open(handle)), "m_value");
   }

   private static GNSClusterTypes clusterType(State s)
   {
      return s.clientData != null ? GNSClusterTypes.CLIENT
           : s.subdomain != null ? GNSClusterTypes.SERVER : GNSClusterTypes.NOT_CONFIGURED;
   }

   static String gridNamingServiceGetConfigDomain(byte[] handle) throws Exception
   {
      return configured(open(handle)).subdomain;
   }

   static boolean gridNamingServiceCheckGnsVersion(byte[] handle, String version) throws Exception
   {
      State s = open(handle);
      return s.version != null && compareVersions(s.version, version) >= 0;
   }

   private static int compareVersions(String a, String b)
   {
      String[] x = a.split("\\."), y = b.split("\\.");
      for (int i = 0; i < Math.max(x.length, y.length); i++)
      {
         int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
         if (c != 0)
            return c;
      }
      return 0;
   }

   static void gridNamingServiceUpgrade112to121(byte[] handle, String domain) throws Exception
   {
      State s = open(handle);
      if (s.subdomain == null)
      {
         validateName(domain);
         s.subdomain = domain;
         s.guid = UUID.randomUUID().toString();
         s.name = domain.split("\\.")[0];
      }
      domain(s, domain);
      s.version = "12.1.0";
      s.write();
   }

   static void gridNamingServiceUpgrade121to122(byte[] handle, String domain, String address) throws Exception
   {
      State s = open(handle);
      domain(s, domain);
      address(address);
      if (s.instances.isEmpty())
         s.instances.add(new String[] {address, Integer.toString(GNSInstanceRole.PRIMARY.getInstanceRole())});
      s.version = VERSION;
      s.write();
   }

   static int gridNamingServiceGetZoneSerialNumber(byte[] handle) throws Exception
   {
      return open(handle).serial;
   }

   static String gridNamingServiceGetOCRSubtree()
   {
      return State.file().getAbsolutePath();
   }

   static void gridNamingServiceRelease(String string)
   {
   }

   static void gridNamingServiceSetTraceLevel(byte[] handle, int level) throws Exception
   {
      State s = open(handle);
      s.logLevel = level;
      s.write();
   }

   static void gridNamingServiceValidateSubdomainName(byte[] handle, String name) throws Exception
   {
      open(handle);
      validateName(name);
   }

   // Records

   static void gridNamingServiceAdvertise(byte[] handle, AdvertiseRecord record) throws Exception
   {
      State s = configured(open(handle));
      State.Rec r = record(s, record);
      r.protocol = record.getProtocol();
      r.weight = record.getWeight();
      r.priority = record.getPriority();
      r.unique = record.getUnique();
      r.flags = record.getFlags();
      r.ttl = record.getTimeToLive();
      r.nameLease = record.getNameLease();
      add(s, r);
      s.write();
   }

   /** The fields that tell a record of the zone from another. */
   private static State.Rec record(State s, AdvertiseRecord record) throws Exception
   {
      State.Rec r = new State.Rec();
      r.zone = s.subdomain;
      r.type = type(record.getRecordType());
      r.name = bare(s, record.getName());
      r.instance = real(record.getInstance(), "NO_INSTANCE");
      r.value = real(record.getValue(), "NO_VALUE");
      r.service = record.getService();
      r.target = record.getRecordType() == RecordTypes.SRV ? record.getTarget() : null;
      r.port = record.getPort();
      return r;
   }

   private static boolean same(State.Rec a, State.Rec b)
   {
      return a.zone.equals(b.zone) && a.type == b.type && a.name != null && a.name.equalsIgnoreCase(b.name)
             && Objects.equals(a.instance, b.instance) && Objects.equals(a.value, b.value)
             && Objects.equals(a.service, b.service) && Objects.equals(a.target, b.target) && a.port == b.port;
   }

   /** Adds a record to the configured zone, in place of an equal one, and raises the serial number. */
   private static void add(State s, State.Rec r)
   {
      r.recordCreation = r.nameCreation = System.currentTimeMillis() / 1000;
      r.recordExpiration = r.recordCreation + r.ttl;
      r.nameExpiration = r.nameCreation + r.nameLease;
      s.records.removeIf(o -> same(o, r));
      s.records.add(r);
      s.serial++;
   }

   /** The value of a record's field, or null where the record holds its "invalid" marker. */
   private static String real(String value, String marker) throws Exception
   {
      return value == null || value.equals(Jni.field(AdvertiseRecord.class, null, marker)) ? null : value;
   }

   private static int type(RecordTypes type) throws Exception
   {
      return (Integer) Jni.invoke(type, "getValue", new Class<?>[0]);
   }

   static void gridNamingServiceDelete(byte[] handle, AdvertiseRecord record) throws Exception
   {
      State s = configured(open(handle));
      State.Rec pattern = record(s, record);
      remove(s, r -> same(r, pattern), record.getName());
   }

   static void gridNamingServiceDeleteName(byte[] handle, String name) throws Exception
   {
      State s = configured(open(handle));
      String bare = bare(s, name);
      remove(s, r -> r.zone.equals(s.subdomain) && bare.equalsIgnoreCase(r.name), name);
   }

   private static void remove(State s, Predicate<State.Rec> match, String name) throws Exception
   {
      if (!s.records.removeIf(match))
         throw new GridNamingServiceException("no such record: " + name);
      s.serial++;
      s.write();
   }

   /** Whether a record of the configured zone has the name, bare or qualified; a null name matches all (a query). */
   private static boolean named(State s, State.Rec r, String name)
   {
      return r.zone.equals(s.subdomain) && (name == null || bare(s, name).equalsIgnoreCase(r.name));
   }

   /** A name without the configured subdomain. */
   private static String bare(State s, String name)
   {
      String suffix = "." + s.subdomain;
      return name != null && name.toLowerCase().endsWith(suffix.toLowerCase())
             ? name.substring(0, name.length() - suffix.length()) : name;
   }

   static GNSRecordList gridNamingServiceQueryRecords(byte[] handle, String name, String type) throws Exception
   {
      State s = configured(open(handle));
      GNSRecordList list = new GNSRecordList(s.records.size());
      for (State.Rec r : s.records)
         if (named(s, r, name)
             && (type == null || type.equalsIgnoreCase(mnemonic(r.type))))
            list.addRecord(record(r));
      return list;
   }

   private static String mnemonic(int type) throws Exception
   {
      for (RecordTypes t : RecordTypes.values())
         if (type(t) == type)
            return t.toString();
      return null;
   }

   private static AdvertiseRecord record(State.Rec r) throws Exception
   {
      return (AdvertiseRecord) Jni.construct(AdvertiseRecord.class, RECORD_ARGS, r.args());
   }

   static GNSRecordList gridNamingServiceGetInstanceList(byte[] handle) throws Exception
   {
      State s = configured(open(handle));
      GNSRecordList list = new GNSRecordList(s.instances.size());
      for (String[] instance : s.instances)
      {
         String[] address = address(instance[0]);
         State.Rec r = new State.Rec();
         r.type = type(InetAddress.getByName(address[1]).getAddress().length == 4 ? RecordTypes.A : RecordTypes.AAAA);
         r.name = s.subdomain;
         r.value = address[1];
         r.port = Integer.parseInt(address[2]);
         list.addRecord(record(r));
      }
      return list;
   }

   /**
    * Names are answered from the records in the state file, not by asking a running GNS server.
    * When the flag from queryFlagsUseGNS is absent and the name does not end in the subdomain, a
    * name with no record falls through to the system resolver.
    */
   static String[] gridNamingServiceResolve(byte[] handle, String name, int method, int timeout) throws Exception
   {
      State s = open(handle);
      List<String> addresses = new ArrayList<>();
      resolve(s, name, (method & oracle.servicediscovery.NativeMethods.queryFlagsUseGNS()) == 0, addresses, 0);
      if (addresses.isEmpty())
         throw new GridNamingServiceException("name not found: " + name);
      return addresses.toArray(new String[0]);
   }

   /** Looks a name up in the zone's address records, following CNAMEs; with DNS, outside names go to the resolver. */
   private static void resolve(State s, String name, boolean dns, List<String> addresses, int depth) throws Exception
   {
      if (depth > 8)
         return;
      int a = type(RecordTypes.A), aaaa = type(RecordTypes.AAAA), cname = type(RecordTypes.CNAME);
      String bare = bare(s, name);
      for (State.Rec r : s.records)
         if (named(s, r, name))
         {
            if (r.type == a || r.type == aaaa)
               addresses.add(r.value);
            else if (r.type == cname)
               resolve(s, r.value, dns, addresses, depth + 1);
         }
      if (addresses.isEmpty() && dns && bare.equals(name))
      {
         try
         {
            for (InetAddress address : InetAddress.getAllByName(name))
               addresses.add(address.getHostAddress());
         }
         catch (IOException e)
         {
            return;
         }
      }
   }

   static void gridNamingServiceValidate(byte[] handle, String name) throws Exception
   {
      open(handle);
      validateName(name);
   }

   // Credentials, manifest, instance key and clusters

   static void gridNamingServiceExportCredentials(byte[] handle, String file) throws Exception
   {
      gridNamingServiceExportCredentials(handle, file, null, null);
   }

   static void gridNamingServiceExportCredentials(byte[] handle, String file, GNSInstanceRole role) throws Exception
   {
      gridNamingServiceExportCredentials(handle, file, role, null);
   }

   static void gridNamingServiceExportCredentials(byte[] handle, String file, GNSInstanceRole role, String version)
      throws Exception
   {
      State s = configured(open(handle));
      int keys = 0;
      for (State.Rec r : s.records)
         keys += r.zone.equals(s.subdomain) && r.type == type(RecordTypes.DNSKEY) ? 1 : 0;
      Map<String, String> c = new LinkedHashMap<>();
      c.put(GNSCredentialAttributes.CREDENTIALS_DOMAIN.getName(), role == null ? "CLIENT" : role.name());
      c.put(GNSCredentialAttributes.SUBDOMAIN.getName(), s.subdomain);
      c.put(GNSCredentialAttributes.DISCOVERY_ADDRESSES.getName(), addresses(s, ","));
      c.put(GNSCredentialAttributes.CLUSTER_GUID.getName(), s.guid);
      c.put(GNSCredentialAttributes.CLUSTER_NAME.getName(), s.name);
      c.put(GNSCredentialAttributes.DNSSEC_VERSION.getName(), Integer.toString(keys));
      c.put(GNSCredentialAttributes.VERSION.getName(), version == null ? s.version : version);
      writeSection(file, GNS_SECTION, c);
   }

   static String[] gridNamingServiceValidateCredentials(byte[] handle, String file) throws Exception
   {
      open(handle);
      List<String> pairs = new ArrayList<>();
      for (Map.Entry<String, String> e : credentials(file).entrySet())
         pairs.addAll(Arrays.asList(e.getKey(), e.getValue()));
      return pairs.toArray(new String[0]);
   }

   /** Reads a credentials file and checks every attribute. */
   private static Map<String, String> credentials(String file) throws Exception
   {
      Map<String, String> c = readSection(file, GNS_SECTION);
      if (c == null)
         throw new CredentialSectionNotFoundException(GNS_SECTION);
      Map<String, String> checked = new LinkedHashMap<>();
      for (GNSCredentialAttributes a : GNSCredentialAttributes.values())
      {
         String value = c.get(a.getName());
         try
         {
            if (value == null || value.isEmpty())
               throw new IllegalArgumentException("missing");
            if (a == GNSCredentialAttributes.CLUSTER_GUID)
               UUID.fromString(value);
            if (a == GNSCredentialAttributes.SUBDOMAIN)
               validateName(value);
            if (a == GNSCredentialAttributes.DISCOVERY_ADDRESSES)
               for (String address : value.split(","))
                  address(address);
         }
         catch (IllegalArgumentException | GridNamingServiceException e)
         {
            throw new CredentialValidationFailedException(a.getName() + ": " + (value == null ? "missing" : value));
         }
         checked.put(a.getName(), value);
      }
      return checked;
   }

   /** Reads the name=value lines under a section line; null when the file has no such section. */
   private static Map<String, String> readSection(String file, String section) throws Exception
   {
      List<String> lines;
      try
      {
         lines = Files.readAllLines(new File(file).toPath());
      }
      catch (IOException e)
      {
         throw new GridNamingServiceException("cannot read " + file, e);
      }
      Map<String, String> values = null;
      for (String line : lines)
      {
         line = line.trim();
         if (line.startsWith("["))
         {
            if (values != null)
               break;
            values = line.equals(section) ? new LinkedHashMap<>() : null;
         }
         else if (values != null && line.contains("="))
            values.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
      }
      return values;
   }

   private static void writeSection(String file, String section, Map<String, String> values) throws Exception
   {
      try (PrintWriter out = new PrintWriter(file))
      {
         out.println(section);
         for (Map.Entry<String, String> e : values.entrySet())
            out.println(e.getKey() + "=" + e.getValue());
      }
      catch (IOException e)
      {
         throw new GridNamingServiceException("cannot write " + file, e);
      }
   }

   static void gridNamingServiceImportCredentials(byte[] handle, String file, boolean modify) throws Exception
   {
      State s = open(handle);
      if (modify && s.clientData == null)
         throw new GridNamingServiceException("no GNS client data to modify");
      s.clientData = new LinkedHashMap<>(credentials(file));
      s.write();
   }

   static void gridNamingServiceRemoveClientData(byte[] handle) throws Exception
   {
      State s = open(handle);
      s.clientData = null;
      s.write();
   }

   static void gridNamingServiceCreateManifest(byte[] handle, String file, GNSInstanceRole role, String name,
                                               String version) throws Exception
   {
      open(handle);
      Map<String, String> m = new LinkedHashMap<>();
      m.put("role", role.name());
      m.put("name", name);
      m.put("version", version);
      writeSection(file, MANIFEST_SECTION, m);
   }

   /** A manifest fits this GNS when it names this instance's role and the configured version. */
   static boolean gridNamingServiceIsManifestCompatible(byte[] handle, String file) throws Exception
   {
      State s = open(handle);
      Map<String, String> m = readSection(file, MANIFEST_SECTION);
      if (m == null)
         throw new GridNamingServiceException("not a manifest: " + file);
      int role = gridNamingServiceGetInstanceRole(handle);
      return s.version != null && s.version.equals(m.get("version"))
             && GNSInstanceRole.valueOf(m.get("role")).getInstanceRole() == role;
   }

   static void gridNamingServiceImportInstanceKey(byte[] handle, String home, String keyName, String keyFile,
                                                  int keyType, int clusterType) throws Exception
   {
      State s = configured(open(handle));
      File file = new File(keyFile);
      if (!file.isAbsolute() && home != null)
         file = new File(home, keyFile);
      State.Rec r = new State.Rec();
      try
      {
         r.value = new String(Files.readAllBytes(file.toPath())).trim();
      }
      catch (IOException e)
      {
         throw new GridNamingServiceException("cannot read key file " + file, e);
      }
      r.zone = s.subdomain;
      r.type = type(RecordTypes.DNSKEY);
      r.name = keyName;
      r.flags = keyType;
      add(s, r);
      s.write();
   }

   static void gridNamingServiceRegisterCluster(byte[] handle, String file, int operation) throws Exception
   {
      State s = open(handle);
      Map<String, String> c = credentials(file);
      String guid = c.get(GNSCredentialAttributes.CLUSTER_GUID.getName());
      boolean known = s.clusters.containsKey(guid);
      Class<?> operations = Class.forName("oracle.gridnamingservice.GNSClusterManagement$Operations");
      for (Object op : operations.getEnumConstants())
         if ((Integer) Jni.invoke(op, "toInteger", new Class<?>[0]) == operation)
         {
            if (((Enum<?>) op).name().equals("REGISTER") && known)
               throw new GridNamingServiceException("cluster already registered: " + guid);
            if (!((Enum<?>) op).name().equals("REGISTER") && !known)
               throw new GNSClusterNotFoundException(guid);
         }
      s.clusters.put(guid, c.get(GNSCredentialAttributes.CLUSTER_NAME.getName()));
      s.write();
   }

   static void gridNamingServiceDeleteCluster(byte[] handle, String id, boolean isName) throws Exception
   {
      State s = open(handle);
      if (!s.clusters.entrySet().removeIf(e -> id.equals(isName ? e.getValue() : e.getKey())))
         throw new GNSClusterNotFoundException(id);
      s.write();
   }

   static void gridNamingServiceQueryClusters(byte[] handle, GNSClusterManagement clusters, String id, boolean isName)
      throws Exception
   {
      for (Map.Entry<String, String> e : open(handle).clusters.entrySet())
         if (id == null || id.equals(isName ? e.getValue() : e.getKey()))
            Jni.invoke(clusters, "addCluster", new Class<?>[] {String.class, String.class}, e.getKey(), e.getValue());
   }

   // Parameters

   static void gridNamingServiceSetParameter(byte[] handle, String name, String value) throws Exception
   {
      State s = open(handle);
      s.parameters.put(name, value);
      s.write();
   }

   static void gridNamingServiceUnsetParameter(byte[] handle, String name) throws Exception
   {
      State s = open(handle);
      s.parameters.remove(name);
      s.write();
   }

   static String gridNamingServiceGetParameter(byte[] handle, String name) throws Exception
   {
      String value = open(handle).parameters.get(name);
      if (value == null)
         throw new GridNamingServiceException("parameter not set: " + name);
      return value;
   }

   // Common checks

   private static State open(byte[] handle) throws Exception
   {
      if (handle == null)
         throw new GridNamingServiceException("no GNS context: call initialize first");
      return State.read();
   }

   private static State configured(State s) throws GNSSubdomainNotConfiguredException
   {
      if (s.subdomain == null)
         throw new GNSSubdomainNotConfiguredException("no GNS subdomain is configured");
      return s;
   }

   private static State running(State s) throws ServiceNotRunningException
   {
      if (!s.running)
         throw new ServiceNotRunningException("GNS is not running");
      return s;
   }

   private static void domain(State s, String domain) throws GNSSubdomainNotConfiguredException
   {
      if (s.subdomain == null || !s.subdomain.equalsIgnoreCase(domain))
         throw new GNSSubdomainNotConfiguredException("GNS subdomain not configured: " + domain);
   }

   /** Parses "[host]:[ipv4 or ipv6]:[port]" into {host, address, port}. */
   static String[] address(String address) throws GNSInvalidAddressException
   {
      try
      {
         int first = address.indexOf(':'), last = address.lastIndexOf(':');
         String ip = address.substring(first + 1, last);
         int port = Integer.parseInt(address.substring(last + 1));
         boolean v4 = ip.matches("(\\d{1,3}\\.){3}\\d{1,3}");
         if (first == last || port < 0 || port > 65535 || !(v4 || ip.matches("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")))
            throw new IllegalArgumentException();
         for (String octet : v4 ? ip.split("\\.") : new String[0])
            if (Integer.parseInt(octet) > 255)
               throw new IllegalArgumentException();
         InetAddress.getByName(ip);
         return new String[] {address.substring(0, first), ip, Integer.toString(port)};
      }
      catch (RuntimeException | IOException e)
      {
         throw new GNSInvalidAddressException("invalid address: " + address);
      }
   }

   static void validateName(String name) throws GridNamingServiceException
   {
      if (name == null || !name.matches("(?=.{1,253}$)[A-Za-z0-9-]{1,63}(\\.[A-Za-z0-9-]{1,63})*"))
         throw new GridNamingServiceException("invalid DNS name: " + name);
   }
}
