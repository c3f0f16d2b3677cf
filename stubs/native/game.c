/*
 * Stand-in for the cocos2d-x engine's native library "game" (libgame.so). The real engine runs the
 * game scene; this one only shows each call the Java side makes into it, with its arguments, on the
 * JVM's standard output (through System.out, so a run or a test can read it).
 */
#include <jni.h>
#include <stdio.h>

static void show(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static const char *chars(JNIEnv *env, jstring s) {
    return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_qdhssg_game_nativeLoginRet(JNIEnv *env, jclass cls,
        jstring uid, jstring code, jstring sign, jstring timestamp) {
    char line[2048];
    snprintf(line, sizeof line, "nativeLoginRet uid=%s code=%s sign=%s timestamp=%s",
             chars(env, uid), chars(env, code), chars(env, sign), chars(env, timestamp));
    show(env, line);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_qdhssg_game_nativeLogoutRet(JNIEnv *env, jclass cls) {
    show(env, "nativeLogoutRet");
}
