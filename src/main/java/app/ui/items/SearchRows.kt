package app.ui.items

// The names ItemListAdapter gives the search list's rows (app.ui.common.SearchRow).

typealias CatalogEntry = app.ui.common.SearchRow
typealias NotesItem = app.ui.common.SearchProgramItem
typealias IconItem = app.ui.common.SearchNewsItem
typealias DividerItem = app.ui.common.SearchSeparatorItem
typealias FooterItem = app.ui.common.ExplorerItemDefault
typealias ComposeButtonItem = app.ui.common.SearchFooterItem
typealias SpacerItem = app.ui.common.SpacerItem
