/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's app lifecycle holder (not served by Maven
 * Central): the listeners told when the program moves to the foreground or the background.
 */
package profileinstall

import sdk.DebugCallback

class ProfileHolder {
    val payload: MutableSet<DebugCallback> = mutableSetOf()
}
