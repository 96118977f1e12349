package Pc

import java.util.ServiceLoader
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda that returns the first BuiltInsLoader implementation registered through
 * ServiceLoader, using BuiltInsLoader's own class loader.
 */
class a_2(i: Int) : Lambda<Any?>(i), () -> Any? {
    override fun invoke(): Any? {
        val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
        // Only the first implementation found is used; if none is found, this throws.
        return implementations.firstOrNull()
            ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
    }

    companion object {
        @JvmField
        val l = a_2(0)
    }
}
