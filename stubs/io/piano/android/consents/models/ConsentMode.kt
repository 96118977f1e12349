/* Stand-in for the Piano Consents SDK (not on Maven Central): keeps the consent mode that the app sets. */
package io.piano.android.consents.models

enum class ConsentMode { OPT_IN, ESSENTIAL, OPT_OUT, CUSTOM, NOT_ACQUIRED }
