/* Stand-in for the Batch SDK's configuration (see Batch). */
package com.batch.android;

public class Config {
    public Config(String apiKey) {
    }
}
