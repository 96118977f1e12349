/* Stand-in for the audience measurement tag SDK (not served by Maven Central): it sends nothing out of the program. */
package com.audience.tag;

import android.content.Context;

/** A screen view counted for a site; send() sends nothing. */
public class AudienceTag {
    public AudienceTag(Context context, String siteId, String page) {
    }

    public void send() {
    }
}
