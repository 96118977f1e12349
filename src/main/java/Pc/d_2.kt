package Pc

/**
 * kotlin-reflect's companion object mapping (the class ids of the primitive types, String and the
 * enum and char classes with intrinsic companions) under its shrunk name: the served object is
 * public, so the copy is joined to it.
 */
typealias d_2 = kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
