/*
 * Ignores the type-argument serializers and always returns the one held serializer. Two providers
 * are equal when their serializers are equal, and the hash is the serializer's hash.
 */
package serialization

import kotlinx.serialization.KSerializer

/** A [SerializerProvider] that always returns the same [serializer]. */
class FixedSerializerProvider(val serializer: KSerializer<*>) :
    SerializerProvider() {
  override fun get(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
    return serializer
  }

  override fun equals(other: Any?): Boolean {
    if (other is FixedSerializerProvider) {
      return other.serializer == serializer
    }
    return false
  }

  override fun hashCode(): Int {
    return serializer.hashCode()
  }
}
