/*
 * Holds one value and compares and hashes by it; h makes a fresh ValueState carrying the value,
 * and i copies it into an existing one.
 */
package app.query

import W0.Z_2
import W0.l
import i0.A_2
import i0.m0_2

internal class ValueHolder(value:m0_2):Z_2(){
    private val value:A_2=value
    override fun equals(other:Any?)=other is ValueHolder && other.value==value
    override fun h():RubricDomainMapper=ValueState().also{it.value=value}
    override fun hashCode()=value.hashCode()
    override fun i(node:RubricDomainMapper) {(node as ValueState).value=value; l.v(node).b0(value)}}
