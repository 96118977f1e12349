package replays

import media.MediaEntry

// The last replays' rows that the list's span lookup tells apart (ListItemResourceResolver): a
// section title, a placeholder, a loading row and the empty row.

interface MediaSectionEntry : MediaEntry

interface MediaPlaceholderEntry : MediaEntry

interface MediaLoadingEntry : MediaEntry

interface MediaEmptyEntry : MediaEntry
