package app.model.base

/**
 * Tagged "news" through NamedItem; toString prints only the three fields declared here.
 */
data class ImageContent(
	val url:String,
	val caption:String,
	val copyright:String?,
):NamedItem("news") {
	override fun toString():String="Image(url=$url, caption=$caption, copyright=$copyright)"
}
