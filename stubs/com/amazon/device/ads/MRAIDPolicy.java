/* Stand-in for the Amazon Publisher Services SDK (not on Maven Central): registers the app, bids never win. */
package com.amazon.device.ads;

public enum MRAIDPolicy { AUTO_DETECT, DFP, MOPUB, CUSTOM, NONE }
