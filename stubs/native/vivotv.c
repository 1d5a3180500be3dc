/*
 * Stand-in for the app's native library (libvivotv), which can't be had here. It implements the
 * JNI functions that security/NativeBridge declares:
 * - checkTracerPid reads /proc/self/status for real: true when a tracer is attached.
 * - checkInstaller answers false.
 * - nativeVerify always answers 0, since the maker's signing key can't be had: the app's
 *   integrity gate stays shut.
 * - startNativeRecheck does nothing.
 * - getApiUrl and getApiKey return the settings VIVOTV_API_URL and VIVOTV_API_KEY (the backend
 *   stand-in here), or "" when unset.
 * Built with gcc against the JDK's jni.h (scripts/prepare-android.sh).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_mm_droid_livetv_btvapk_security_NativeBridge_getApiUrl(JNIEnv *env, jobject self, jobject context) {
    return setting(env, "VIVOTV_API_URL");
}

JNIEXPORT jstring JNICALL
Java_com_mm_droid_livetv_btvapk_security_NativeBridge_getApiKey(JNIEnv *env, jobject self, jobject context) {
    return setting(env, "VIVOTV_API_KEY");
}

JNIEXPORT jboolean JNICALL
Java_com_mm_droid_livetv_btvapk_security_NativeBridge_checkInstaller(JNIEnv *env, jobject self, jobject context) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_mm_droid_livetv_btvapk_security_NativeBridge_checkTracerPid(JNIEnv *env, jobject self) {
    FILE *f = fopen("/proc/self/status", "r");
    char line[256];
    long tracer = 0;
    if (f == NULL) return JNI_FALSE;
    while (fgets(line, sizeof line, f) != NULL) {
        if (strncmp(line, "TracerPid:", 10) == 0) {
            tracer = strtol(line + 10, NULL, 10);
            break;
        }
    }
    fclose(f);
    return tracer != 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNICALL
Java_com_mm_droid_livetv_btvapk_security_NativeBridge_nativeVerify(JNIEnv *env, jobject self, jobject context, jlong nonce) {
    return 0;
}

JNIEXPORT void JNICALL
Java_com_mm_droid_livetv_btvapk_security_NativeBridge_startNativeRecheck(JNIEnv *env, jobject self, jobject context) {
}
