/*
 * StubServer: a small stand-in for the app's backend server (the one the app reaches over HTTP/Volley through
 * nl.alverex.api.Router: /api, /security, /settings, /push, /media and the media files under /v3/apps/<app_id>/media/),
 * which can't be had here. It works on its own seed data, held in memory: stubs/seed.json, plus the placeholder
 * images in stubs/media/. Nothing is written back to disk; every new StubServer loads the seed afresh, and every
 * answer is computed from the data it holds (public members below, for tests to read and change).
 *
 * It binds 127.0.0.1 only. Run it on its own: main class stubserver.StubServerKt, args: [port (8731)] [seed file].
 * In tests: val server = StubServer(port).start(); ... server.stop()
 *
 * Seed members (password as typed in the app; the seed stores its SHA-512 hex):
 *   jan.devries@example.nl / welkom123      sanne.jansen@example.nl / sanne2024     pieter.bakker@example.com / geheim456
 *   lisa.smit@example.com / welkom123 (first login still to come)                   mo.elamrani@example.org / welkom123
 */
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

// ---- the data, in the form the seed holds it (plain values; the server wraps them as DefaultData on the way out) ----

class Member {
    var _id = ""; var email = ""; var password_sha512 = ""
    var name = ""; var function = ""; var phone = ""; var about = ""; var linkedin = ""
    var company = ""                               // company id
    var profile_image: MutableList<String> = mutableListOf()   // media names
    var visible_in_businessbook = true; var admin = false
    var time_first_logged_in = ""; var last_app_activity = ""  // "HH:mm dd-MM-yyyy", "" = never
}

class CompanyRec {
    var _id = ""; var name = ""; var slogan = ""; var description = ""; var street = ""; var zipcode = ""; var place = ""
    var email = ""; var phone = ""; var website = ""
    var logo: MutableList<String> = mutableListOf()
    var contact_person: MutableList<String> = mutableListOf()  // member ids
}

class EventRec {
    var _id = ""; var title = ""; var description = ""; var location = ""
    var images: MutableList<String> = mutableListOf()
    var date_from = ""; var date_till = ""          // "HH:mm dd-MM-yyyy"
    var registration_opens = ""                      // "HH:mm dd-MM-yyyy"; "" = always open
    var max_registrations = 0                        // 0 = unlimited
    var optional_field_required = false; var optional_field_label = ""; var guest_allowed = false
    // seed only: dates as days from today at load time
    var date_from_days: Int? = null; var time_from: String? = null
    var date_till_days: Int? = null; var time_till: String? = null
    var registration_opens_days: Int? = null
}

class Registration {
    var _id = ""; var event_id = ""; var user_id = ""; var optional_field: String? = null; var archived = false
}

class Block { var type = ""; var data: Any? = null }

class NewsItem {
    var _id = ""; var title = ""; var publish_date = ""
    var overview_image: MutableList<String> = mutableListOf()
    var dynamic_content: MutableList<Block> = mutableListOf()
}

class Privacy { var _id = ""; var title = ""; var description = ""; var last_modified = 0L }

class PushProfile { var _id = ""; var push_token: String? = null; var push_profile: String? = null }

class Season { var title = "Lidmaatschap"; var start_month = 8 }

class AppInfo { var id = "ralrenix"; var token = "ralrenix-app-token" }

class Seed {
    var app = AppInfo(); var season = Season()
    var settings: MutableMap<String, String> = mutableMapOf()
    var users: MutableList<Member> = mutableListOf(); var companies: MutableList<CompanyRec> = mutableListOf()
    var events: MutableList<EventRec> = mutableListOf(); var registrations: MutableList<Registration> = mutableListOf()
    var news: MutableList<NewsItem> = mutableListOf(); var privacy: MutableList<Privacy> = mutableListOf()
    var translations: MutableMap<String, MutableMap<String, String>> = mutableMapOf()
}

private class ApiError(message: String) : Exception(message)
private class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

class StubServer(private val requestedPort: Int = 8731, seed: File = File("stubs/seed.json")) {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()

    // ---- the in-memory data, public for tests ----
    val appId: String
    var appToken: String
    val season: Season
    val users = LinkedHashMap<String, Member>()
    val companies = LinkedHashMap<String, CompanyRec>()
    val events = LinkedHashMap<String, EventRec>()
    val registrations = mutableListOf<Registration>()
    val news = mutableListOf<NewsItem>()
    val privacy = mutableListOf<Privacy>()
    val translations: MutableMap<String, MutableMap<String, String>>
    val settings: MutableMap<String, String>
    val sessions = LinkedHashMap<String, String>()          // session token -> member id
    val pushProfiles = LinkedHashMap<String, PushProfile>()
    val passwordResets = mutableListOf<String>()            // e-mail addresses for which a reset was asked
    val media = LinkedHashMap<String, ByteArray>()          // media name -> bytes (seed images and uploads)
    val uploads = mutableListOf<String>()                   // media names of uploaded files, in order
    /** The server's clock; registration_closed_days and stored times read it. */
    var now: () -> LocalDateTime = { LocalDateTime.now() }

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port"

    init {
        val data = gson.fromJson(seed.readText(Charsets.UTF_8), Seed::class.java)
        appId = data.app.id; appToken = data.app.token; season = data.season
        data.users.forEach { users[it._id] = it }
        data.companies.forEach { companies[it._id] = it }
        val today = LocalDate.now()
        data.events.forEach { e ->
            e.date_from_days?.let { e.date_from = FMT.format(today.plusDays(it.toLong()).atTime(LocalTime.parse(e.time_from ?: "19:00"))) }
            e.date_till_days?.let { e.date_till = FMT.format(today.plusDays(it.toLong()).atTime(LocalTime.parse(e.time_till ?: "23:00"))) }
            e.registration_opens_days?.let { e.registration_opens = FMT.format(today.plusDays(it.toLong()).atStartOfDay()) }
            events[e._id] = e
        }
        registrations += data.registrations
        news += data.news; privacy += data.privacy
        translations = data.translations; settings = data.settings
        File(seed.absoluteFile.parentFile, "media").listFiles()?.filter { it.isFile }?.forEach { media[it.name] = it.readBytes() }
    }

    fun start(): StubServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0)
        val ex = Executors.newFixedThreadPool(4) { r -> Thread(r, "stubserver").apply { isDaemon = true } }
        s.executor = ex
        s.createContext("/") { handle(it) }
        s.start()
        server = s; executor = ex
        return this
    }

    fun stop() {
        server?.stop(0); executor?.shutdownNow()
        server = null; executor = null
    }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            when {
                path.startsWith("/v3/apps/") -> serveMedia(ex, path)
                path.startsWith("/qr/") -> serveQr(ex, path)
                else -> {
                    val endpoint = path.trimEnd('/')
                    if (endpoint !in listOf("/api", "/security", "/settings", "/push", "/media"))
                        return sendJson(ex, 404, err("Onbekend adres: $path"))
                    if (ex.requestMethod != "POST") return sendJson(ex, 405, err("Alleen POST"))
                    val token = ex.requestHeaders.getFirst("X-App-Token")
                    // The app's multipart uploads carry no headers of their own: /media only refuses a wrong token.
                    if (token != appToken && (endpoint != "/media" || token != null))
                        return sendJson(ex, 401, err("Ongeldige app token"))
                    val body = ex.requestBody.readBytes()
                    val answer: Any = try {
                        synchronized(this) {
                            if (endpoint == "/media") upload(ex.requestHeaders.getFirst("Content-Type") ?: "", body)
                            else {
                                val form = parseForm(ex.requestURI.rawQuery) + parseForm(String(body, Charsets.UTF_8))
                                val session = ex.requestHeaders.getFirst("X-App-Session-Token") ?: ""
                                when (endpoint) {
                                    "/api" -> api(form)
                                    "/security" -> security(form, session)
                                    "/settings" -> settingsCall(form)
                                    else -> push(form)
                                }
                            }
                        }
                    } catch (e: ApiError) {
                        err(e.message ?: "Er is iets fout gegaan")
                    }
                    sendJson(ex, 200, answer)
                }
            }
        } catch (e: Exception) {
            try { sendJson(ex, 500, err("Serverfout: $e")) } catch (_: Exception) {}
        } finally {
            ex.close()
        }
    }

    private fun sendJson(ex: HttpExchange, code: Int, answer: Any) =
        send(ex, code, "application/json; charset=utf-8", gson.toJson(answer).toByteArray(Charsets.UTF_8))

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD") { ex.sendResponseHeaders(code, -1); return }
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(text: String?): Map<String, String> =
        if (text.isNullOrEmpty()) emptyMap() else text.split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }

    private fun serveMedia(ex: HttpExchange, path: String) {
        // /v3/apps/<app_id>/media/<name> and /v3/apps/<app_id>/media/preview/<name>
        val m = Regex("^/v3/apps/([^/]+)/media/(?:preview/)?([^/]+)$").find(path)
        val bytes = m?.takeIf { it.groupValues[1] == appId }?.let { synchronized(this) { media[it.groupValues[2]] } }
        if (bytes == null) return send(ex, 404, "text/plain; charset=utf-8", "Niet gevonden".toByteArray())
        send(ex, 200, contentType(m.groupValues[2]), bytes)
    }

    private fun serveQr(ex: HttpExchange, path: String) {
        val id = path.removePrefix("/qr/").removeSuffix(".png")
        val member = synchronized(this) { users[id] }
            ?: return send(ex, 404, "text/plain; charset=utf-8", "Onbekend lid".toByteArray())
        send(ex, 200, "image/png", qrPng(member))
    }

    /** The membership card's QR code, made on request from the member's id, name and current season. */
    fun qrPng(member: Member, size: Int = 256): ByteArray {
        val text = "$appId:member:${member._id}:${member.name}:${seasonInfo()["title"]}"
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height)
            image.setRGB(x, y, if (matrix.get(x, y)) 0x000000 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun contentType(name: String) = when (name.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"
        "pdf" -> "application/pdf"; else -> "application/octet-stream"
    }

    // ---- helpers ----

    private fun err(message: String) = mapOf("error" to message)
    private fun dd(type: String, data: Any?) = linkedMapOf("type" to type, "data" to data)
    private fun text(value: String) = dd("text", value)
    private fun Map<String, String>.req(name: String) =
        this[name]?.takeIf { it.isNotBlank() } ?: throw ApiError("Parameter $name ontbreekt")
    private fun member(id: String) = users[id] ?: throw ApiError("Onbekend lid: $id")
    private fun company(id: String) = companies[id] ?: throw ApiError("Onbekend bedrijf: $id")
    private fun event(id: String) = events[id] ?: throw ApiError("Onbekende activiteit: $id")
    private fun stamp() = FMT.format(now())
    private fun parseDate(s: String) = try { LocalDateTime.parse(s, FMT) } catch (e: Exception) { null }
    private fun newId(prefix: String, taken: (String) -> Boolean): String {
        var n = 1
        while (taken("$prefix$n")) n++
        return "$prefix$n"
    }
    private fun items(list: List<Any?>) = mapOf("data" to mapOf("items" to list))

    fun seasonInfo(): Map<String, String> {
        val today = now().toLocalDate()
        val startYear = if (today.monthValue >= season.start_month) today.year else today.year - 1
        val start = LocalDate.of(startYear, season.start_month, 1)
        val day = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        return mapOf("title" to "${season.title} $startYear-${startYear + 1}",
            "seasonDate" to "${day.format(start)} t/m ${day.format(start.plusYears(1).minusDays(1))}")
    }

    /** -1 while registration is open, else the calendar days until it opens (0 = later today). */
    fun registrationClosedDays(e: EventRec): Int {
        val opens = parseDate(e.registration_opens) ?: return -1
        val current = now()
        return if (!opens.isAfter(current)) -1 else ChronoUnit.DAYS.between(current.toLocalDate(), opens.toLocalDate()).toInt()
    }

    fun activeRegistrations(eventId: String) = registrations.filter { it.event_id == eventId && !it.archived }

    // ---- JSON of the records, as the app's models read them ----

    private fun userCompanyJson(c: CompanyRec?) = if (c == null) mapOf("_id" to "")
        else linkedMapOf("_id" to c._id, "name" to text(c.name), "place" to text(c.place), "logo" to dd("media", c.logo.toList()))

    fun userJson(m: Member) = linkedMapOf(
        "_id" to m._id, "name" to text(m.name), "function" to text(m.function), "phone" to text(m.phone),
        "about" to text(m.about), "linkedin" to text(m.linkedin),
        "credentials" to dd("credentials", mapOf("user_name" to m.email)),
        "profile_image" to dd("media", m.profile_image.toList()),
        "visible_in_businessbook" to dd("boolean", m.visible_in_businessbook), "admin" to dd("boolean", m.admin),
        "company" to userCompanyJson(companies[m.company]),
        "time_first_logged_in" to text(m.time_first_logged_in),
        "last_app_activity" to text(m.last_app_activity), "last_activity" to text(m.last_app_activity),
        "seasonInfo" to seasonInfo(), "qrCode" to "$baseUrl/qr/${m._id}.png")

    fun companyJson(c: CompanyRec) = linkedMapOf(
        "_id" to c._id, "name" to text(c.name), "slogan" to text(c.slogan), "description" to text(c.description),
        "street" to text(c.street), "zipcode" to text(c.zipcode), "place" to text(c.place), "email" to text(c.email),
        "phone" to text(c.phone), "website" to text(c.website), "logo" to dd("media", c.logo.toList()),
        "contact_person" to dd("relation", c.contact_person.filter { it in users }),
        "company_users" to dd("relation", users.values.filter { it.company == c._id }.map { it._id }))

    fun eventJson(e: EventRec, userId: String): Map<String, Any?> {
        val mine = registrations.filter { it.event_id == e._id && it.user_id == userId }
        val active = activeRegistrations(e._id)
        return linkedMapOf(
            "_id" to e._id, "title" to text(e.title), "description" to text(e.description), "location" to text(e.location),
            "images" to dd("media", e.images.toList()), "date_from" to text(e.date_from), "date_till" to text(e.date_till),
            "guest_allowed" to dd("boolean", e.guest_allowed), "max_registrations" to dd("number", e.max_registrations),
            "registered_users" to dd("relation", active.map { it.user_id }),
            "registered_label" to if (e.max_registrations > 0) "${active.size} van ${e.max_registrations} plaatsen bezet" else "${active.size} aangemeld",
            "optional_field_required" to dd("boolean", e.optional_field_required),
            "optional_field_label" to text(e.optional_field_label), "event_choice_lists" to emptyList<Any>(),
            "registered" to mine.any { !it.archived }, "has_registered_once" to mine.isNotEmpty(),
            "registration_closed_days" to registrationClosedDays(e))
    }

    private fun newsJson(n: NewsItem) = linkedMapOf(
        "_id" to n._id, "title" to text(n.title), "overview_image" to dd("media", n.overview_image.toList()),
        "publish_date" to text(n.publish_date), "dynamic_content" to dd("dynamic_content", n.dynamic_content.map { dd(it.type, it.data) }))

    // ---- /api ----

    private fun api(p: Map<String, String>): Any {
        val module = p.req("module"); val action = p.req("action")
        return when (module) {
            "User" -> when (action) {
                "getForApp" -> mapOf("data" to userJson(member(p.req("id"))))
                "getAllForApp" -> items(users.values.map { userJson(it) })
                "update" -> updateUser(member(p.req("id")), p.req("content"))
                "saveActivityTime" -> { member(p.req("id")).last_app_activity = stamp(); emptyMap<String, Any>() }
                "saveFirstLoginTime" -> {
                    val m = member(p.req("id"))
                    if (m.time_first_logged_in.isBlank()) m.time_first_logged_in = stamp()
                    emptyMap<String, Any>()
                }
                else -> unknownAction(module, action)
            }
            "Company" -> when (action) {
                "getAllForApp" -> items(companies.values.map { companyJson(it) })
                "getForApp" -> mapOf("data" to companyJson(company(p.req("id"))))
                "getContactPersons" -> items(company(p.req("id")).contact_person.mapNotNull { users[it] }.map { userJson(it) })
                "getColleagues" -> { val c = company(p.req("id")); items(users.values.filter { it.company == c._id }.map { userJson(it) }) }
                else -> unknownAction(module, action)
            }
            "News" -> when (action) {
                "getAllForApp" -> items(news.sortedByDescending { parseDate(it.publish_date) ?: LocalDateTime.MIN }.map { newsJson(it) })
                else -> unknownAction(module, action)
            }
            "Event" -> when (action) {
                "getAllForApp" -> {
                    val m = member(p.req("user_id"))
                    items(events.values.sortedBy { parseDate(it.date_from) ?: LocalDateTime.MAX }.map { eventJson(it, m._id) })
                }
                "getAllRegistrations" -> items(registrationsByCompany(event(p.req("event_id"))))
                "register" -> register(event(p.req("event_id")), member(p.req("user_id")), p["optional_field"])
                "unregister" -> {
                    val e = event(p.req("event_id")); val m = member(p.req("user_id"))
                    val r = registrations.find { it.event_id == e._id && it.user_id == m._id && !it.archived }
                        ?: throw ApiError("U bent niet aangemeld voor deze activiteit")
                    r.archived = true
                    items(listOf(registrationJson(r)))
                }
                else -> unknownAction(module, action)
            }
            "Avg" -> when (action) {
                "getAllForApp" -> items(privacy.map { linkedMapOf("_id" to it._id, "name" to text(it.title), "description" to text(it.description)) })
                else -> unknownAction(module, action)
            }
            "AVG" -> when (action) {
                "getAllForApp" -> items(privacy.map {
                    linkedMapOf("_id" to it._id, "last_modified" to it.last_modified, "title" to text(it.title), "description" to text(it.description))
                })
                else -> unknownAction(module, action)
            }
            "Translation" -> when (action) {
                "getForApp" -> {
                    val language = p.req("language")
                    val t = translations[language] ?: throw ApiError("Onbekende taal: $language")
                    mapOf("data" to mapOf("translations" to t))
                }
                else -> unknownAction(module, action)
            }
            else -> throw ApiError("Onbekende module: $module")
        }
    }

    private fun unknownAction(module: String, action: String): Nothing = throw ApiError("Onbekende actie $action voor $module")

    private fun registrationJson(r: Registration) = linkedMapOf("_id" to r._id, "event_id" to r.event_id, "user_id" to r.user_id,
        "optional_field" to r.optional_field, "archived" to r.archived)

    private fun register(e: EventRec, m: Member, optionalField: String?): Any {
        val existing = registrations.find { it.event_id == e._id && it.user_id == m._id }
        val days = registrationClosedDays(e)
        if (days != -1) throw ApiError(if (days == 0) "Aanmelden kan vanaf morgen" else "Aanmelden kan over $days ${if (days == 1) "dag" else "dagen"}")
        if (e.max_registrations > 0 && activeRegistrations(e._id).size >= e.max_registrations)
            throw ApiError("Maximaal aantal aanmeldingen bereikt")
        if (e.optional_field_required && optionalField.isNullOrBlank())
            throw ApiError("Vul eerst in: ${e.optional_field_label.ifBlank { "opmerking" }}")
        val r = existing ?: Registration().also {
            it._id = newId("r") { id -> registrations.any { r -> r._id == id } }
            it.event_id = e._id; it.user_id = m._id
            registrations += it
        }
        r.archived = false
        r.optional_field = optionalField?.takeIf { it.isNotBlank() }
        return items(listOf(registrationJson(r)))
    }

    /** One entry per company of the registered members (archived registrations included, flagged). */
    private fun registrationsByCompany(e: EventRec): List<Map<String, Any?>> =
        registrations.filter { it.event_id == e._id && it.user_id in users }
            .groupBy { users[it.user_id]!!.company }
            .map { (companyId, regs) ->
                val c = companies[companyId]
                linkedMapOf("company_id" to companyId, "company_name" to (c?.name ?: ""), "company_location" to (c?.place ?: ""),
                    "company_icon" to (c?.logo?.firstOrNull() ?: ""),
                    "registrations" to regs.map { r ->
                        val m = users[r.user_id]!!
                        linkedMapOf("_id" to r._id, "user_id" to m._id, "name" to m.name, "function" to m.function,
                            "image" to (m.profile_image.firstOrNull() ?: ""), "archived" to r.archived)
                    })
            }

    /** content: a UserToUpdate as JSON; each non-null field replaces the stored one (credentials: user_name only). */
    private fun updateUser(m: Member, content: String): Any {
        val o: JsonObject = try { JsonParser.parseString(content).asJsonObject } catch (e: Exception) { throw ApiError("Ongeldige content") }
        fun data(key: String): JsonElement? = o.get(key)?.takeIf { it.isJsonObject }?.asJsonObject?.get("data")?.takeIf { !it.isJsonNull }
        fun str(e: JsonElement): String = if (e.isJsonPrimitive) e.asString else e.toString()
        fun bool(e: JsonElement): Boolean = e.isJsonPrimitive && (e.asJsonPrimitive.let { p ->
            if (p.isBoolean) p.asBoolean else if (p.isNumber) p.asDouble != 0.0 else p.asString == "true" || p.asString == "1" })
        fun mediaName(e: JsonElement): String? = when {
            e.isJsonPrimitive -> e.asString
            e.isJsonObject -> listOf("file_path", "name", "file", "url", "_id").firstNotNullOfOrNull { k ->
                e.asJsonObject.get(k)?.takeIf { it.isJsonPrimitive }?.asString }
            else -> null
        }?.takeIf { it.isNotBlank() }

        // check first, then change, so a refused update changes nothing
        val newEmail = data("credentials")?.takeIf { it.isJsonObject }?.asJsonObject?.get("user_name")
            ?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }
        if (newEmail != null && users.values.any { it._id != m._id && it.email.equals(newEmail, ignoreCase = true) })
            throw ApiError("Dit e-mailadres is al in gebruik")
        val newCompany = o.get("company")?.takeIf { it.isJsonObject }?.asJsonObject?.get("_id")
            ?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
        if (newCompany != null) company(newCompany)

        data("name")?.let { m.name = str(it) }
        data("function")?.let { m.function = str(it) }
        data("phone")?.let { m.phone = str(it) }
        data("about")?.let { m.about = str(it) }
        data("linkedin")?.let { m.linkedin = str(it) }
        data("visible_in_businessbook")?.let { m.visible_in_businessbook = bool(it) }
        data("admin")?.let { m.admin = bool(it) }
        data("profile_image")?.let { e ->
            m.profile_image = (if (e.isJsonArray) e.asJsonArray.mapNotNull { mediaName(it) } else listOfNotNull(mediaName(e))).toMutableList()
        }
        newEmail?.let { m.email = it }
        newCompany?.let { m.company = it }
        return userJson(m)
    }

    // ---- /security ----

    private fun security(p: Map<String, String>, session: String): Any {
        val module = p.req("module"); val action = p.req("action")
        if (module != "User") throw ApiError("Onbekende module: $module")
        return when (action) {
            "login" -> {
                val name = p["user_name"]?.trim() ?: ""
                val pass = p["user_pass"]?.trim() ?: ""
                val m = users.values.find { it.email.equals(name, ignoreCase = true) }
                if (m == null || name.isEmpty() || pass.isEmpty() || !m.password_sha512.equals(pass, ignoreCase = true))
                    throw ApiError("Onjuist e-mailadres of wachtwoord")
                val token = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
                sessions[token] = m._id
                linkedMapOf("user" to mapOf("_id" to m._id), "app_session_token" to token)
            }
            "logout" -> {
                val id = sessions.remove(session) ?: throw ApiError("Geen actieve sessie")
                linkedMapOf("user" to mapOf("_id" to id), "app_session_token" to session)
            }
            "app_password_reset" -> {
                val name = p.req("user_name").trim()
                val m = users.values.find { it.email.equals(name, ignoreCase = true) } ?: throw ApiError("Onbekend e-mailadres")
                passwordResets += m.email
                emptyMap<String, Any>()
            }
            else -> unknownAction(module, action)
        }
    }

    // ---- /settings, /push ----

    private fun settingsCall(p: Map<String, String>): Any = when (val action = p.req("action")) {
        "getSettingObject" -> {
            val key = p.req("settingKey")
            linkedMapOf("id" to key, "value" to (settings[key] ?: throw ApiError("Onbekende instelling: $key")))
        }
        else -> throw ApiError("Onbekende actie: $action")
    }

    private fun push(p: Map<String, String>): Any {
        val profile = when (val action = p.req("action")) {
            "registerPushProfile" -> PushProfile().also {
                it._id = newId("pp") { id -> id in pushProfiles }
                pushProfiles[it._id] = it
            }
            "appendPushToken" -> pushProfile(p).also { it.push_token = p.req("push_token") }
            "updatePushProfile" -> pushProfile(p).also { it.push_profile = p.req("push_profile") }
            else -> throw ApiError("Onbekende actie: $action")
        }
        return mapOf("data" to mapOf("insertID" to profile._id))
    }

    private fun pushProfile(p: Map<String, String>) = p.req("push_profile_id").let { pushProfiles[it] ?: throw ApiError("Onbekend pushprofiel: $it") }

    // ---- /media (multipart upload) ----

    private fun upload(contentType: String, body: ByteArray): Any {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
            ?: throw ApiError("Geen multipart/form-data")
        val parts = parseMultipart(body, boundary)
        val fields = parts.filter { it.fileName == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }
        if (fields["action"] != "uploadFiles") throw ApiError("Onbekende actie: ${fields["action"]}")
        val file = parts.firstOrNull { it.fileName != null && (it.name == "files" || it.name == "file") }
            ?: throw ApiError("Geen bestand ontvangen")
        if (file.bytes.isEmpty()) throw ApiError("Leeg bestand")
        val fromName = file.fileName!!.substringAfterLast('.', "").lowercase().takeIf { it.matches(Regex("[a-z0-9]{1,5}")) }
        val ext = fromName ?: when (file.contentType?.lowercase()) {
            "image/png" -> "png"; "image/jpeg" -> "jpg"; "image/gif" -> "gif"; "image/webp" -> "webp"; else -> "bin"
        }
        val name = "${UUID.randomUUID()}.$ext"
        media[name] = file.bytes
        uploads += name
        return mapOf("data" to mapOf("file_path" to name))
    }

    private fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
        val delim = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = mutableListOf<Part>()
        var pos = indexOf(body, delim, 0)
        while (pos >= 0) {
            var start = pos + delim.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            if (start + 1 < body.size && body[start] == '\r'.code.toByte() && body[start + 1] == '\n'.code.toByte()) start += 2
            val next = indexOf(body, delim, start)
            if (next < 0) break
            var end = next
            if (end - 2 >= start && body[end - 2] == '\r'.code.toByte() && body[end - 1] == '\n'.code.toByte()) end -= 2
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd in start until end + 1) {
                val headers = String(body, start, headerEnd - start, Charsets.UTF_8).split("\r\n")
                val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
                val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val fileName = Regex("filename=\"(.*)\"").find(disposition)?.groupValues?.get(1)
                val type = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
                parts += Part(name, fileName, type, body.copyOfRange(minOf(headerEnd + 4, end), end))
            }
            pos = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    companion object {
        /** The date format of the app's records: "HH:mm dd-MM-yyyy". */
        val FMT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy")
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8731
    val seed = File(args.getOrNull(1) ?: "stubs/seed.json")
    val server = StubServer(port, seed).start()
    println("StubServer on ${server.baseUrl} (api: ${server.baseUrl}/api), seed ${seed.absolutePath}")
    Thread.currentThread().join()
}
