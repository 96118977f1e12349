/* Stand-in for the Amazon Publisher Services SDK (not on Maven Central): registers the app, bids never win. */
package com.amazon.device.ads;

public enum DTBAdNetwork { GOOGLE_AD_MANAGER, ADMOB, OTHER }
