/*
 * A no-argument function that always returns DefaultRippleValue.
 */
package app.ripple

object EmptyCallback : () -> Any {
    override fun invoke(): Any = DefaultRippleValue
}
