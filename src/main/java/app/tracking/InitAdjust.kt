package app.tracking

/**
 * The Adjust start step; ConsentManager runs it once the Adjust vendor is consented and reads the
 * context from [adjustTracking].
 */
class InitAdjust(val adjustTracking: RegisterPushNotifications)
