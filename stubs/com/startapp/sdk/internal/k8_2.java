/* Stand-in for an internal of the Start.io ads SDK (not on Maven Central): a flag listener; nothing is started by it. */
package com.startapp.sdk.internal;

public class k8_2 {
    /** Would be told the flag's new value; the stand-in starts nothing on it. */
    public void b(Boolean value) {
    }
}
