/*
 * Declares the Retrofit endpoints for a user's account. They cover credential, social and OAuth
 * login, registration and token refresh, profile, password and settings changes, newsletters and
 * bookmarks. Every method is a suspend call that sends a JSON Content-Type header and returns a
 * Retrofit Response. Non-2xx statuses therefore come back as values for the caller to check, while
 * transport failures still throw. Paths that start with a slash resolve from the host root of the
 * base URL.
 */
package network.api

import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.account.FetchBookmarksResponseServer
import com.ldf.tele7.network.model.account.NewsletterServer
import com.ldf.tele7.network.model.account.OAuthTokenServer
import com.ldf.tele7.network.model.account.UserServer
import com.ldf.tele7.network.model.account.UserSettingsServer
import com.ldf.tele7.network.model.account.UserTokenServer
import com.ldf.tele7.network.model.account.post.AuthenticateBody
import com.ldf.tele7.network.model.account.post.BookmarkBody
import com.ldf.tele7.network.model.account.post.BookmarksToRemoveBody
import com.ldf.tele7.network.model.account.post.LoginBody
import com.ldf.tele7.network.model.account.post.LoginSocialBody
import com.ldf.tele7.network.model.account.post.RefreshBody
import com.ldf.tele7.network.model.account.post.RegisterBody
import com.ldf.tele7.network.model.account.post.ResetPasswordBody
import com.ldf.tele7.network.model.account.post.UpdatePasswordBody
import com.ldf.tele7.network.model.account.post.UpdateUserBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AccountApi {

    /**
     * Deletes the current user's account and returns a UserServer body in the Response.
     */
    @DELETE("/api/v2/me")
    @Headers("Content-Type: application/json")
    suspend fun deleteMe(): Response<UserServer>

    @HTTP(method = "DELETE", path = "/api/v2/me/bookmark", hasBody = true)
    @Headers("Content-Type: application/json")
    suspend fun removeBookmarks(@Body toRemove: BookmarksToRemoveBody): Response<Unit>

    @GET("/api/v2/me/setting")
    @Headers("Content-Type: application/json")
    suspend fun getUserSettings(): Response<UserSettingsServer>

    /**
     * The caller supplies the whole address, so this request does not use a fixed path.
     */
    @GET
    @Headers("Content-Type: application/json")
    suspend fun getNewsletters(@Url url: String): Response<List<NewsletterServer>>

    @POST("/api/v2/user/login/refresh")
    @Headers("Content-Type: application/json")
    suspend fun refreshToken(@Body body: RefreshBody): Response<UserTokenServer>

    /**
     * social is placed into the path and URL-encoded by Retrofit. For example, "x" gives
     * /api/v2/user/login/social/x.
     */
    @POST("/api/v2/user/login/social/{social}")
    @Headers("Content-Type: application/json")
    suspend fun loginSocial(
        @Path("social") social: String,
        @Body body: LoginSocialBody
    ): Response<UserTokenServer>

    @POST("/api/v2/user/reset_password/token")
    @Headers("Content-Type: application/json")
    suspend fun resetPassword(@Body body: ResetPasswordBody): Response<Unit>

    /**
     * limit and offset page through the bookmarks of one type. For example, limit 20 with offset
     * 40 asks for the third page of 20.
     */
    @GET("/api/v2/me/bookmark/{type}")
    @Headers("Content-Type: application/json")
    suspend fun getBookmarks(
        @Path("type") type: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<FetchBookmarksResponseServer>

    /**
     * Removes a single bookmark by its numeric id in the path, while removeBookmarks takes a body
     * of bookmarks.
     */
    @DELETE("/api/v2/me/bookmark/{id}")
    @Headers("Content-Type: application/json")
    suspend fun deleteBookmark(@Path("id") bookmarkIdToDelete: Int): Response<Unit>

    /**
     * Sends the whole settings object with PUT and receives the stored settings back.
     */
    @PUT("/api/v2/me/setting")
    @Headers("Content-Type: application/json")
    suspend fun updateUserSettings(@Body body: UserSettingsServer): Response<UserSettingsServer>

    @POST("/api/v2/user/login/register")
    @Headers("Content-Type: application/json")
    suspend fun registerUser(@Body body: RegisterBody): Response<UserTokenServer>

    @POST("/api/v2/me/change_password")
    @Headers("Content-Type: application/json")
    suspend fun updatePassword(
        @Body body: UpdatePasswordBody
    ): Response<UserServer>

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path, unlike the
     * other endpoints here.
     */
    @POST("oauth/token")
    @Headers("Content-Type: application/json")
    suspend fun authenticate(@Body body: AuthenticateBody): Response<OAuthTokenServer>

    /**
     * Adds several bookmarks in one request and returns the list of resulting BookmarkServer
     * entries.
     */
    @POST("/api/v2/me/bookmark")
    @Headers("Content-Type: application/json")
    suspend fun addBookmarks(@Body toAdd: List<BookmarkBody>): Response<List<BookmarkServer>>

    /**
     * Sends an UpdateUserBody with PATCH and returns the resulting UserServer.
     */
    @PATCH("/api/v2/me")
    @Headers("Content-Type: application/json")
    suspend fun updateUser(@Body body: UpdateUserBody): Response<UserServer>

    @POST("/api/v2/user/login/credentials")
    @Headers("Content-Type: application/json")
    suspend fun loginWithCredentials(@Body body: LoginBody): Response<UserTokenServer>

    @GET("/api/v2/me")
    @Headers("Content-Type: application/json")
    suspend fun getUserProfile(): Response<UserServer>
}
