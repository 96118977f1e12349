package detail

/**
 * One part of an episode's place in its program: the season part or the episode part.
 */
interface DetailProgramPart
