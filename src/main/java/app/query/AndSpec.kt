/*
 * Combines two specs so both must match; folding visits the first spec before the second, and the
 * text form lists both descriptions inside brackets.
 */
package app.query

internal class AndSpec(private val first:Spec,private val second:Spec):Spec{
    override fun matches(predicate:(Any?)->Boolean)=first.matches(predicate) && second.matches(predicate)
    override fun <R> fold(operation:Function2<R,Any?,R>,initial:R)=second.fold(operation,first.fold(operation,initial))
    override fun equals(other:Any?)=other is AndSpec && first==other.first && second==other.second
    override fun hashCode()=second.hashCode()*31+first.hashCode()
    override fun toString()="["+fold(DescriptionJoiner,"")+"]"}
