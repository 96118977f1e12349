package app.model.base

data class VideoContent(
	val url:String,
	val videoId:String,
	val caption:String,
	val copyright:String?,
	val title:String,
):NamedItem("video") {
	override fun toString():String=
		"Video(url=$url, videoId=$videoId, caption=$caption, copyright=$copyright, title=$title)"
}
