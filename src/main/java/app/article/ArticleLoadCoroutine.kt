package app.article

// Collects a snapshot flow built from the pager state.
suspend fun loadArticle(repository: N.F_2, session: i0.Y_2<Boolean>) {
    // The same repository feeds both the flow source and its collector.
    val flow = i0.s_2.F(GridAdapter(repository, 0))
    flow.c(BlockAdapter(0, repository, session))
}
