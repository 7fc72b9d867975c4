/*
 * Returns fixed identifiers of this SDK build (package name, version name and code, component list
 * and id, commit and build id) as literals equal to the BuildConfig values.
 */
package com.aliyun.allinone;

public class SDKInfo {

    public static String getPackageName() {
        return "com.aliyun.allinone";
    }

    public static String getVersionName() {
        return "7.3.0";
    }

    public static long getVersionCode() {
        return 1;
    }

    public static String getComponentList() {
        return "[live, rtc, player, rts, queen]";
    }

    public static String getComponentId() {
        return "111101";
    }

    public static String getCommitID() {
        return "49a61e6";
    }

    public static String getBuildId() {
        return "46488740";
    }
}
