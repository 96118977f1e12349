/*
 * Holds one EventPipeline in a static field, created when the class loads and shared by every
 * user.
 */
package ads;

import events.EventPipeline;

public abstract class ObSdkSingletons {
    public static final EventPipeline bus = new EventPipeline();
}
