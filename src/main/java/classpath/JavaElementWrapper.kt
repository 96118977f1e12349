/*
 * Adapts a runtime JavaElement into a SourceElement with no source file, so it can stand where
 * descriptors expect one, and prints the wrapped element.
 */
package classpath

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

class JavaElementWrapper(
    val javaElement: JavaElement
) : SourceElement {
    /** A runtime element has no source file. */
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    override fun toString(): String =
        "${JavaElementWrapper::class.java.name}: $javaElement"
}
