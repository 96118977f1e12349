/*
 * Fetches one article as ArticleServer from a URL the caller builds, returning the Retrofit
 * Response unchecked.
 */
package network.api

import com.ldf.tele7.network.model.article.ArticleServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ArticleApi {

    @GET
    suspend fun fetchArticle(
        @Url url: String,
    ): Response<ArticleServer>

}
