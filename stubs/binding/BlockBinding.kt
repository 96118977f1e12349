/* Stand-in for the shrunk library binding that blocks.BlockViewType is handed; its library can't be told from its one use. */
package binding

class BlockBinding
