/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): an in-app message's payload; no message ever arrives. */
package com.batch.android.a1;

public class e_2 {
}
