package app.crash.persist

/** Where the crash reporter keeps its files. */
class CrashFileSystem(@JvmField val directory: Any?)
