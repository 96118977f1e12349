/* Stand-in for the OnePlusX (Ope) tracking SDK's cache-read callback (not served by Maven Central): the task host to tell once the cached config is read. */
package Db

class FromCacheCallback(val manager: Any)
