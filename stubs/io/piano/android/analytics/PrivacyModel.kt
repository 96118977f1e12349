/* Stand-in for the Piano Analytics SDK (not on Maven Central): keeps the privacy settings, sends no event out. */
package io.piano.android.analytics

import io.piano.android.consents.PianoConsents

class PrivacyModel(val pianoConsents: PianoConsents?)
