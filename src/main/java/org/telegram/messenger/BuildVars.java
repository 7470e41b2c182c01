package org.telegram.messenger;

/** Build switches. */
public class BuildVars {
    public static boolean LOGS_ENABLED = true;
    public static boolean DEBUG_VERSION = false;
}
