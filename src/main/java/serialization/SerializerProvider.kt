package serialization

import kotlinx.serialization.KSerializer

/** Gives the serializer of a type from the serializers of its type arguments. */
abstract class SerializerProvider {
    abstract fun get(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
}
