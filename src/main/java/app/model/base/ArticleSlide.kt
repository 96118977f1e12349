package app.model.base

data class ArticleSlide(
	val id:String,
	val name:String,
	val url:String?,
	val caption:String?,
	val copyright:String?,
	val resume:String,
)
