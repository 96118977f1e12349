/* Stand-in for the Localytics SDK (not on Maven Central): keeps nothing and sends nothing; no push campaign ever arrives. */
package com.localytics.android;

public class PushCampaign {
    private final String message;
    private final String attachmentUrl;

    public PushCampaign(String message, String attachmentUrl) {
        this.message = message;
        this.attachmentUrl = attachmentUrl;
    }

    public String getMessage() { return message; }
    public String getAttachmentUrl() { return attachmentUrl; }
}
