/* Stand-in for the OnePlusX (Ope) tracking SDK's waiting callback (not served by Maven Central): what to run, by kind, once the remote config is read. */
package Db

class PendingCallback(val payload: Any, val kind: Int)
