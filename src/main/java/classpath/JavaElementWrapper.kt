package classpath

import javamodel.JavaElement
import source.SourceElement

class JavaElementWrapper(
    val javaElement: JavaElement
) : SourceElement {
    /**
     * Prefixed with the wrapper's fully qualified class name.
     */
    override fun toString(): String =
        "${JavaElementWrapper::class.java.name}: $javaElement"
}
