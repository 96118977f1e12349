/*
 * Stand-in for a shrunk library callback that is handed a binding to fill; which library it
 * belongs to can't be told from its one use.
 */
package blocks

import binding.BlockBinding

fun interface BlockViewType {
    fun onBind(binding: BlockBinding)
}
