package Pc

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader

/** kotlin-reflect's built-ins loader under its shrunk name, the type that a_2 looks up. */
typealias c_2 = BuiltInsLoader
