package Cd

/**
 * kotlin-reflect's implicit class receiver (a class descriptor's default type, shown as
 * "Class{type}") under its shrunk name: the served class is public, so the copy is joined to it.
 */
typealias d_2 = kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitClassReceiver
