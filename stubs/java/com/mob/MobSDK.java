package com.mob;

/**
 * Stand-in for the Mob SDK's entry class (a vendor SDK that no registry serves): only the privacy
 * consent call the bind-phone dialog makes. The consent is kept; cn.smssdk.SMSSDK sends nothing
 * before it is given.
 */
public class MobSDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /** For cn.smssdk.SMSSDK, which lives in another package. */
    public static boolean policyGranted() {
        return policyGranted;
    }
}
