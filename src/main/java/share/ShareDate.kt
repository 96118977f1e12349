package share

/** The TV grid's date picker request, app.share.ShareDate, under the package its fragment reads. */
typealias ShareDate = app.share.ShareDate
