/* Stand-in for the Taboola SDK (not served by Maven Central): it starts nothing and loads no content. */
package com.taboola.android.listeners;

/** Told of what happens in a WebView joined to the SDK; as nothing loads, it is never called. */
public abstract class TBLWebListener {
}
