package serialization

import kotlinx.serialization.KSerializer

/** A [SerializerProvider] that invokes a [factory] to create the [KSerializer]. */
class LambdaSerializerProvider(
  val factory: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>
) : SerializerProvider() {
  /**
   * Each call runs the factory again with the given type argument serializers.
   */
  override fun get(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
    return factory(typeArgumentsSerializers)
  }
}
