/*
 * Exercises ContentMapper, built by hand from real mappers, on explorer server models: news
 * entries, a catalog-programs block and, through BlockLastNewsRubricMapper, a rubric news block.
 * Each test feeds a list of server contents and reads back domain contents, checking which entries
 * survive mapping and which fields carry over. The helpers build server models whose strings
 * derive from an id, so an entry's origin can be read from its output.
 */
package app.explorer.mapping

import app.catalog3.ContentType
import app.detail.mapper.ParentalRatingMapper
import app.explorer.mapper.CatalogProgramsMapper
import app.explorer.mapper.ContentCatalogProgramMapper
import app.image.ImageServerMapper
import app.tvgrid.mapper.TvGridPartMapper
import com.ldf.tele7.domain.model.explorer.ContentCatalogPrograms
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.network.model.explorer.BlockLastNewsRubricServer
import com.ldf.tele7.network.model.explorer.CatalogServer
import com.ldf.tele7.network.model.explorer.ContentCatalogProgramsServer
import com.ldf.tele7.network.model.explorer.ContentNewsServer
import com.ldf.tele7.network.model.explorer.ContentsForContentCatalogProgramsServer
import com.ldf.tele7.network.model.explorer.ExplorerRubricServer
import com.ldf.tele7.network.model.explorer.ProgramServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentMapperTest {

    /**
     * One CatalogMapper instance is passed both directly and inside CatalogProgramsMapper, so the
     * two paths share it.
     */
    private val catalogMapper = CatalogMapper()
    private val mapper = ContentMapper(
        ParentalRatingMapper(),
        ExplorerRubricMapper(),
        ProgramMapper(TvGridPartMapper(), ImageServerMapper()),
        catalogMapper,
        ExplorerChannelMapper(),
        CatalogProgramsMapper(catalogMapper, ContentCatalogProgramMapper(TvGridPartMapper(), ImageServerMapper())),
    )

    /**
     * A podcast-typed news entry whose title, url, image and deeplink embed the id; with a null id
     * only the id itself is missing, the strings then contain "null".
     */
    private fun news(id: String?) = ContentNewsServer(
        id, "Titre $id", null, null, "podcast", "https://site/$id", "img/$id.jpg",
        ExplorerRubricServer("7", "Séries"), "tele7://news/$id",
    )

    private fun program(id: String) =
        ProgramServer(id, "b$id", "Série", "Drame", "Titre $id", "", null, null, emptyList(), "tele7://program/$id", emptyList())

    @Test
    fun newsWithoutIdIsDroppedAndTheRestKeepsRubricAndType() {
        // Two inputs, one output: the entry without id is dropped, while "3" keeps its rubric
        // name, the PODCAST type taken from the "podcast" string, and its url.
        val result = mapper(listOf(news(null), news("3")))

        val only = result.single() as ContentNews
        assertEquals("3", only.id)
        assertEquals("Séries", only.rubric?.name)
        assertEquals(ContentType.PODCAST, only.type)
        assertEquals("https://site/3", only.url)
    }

    @Test
    fun catalogProgramsKeepTheFirstTwoProgramsAndSkipContentsWithoutProgram() {
        val catalog = CatalogServer("c1", "Canal", "logo.png")
        val contents = listOf(
            ContentsForContentCatalogProgramsServer("1", null, catalog, null),
            ContentsForContentCatalogProgramsServer("2", null, catalog, program("p2")),
            ContentsForContentCatalogProgramsServer("3", null, catalog, program("p3")),
            ContentsForContentCatalogProgramsServer("4", null, catalog, program("p4")),
        )

        // Of the four contents the first has no program and is skipped, and of the three left p4
        // is dropped, leaving p2 and p3 in server order.
        val block = mapper(listOf(ContentCatalogProgramsServer("b", "tele7://catalog/c1", catalog, contents))).single()
            as ContentCatalogPrograms

        assertEquals(listOf("p2", "p3"), block.programs.map { it.programId })
        assertEquals("Canal", block.catalog?.name)
        assertEquals("tele7://catalog/c1", block.catalogDeeplink)
    }

    @Test
    fun rubricNewsBlockIsMarkedAsRubricAndABlockWithoutNewsIsDropped() {
        // The rubric mapper wraps the same ContentMapper, so its news pass through the same id
        // filter seen in the first test.
        val rubricMapper = BlockLastNewsRubricMapper(mapper)
        fun block(contents: List<ContentNewsServer>) =
            BlockLastNewsRubricServer("lastNewsRubric", "k", 2, "Séries", "tele7://rubric/7", contents, null)

        // One of the two news has no id, so the mapped block keeps only "1"; the non-null
        // assertion holds because one entry survives.
        val mapped = rubricMapper(block(listOf(news("1"), news(null))), false)!!

        assertTrue(mapped.isRubric)
        assertFalse(mapped.hasBackground)
        assertEquals(listOf("1"), mapped.contents.map { it.id })
        // With no news the rubric mapper returns null, so callers must handle a missing block.
        assertNull(rubricMapper(block(emptyList()), false))
    }
}
