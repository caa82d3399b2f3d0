/*
 * Checks how DefaultData, a JSON field of the form type plus data, turns its data into the values
 * the models read. A User record from StubServer is written to JSON and read back through Gson. A
 * News record shows nested content lists and the typed getData and getItems. Finally, field builds
 * one-off DefaultData from raw data to trace each conversion, including the empty values it falls
 * back to on null or unparsable input.
 */
package nl.alverex.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import nl.ralrenix.model.News
import nl.ralrenix.model.User
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

class DefaultDataTest {
    private val gson = Gson()
    /**
     * Wraps any raw JSON data in a field with a fixed type, so field("null") gives a field whose
     * data is JSON null.
     */
    private fun field(data: String) = gson.fromJson("""{"type":"x","data":$data}""", DefaultData::class.java)

    @Test
    fun serverRecordsReadAsTheAppNeedsThem() {
        val server = StubServer(0)
        // The server's record goes through toJson and back through fromJson, so User is built by
        // Gson just as from a response body.
        val user = gson.fromJson(gson.toJson(server.userJson(server.users["u1"]!!)), User::class.java)
        assertEquals("Jan de Vries", user.name.string)
        assertArrayEquals(arrayOf("avatar_jan.png"), user.profile_image.stringarray)
        assertTrue(user.admin.boolean && user.visible_in_businessbook.boolean)
        // the credentials are read once; a change on them goes back to the server with the field
        val credentials = user.credentials.credentials
        assertEquals("jan.devries@example.nl", credentials.user_name)
        credentials.user_name = "jan@example.nl"
        // assertSame shows that the credentials object is kept after the first read, which is why
        // the changed user_name turns up in the field's JSON below.
        assertSame(credentials, user.credentials.credentials)
        assertEquals("jan@example.nl", JsonParser.parseString(gson.toJson(user.credentials)).asJsonObject["data"].asJsonObject["user_name"].asString)
        // A DefaultData with no data still gives a credentials object, whose fields are null.
        assertNull(DefaultData().credentials.user_name)

        val news = gson.fromJson("""{"_id":"n1","title":{"type":"text","data":"Drie nieuwe leden"},"dynamic_content":{"type":"dynamic_content",
            "data":[{"type":"text","data":"Welkom!"},{"type":"media","data":"news_3.png"}]}}""", News::class.java)
        assertEquals(listOf("text" to "Welkom!", "media" to "news_3.png"), news.dynamic_content.content.map { it.type to it.string })
        // overview_image is absent from the JSON, yet it reads as an empty content list rather
        // than null.
        assertEquals(listOf<DefaultData>(), news.overview_image.content)
        assertEquals(listOf("Welkom!", "news_3.png"), news.dynamic_content.getItems(Array<DefaultData>::class.java).map { it.string })
        // A plain text field has no items, so getItems gives an empty array instead of failing.
        assertEquals(0, news.title.getItems(Array<DefaultData>::class.java).size)
        assertEquals("Drie nieuwe leden", news.title.getData(String::class.java))
        // publish_date is missing from the JSON, so getData gives null.
        assertNull(news.publish_date.getData(String::class.java))
    }

    @Test
    fun conversionsFallBackToEmptyValues() {
        // Numbers come back as their JSON text, so 12.5 stays "12.5", and null becomes "".
        assertEquals(listOf("12", "12.5", "ja", ""), listOf(field("12"), field("12.5"), field("\"ja\""), field("null")).map { it.string })
        // A single string becomes a one-element array, while "" and null both give an empty array.
        assertEquals(listOf(listOf("a.png", "b.png"), listOf("a.png"), listOf(), listOf()),
                listOf(field("""["a.png","b.png"]"""), field("\"a.png\""), field("\"\""), field("null")).map { it.stringarray.toList() })
        // Doubles are cut, not rounded (2.9 gives 2), padded strings are trimmed (" 7 " gives 7),
        // and unparsable text or null gives 0.
        assertEquals(listOf(40, 2, 7, 0, 0), listOf(field("40"), field("2.9"), field("\" 7 \""), field("\"veel\""), field("null")).map { it.int })
        // Only true, 1, "1" and "true" read as true; 0, any other string and null read as false.
        assertEquals(listOf(true, true, true, true, false, false, false),
                listOf(field("true"), field("1"), field("\"1\""), field("\"true\""), field("0"), field("\"ja\""), field("null")).map { it.boolean })
    }
}
