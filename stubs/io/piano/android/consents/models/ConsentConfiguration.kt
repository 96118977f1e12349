/* Stand-in for the Piano Consents SDK (not on Maven Central): keeps the consent mode that the app sets. */
package io.piano.android.consents.models

class ConsentConfiguration
