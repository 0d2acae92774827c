/* Stand-in for the GNS JNI library behind oracle.gridnamingservice.NativeMethods (the host's own
 * library and the GNS daemon behind it can't be had). Constants are answered here; every other
 * call is handed on, unchanged, to the static method of the same name and signature in
 * standin.GnsNative (stubs/java), whose exceptions reach the caller as they are. */
#define NATIVE_PREFIX Java_oracle_gridnamingservice_NativeMethods_
#define STANDIN "standin/GnsNative"
#include "standin.h"

#define B "[B"
#define R "Loracle/gridnamingservice/GNSInstanceRole;"
#define REC "Loracle/gridnamingservice/AdvertiseRecord;"
#define LIST "Loracle/gridnamingservice/GNSRecordList;"

#define CALL(ret, Type, name, sig, params, ...) FN(ret, name) params HAND(Type, #name, sig, ##__VA_ARGS__)
#define CALLV(name, sig, params, ...) FN(void, name) params HANDV(#name, sig, ##__VA_ARGS__)

CALL(jbyteArray, Object, gridNamingServiceCreate, "(I)[B", (ARGS, jint a), a)
CALLV(gridNamingServiceAdd, "(" B S S S ")V", (ARGS, jbyteArray h, jstring a, jstring b, jstring c), h, a, b, c)
CALLV(gridNamingServiceModify, "(" B S "[" S "[" S ")V",
	(ARGS, jbyteArray h, jstring a, jobjectArray b, jobjectArray c), h, a, b, c)
FN(void, gridNamingServiceRemove___3BLjava_lang_String_2)(ARGS, jbyteArray h, jstring a)
	HANDV("gridNamingServiceRemove", "(" B S ")V", h, a)
FN(void, gridNamingServiceRemove___3BLjava_lang_String_2Loracle_gridnamingservice_GNSInstanceRole_2)
	(ARGS, jbyteArray h, jstring a, jobject r) HANDV("gridNamingServiceRemove", "(" B S R ")V", h, a, r)
FN(void, gridNamingServiceRemove___3BLjava_lang_String_2Loracle_gridnamingservice_GNSInstanceRole_2Z)
	(ARGS, jbyteArray h, jstring a, jobject r, jboolean f) HANDV("gridNamingServiceRemove", "(" B S R "Z)V", h, a, r, f)
CALLV(gridNamingServiceRemoveClientData, "(" B ")V", (ARGS, jbyteArray h), h)
CALLV(gridNamingServiceStart, "(" B "I" S ")V", (ARGS, jbyteArray h, jint a, jstring b), h, a, b)
CALL(jobject, Object, gridNamingServiceQuery, "(" B "[Loracle/gridnamingservice/QueryTypes;I)Loracle/gridnamingservice/GNSInfo;",
	(ARGS, jbyteArray h, jobjectArray a, jint b), h, a, b)
CALL(jobject, Object, gridNamingServiceQueryRecords, "(" B S S ")" LIST, (ARGS, jbyteArray h, jstring a, jstring b), h, a, b)
CALL(jobject, Object, gridNamingServiceGetInstanceList, "(" B ")" LIST, (ARGS, jbyteArray h), h)
CALL(jint, Int, gridNamingServiceGetInstanceRole, "(" B ")I", (ARGS, jbyteArray h), h)
CALLV(gridNamingServiceDeleteName, "(" B S ")V", (ARGS, jbyteArray h, jstring a), h, a)
CALLV(gridNamingServiceSetParameter, "(" B S S ")V", (ARGS, jbyteArray h, jstring a, jstring b), h, a, b)
CALLV(gridNamingServiceUnsetParameter, "(" B S ")V", (ARGS, jbyteArray h, jstring a), h, a)
CALL(jstring, Object, gridNamingServiceGetParameter, "(" B S ")" S, (ARGS, jbyteArray h, jstring a), h, a)
CALLV(gridNamingServiceAdvertise, "(" B REC ")V", (ARGS, jbyteArray h, jobject a), h, a)
CALLV(gridNamingServiceDelete, "(" B REC ")V", (ARGS, jbyteArray h, jobject a), h, a)
CALLV(gridNamingServiceValidate, "(" B S ")V", (ARGS, jbyteArray h, jstring a), h, a)
CALLV(gridNamingServiceValidateSubdomainName, "(" B S ")V", (ARGS, jbyteArray h, jstring a), h, a)
CALL(jobjectArray, Object, gridNamingServiceResolve, "(" B S "II)[" S,
	(ARGS, jbyteArray h, jstring a, jint b, jint c), h, a, b, c)
CALLV(gridNamingServiceSetTraceLevel, "(" B "I)V", (ARGS, jbyteArray h, jint a), h, a)
CALLV(gridNamingServiceImportCredentials, "(" B S "Z)V", (ARGS, jbyteArray h, jstring a, jboolean b), h, a, b)
FN(void, gridNamingServiceExportCredentials___3BLjava_lang_String_2)(ARGS, jbyteArray h, jstring a)
	HANDV("gridNamingServiceExportCredentials", "(" B S ")V", h, a)
FN(void, gridNamingServiceExportCredentials___3BLjava_lang_String_2Loracle_gridnamingservice_GNSInstanceRole_2)
	(ARGS, jbyteArray h, jstring a, jobject r) HANDV("gridNamingServiceExportCredentials", "(" B S R ")V", h, a, r)
FN(void, gridNamingServiceExportCredentials___3BLjava_lang_String_2Loracle_gridnamingservice_GNSInstanceRole_2Ljava_lang_String_2)
	(ARGS, jbyteArray h, jstring a, jobject r, jstring v) HANDV("gridNamingServiceExportCredentials", "(" B S R S ")V", h, a, r, v)
CALLV(gridNamingServiceCreateManifest, "(" B S R S S ")V",
	(ARGS, jbyteArray h, jstring a, jobject r, jstring b, jstring c), h, a, r, b, c)
CALL(jobjectArray, Object, gridNamingServiceValidateCredentials, "(" B S ")[" S, (ARGS, jbyteArray h, jstring a), h, a)
CALLV(gridNamingServiceStop, "(" B ")V", (ARGS, jbyteArray h), h)
CALLV(gridNamingServiceRelease, "(" S ")V", (ARGS, jstring a), a)
CALL(jstring, Object, gridNamingServiceGetOCRSubtree, "()" S, (ARGS))
CALL(jint, Int, gridNamingServiceGetClusterType, "(" B ")I", (ARGS, jbyteArray h), h)
CALLV(gridNamingServiceUpgrade112to121, "(" B S ")V", (ARGS, jbyteArray h, jstring a), h, a)
CALLV(gridNamingServiceUpgrade121to122, "(" B S S ")V", (ARGS, jbyteArray h, jstring a, jstring b), h, a, b)
CALL(jstring, Object, gridNamingServiceGetConfigDomain, "(" B ")" S, (ARGS, jbyteArray h), h)
CALL(jboolean, Boolean, gridNamingServiceCheckGnsVersion, "(" B S ")Z", (ARGS, jbyteArray h, jstring a), h, a)
CALLV(gridNamingServiceModifyRole, "(" B R "Z)V", (ARGS, jbyteArray h, jobject r, jboolean b), h, r, b)
CALLV(gridNamingServiceImportInstanceKey, "(" B S S S "II)V",
	(ARGS, jbyteArray h, jstring a, jstring b, jstring c, jint d, jint e), h, a, b, c, d, e)
CALL(jboolean, Boolean, gridNamingServiceIsManifestCompatible, "(" B S ")Z", (ARGS, jbyteArray h, jstring a), h, a)
CALL(jint, Int, gridNamingServiceGetZoneSerialNumber, "(" B ")I", (ARGS, jbyteArray h), h)
CALLV(gridNamingServiceRegisterCluster, "(" B S "I)V", (ARGS, jbyteArray h, jstring a, jint b), h, a, b)
CALLV(gridNamingServiceDeleteCluster, "(" B S "Z)V", (ARGS, jbyteArray h, jstring a, jboolean b), h, a, b)
CALLV(gridNamingServiceDeleteInstance, "(" B ")V", (ARGS, jbyteArray h), h)
CALLV(gridNamingServiceQueryClusters, "(" B "Loracle/gridnamingservice/GNSClusterManagement;" S "Z)V",
	(ARGS, jbyteArray h, jobject a, jstring b, jboolean c), h, a, b, c)
CALLV(gridNamingServiceTerminate, "(" B ")V", (ARGS, jbyteArray h), h)

/* Query types: the lower-case enum names. */
STR(gridNamingServiceQueryTypesBridgePort, "bridge_port")
STR(gridNamingServiceQueryTypesMulticastPort, "multicast_port")
STR(gridNamingServiceQueryTypesStatus, "status")
STR(gridNamingServiceQueryTypesConfigSubdomain, "config_subdomain")
STR(gridNamingServiceQueryTypesSubdomain, "subdomain")
STR(gridNamingServiceQueryTypesVersion, "version")
STR(gridNamingServiceQueryTypesClusterGUID, "cluster_guid")
STR(gridNamingServiceQueryTypesClusterName, "cluster_name")
STR(gridNamingServiceQueryTypesClusterType, "cluster_type")
STR(gridNamingServiceQueryTypesListeningAddresses, "listening_addresses")
STR(gridNamingServiceQueryTypesLogLevel, "log_level")
STR(gridNamingServiceQueryTypesAllExceptConfig, "all_except_config")

/* Record types: the DNS type numbers and their mnemonics. */
static const struct { int type; const char *name; } s_types[] = {
	{1, "A"}, {28, "AAAA"}, {5, "CNAME"}, {32769, "DLV"}, {48, "DNSKEY"},
	{51, "NSEC3PARAM"}, {16, "TXT"}, {33, "SRV"}, {12, "PTR"}
};
INT(gridNamingServiceRecordTypesA, 1)
INT(gridNamingServiceRecordTypesAAAA, 28)
INT(gridNamingServiceRecordTypesCNAME, 5)
INT(gridNamingServiceRecordTypesDLV, 32769)
INT(gridNamingServiceRecordTypesDNSKEY, 48)
INT(gridNamingServiceRecordTypesNSEC3PARAM, 51)
INT(gridNamingServiceRecordTypesTXT, 16)
INT(gridNamingServiceRecordTypesSRV, 33)
INT(gridNamingServiceRecordTypesPTR, 12)
FN(jstring, gridNamingServiceRecordTypesToString)(ARGS, jint type)
{
	for (size_t i = 0; i < sizeof s_types / sizeof s_types[0]; i++)
		if (s_types[i].type == type)
			return (*env)->NewStringUTF(env, s_types[i].name);
	return NULL;
}

INT(gridNamingServiceGNSClusterTypesNotConfigured, 0)
INT(gridNamingServiceGNSClusterTypesClient, 1)
INT(gridNamingServiceGNSClusterTypesServer, 2)

/* Credential attributes: the names in the stand-in's credentials file. */
STR(gridNamingServiceCredAttrDom, "domain")
STR(gridNamingServiceCredAttrClusterGUID, "cluster_guid")
STR(gridNamingServiceCredAttrClusterName, "cluster_name")
STR(gridNamingServiceCredAttrNameDiscAddrs, "discovery_addresses")
STR(gridNamingServiceCredAttrSubdomainName, "subdomain")
STR(gridNamingServiceCredAttrDNSSECVersion, "dnssec_version")
STR(gridNamingServiceCredAttrVersion, "version")
STR(gridNamingServiceGNSConstantsNoDomainForwarded, "none")

INT(gridNamingServiceGNSInstanceRoleNone, 0)
INT(gridNamingServiceGNSInstanceRoleSecondary, 1)
INT(gridNamingServiceGNSInstanceRolePrimary, 2)

INT(gridNamingServiceClusterRegisterOp, 1)
INT(gridNamingServiceClusterRekeyOp, 2)
INT(gridNamingServiceClusterReplaceOp, 3)
