package block

/** The explorer copies of the blocks (domain.model.explorer.Block*) are the domain's blocks. */
typealias ExplorerBlock = com.ldf.tele7.domain.model.block.Block
