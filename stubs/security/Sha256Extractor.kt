/* Stand-in for the OnePlusX (Ope) tracking SDK's pin reader (not served by Maven Central): holds the context whose raw certificate its caller reads. */
package security

import android.content.Context

class Sha256Extractor(val context: Context, val kind: Int)
