/* Stand-in for the CLSNS JNI library behind oracle.servicediscovery.NativeMethods (the host's own
 * library can't be had). Constants are answered here; every other call is handed on, unchanged,
 * to the static method of the same name in standin.ClsnsNative (stubs/java), whose exceptions
 * reach the caller as they are. The protected NativeContext is an Object there. */
#define NATIVE_PREFIX Java_oracle_servicediscovery_NativeMethods_
#define STANDIN "standin/ClsnsNative"
#include "standin.h"

#define C "Ljava/lang/Object;"
#define RETRY "Loracle/servicediscovery/ServiceOperationRetry;"

FN(jobject, initialize)(ARGS) HAND(Object, "initialize", "()" C)
FN(jstring, advertise)(ARGS, jobject x, jstring name, jstring instance, jint ttl, jint lease, jstring hostPort,
	jobject properties, jint count, jobject retry, jstring nameServer, jint flags)
	HAND(Object, "advertise", "(" C S S "II" S "Ljava/nio/ByteBuffer;I" RETRY S "I)" S,
		x, name, instance, ttl, lease, hostPort, properties, count, retry, nameServer, flags)
FN(jobjectArray, find)(ARGS, jobject x, jstring name, jint timeout, jstring searchPath, jstring nameServer, jint flags)
	HAND(Object, "find", "(" C S "I" S S "I)[Loracle/servicediscovery/ServiceInstance;",
		x, name, timeout, searchPath, nameServer, flags)
FN(void, refresh)(ARGS, jobject x, jstring name, jobject retry, jstring nameServer, jint flags)
	HANDV("refresh", "(" C S RETRY S "I)V", x, name, retry, nameServer, flags)
FN(void, delete)(ARGS, jobject x, jstring name, jobject retry, jstring nameServer, jint flags)
	HANDV("delete", "(" C S RETRY S "I)V", x, name, retry, nameServer, flags)
FN(void, terminate)(ARGS, jobject x) HANDV("terminate", "(" C ")V", x)
FN(void, trace)(ARGS, jobject x, jint level, jstring className, jstring method, jstring location, jstring message)
	HANDV("trace", "(" C "I" S S S S ")V", x, level, className, method, location, message)
FN(void, setTraceLevel)(ARGS, jobject x, jint level) HANDV("setTraceLevel", "(" C "I)V", x, level)

/* Query flags: distinct bits. */
INT(queryFlagsUseDNS, 0x1)
INT(queryFlagsUseGNS, 0x2)
INT(queryFlagsLocalTest, 0x4)
INT(queryFlagsUseSearchPath, 0x8)
INT(queryFlagsIPv4AddressesWanted, 0x10)
INT(queryFlagsIPv6AddressesWanted, 0x20)
INT(queryFlagsForceReplace, 0x40)
INT(queryFlagsUseNameServer, 0x80)
INT(queryFlagsStripDomain, 0x100)

/* Retry defaults: delay and time-out in seconds, tries. */
INT(retryDefaultDelay, 1)
INT(retryDefaultTimeout, 30)
INT(retryDefaultMaxTries, 3)

INT(traceLevelErrorsOnly, 0)
INT(traceLevelNormal, 1)
INT(traceLevelVerbose, 2)
INT(traceLevelDumps, 3)
