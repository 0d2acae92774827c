/* Part of the stand-in JNI libraries (stubs/native): hands a native call on, unchanged, to the
 * static method of the same name in the Java class STANDIN, which the including file defines.
 * FN, ARGS, INT and STR declare the JNI functions of the class named by NATIVE_PREFIX. */
#include <jni.h>

#define PASTE(prefix, name) prefix##name
#define JOIN(prefix, name) PASTE(prefix, name)
#define FN(ret, name) JNIEXPORT ret JNICALL JOIN(NATIVE_PREFIX, name)
#define ARGS JNIEnv *env, jclass k
#define S "Ljava/lang/String;"

static jmethodID lookup(JNIEnv *env, jclass *c, const char *name, const char *sig)
{
	*c = (*env)->FindClass(env, STANDIN);
	return *c ? (*env)->GetStaticMethodID(env, *c, name, sig) : NULL;
}

/* Type is the JNI call type, name the Java method. */
#define HAND(Type, name, sig, ...) { jclass cls; jmethodID mid = lookup(env, &cls, name, sig); \
	return mid == NULL ? 0 : (*env)->CallStatic##Type##Method(env, cls, mid, ##__VA_ARGS__); }
#define HANDV(name, sig, ...) { jclass cls; jmethodID mid = lookup(env, &cls, name, sig); \
	if (mid != NULL) (*env)->CallStaticVoidMethod(env, cls, mid, ##__VA_ARGS__); }
#define INT(name, value) FN(jint, name)(ARGS) { return value; }
#define STR(name, value) FN(jstring, name)(ARGS) { return (*env)->NewStringUTF(env, value); }
