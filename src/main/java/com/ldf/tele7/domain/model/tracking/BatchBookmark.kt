package com.ldf.tele7.domain.model.tracking

/**
 * What a bookmark tap hands to the Batch tracking: an article ([app.model.Article]) or a program
 * ([app.model.Program]).
 */
abstract class BatchBookmark
