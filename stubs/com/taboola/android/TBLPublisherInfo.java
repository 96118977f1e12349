/* Stand-in for the Taboola SDK's publisher info (see Taboola). */
package com.taboola.android;

public class TBLPublisherInfo {
    public TBLPublisherInfo(String publisherName) {
    }
}
