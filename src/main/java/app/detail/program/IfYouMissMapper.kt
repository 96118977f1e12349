package app.detail.program

/**
 * The detail's "if you miss the start" block, that ProgramDetailUiStateMapper holds;
 * ProgramDetailLoader builds that block itself from the program's IfYouMissStart overload.
 */
class IfYouMissMapper
