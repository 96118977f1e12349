/*
 * Gallery content item holding its slides, which passes "gallery" to NamedItem.
 */
package app.model.base

data class GalleryContent(val slides:List<ArticleSlide>):
	NamedItem("gallery") {
	override fun toString():String="Slides(slides=$slides)"
}
