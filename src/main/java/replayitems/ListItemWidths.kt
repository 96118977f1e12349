package replayitems

// The last replays' rows by the room they take: DalleVexFragment drops the list's padding for a
// row that fills the screen, and keeps only the bottom one for a row as wide as the screen.

interface FullScreenItem

interface FullWidthItem
