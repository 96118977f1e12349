package Pc

/**
 * kotlin-reflect's unsigned array types (UByteArray, UShortArray, UIntArray, ULongArray) under
 * their shrunk name: the served enum is public, so the copy is joined to it.
 */
typealias p_2 = kotlin.reflect.jvm.internal.impl.builtins.UnsignedArrayType
