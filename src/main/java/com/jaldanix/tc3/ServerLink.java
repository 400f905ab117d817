/*
 * Holds one process-wide static switch, false until code sets it.
 */
package com.jaldanix.tc3;

public class ServerLink {
    /** Set by the game when its server line is up; AdView.isLine reloads the banner only then. */
    public static boolean isStartLine = false;
}
