/*
 * Converts a StaticPagesServer into a domain StaticPages by running each of its eight link entries
 * through the injected StaticUrlMapper: cgu, legalInfo and six social-network entries. Each entry
 * maps on its own, so adding a page means adding the field to both models and one more mapper call
 * here.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.StaticPages
import com.ldf.tele7.network.model.appconfig.StaticPagesServer

class StaticPagesMapper(
    private val staticUrlDomainMapper: StaticUrlMapper
    ) : (StaticPagesServer) -> StaticPages {
    override fun invoke(staticPagesServer: StaticPagesServer): StaticPages {
        return StaticPages(
            cgu = staticUrlDomainMapper(staticPagesServer.cgu),
            facebook = staticUrlDomainMapper(staticPagesServer.facebook),
            instagram = staticUrlDomainMapper(staticPagesServer.instagram),
            legalInfo = staticUrlDomainMapper(staticPagesServer.legalInfo),
            pinterest = staticUrlDomainMapper(staticPagesServer.pinterest),
            tiktok = staticUrlDomainMapper(staticPagesServer.tiktok),
            twitter = staticUrlDomainMapper(staticPagesServer.twitter),
            youtube = staticUrlDomainMapper(staticPagesServer.youtube)
        )
    }
}
