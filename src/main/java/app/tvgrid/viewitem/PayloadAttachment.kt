package app.tvgrid.viewitem

/** A row that stays the same row only while its whole value is equal (an ad slot). */
interface PayloadAttachment
