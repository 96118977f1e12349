/*
 * Plain record for one article: its links, tag, title, image, date, typed content item, subtitle,
 * web content, ad unit path and optional authors.
 */
package app.model.base

import java.time.LocalDateTime

data class Article(
	val id:String,
	val url:String,
	val urlMobile:String,
	val tag:String,
	val tagId:String,
	val name:String,
	val imageUrl:String,
	val dateTime:LocalDateTime,
	val articleType:NamedItem,
	val subtitle:String,
	val webViewContent:String,
	val adUnit:String="/YOUR_NETWORK_CODE/example.app/contenus/pave1",
	val authors:List<String>?,
)
