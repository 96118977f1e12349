/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): a tracked event. */
package com.batch.android.w;

public class d_2 {
}
