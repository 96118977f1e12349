package state

/**
 * The TV grid's sub-navigation tab: the whole evening, its first part, what is on now, or its
 * second part.
 */
sealed interface SubNavSelection

/** Every broadcast ("Tout"). */
data object SubNavAll : SubNavSelection

/** The first prime-time part ("1ère partie"). */
data object SubNavFirstPart : SubNavSelection

/** What is on air now ("Maintenant"). */
data object SubNavNow : SubNavSelection

/** The second prime-time part ("2ème partie"). */
data object SubNavSecondPart : SubNavSelection
