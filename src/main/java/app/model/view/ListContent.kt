package app.model.view

/** What a season's episode list shows: a message (Empty) or its episodes. */
interface ListContent
