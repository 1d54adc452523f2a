// Stand-in for the app's backend server: serves every path of app.network.FaceYogaApi on 127.0.0.1
// with the JDK's HttpServer, keeps what it is sent in memory (uploaded files in a temp dir), checks
// passwords and bearer tokens, and answers the exercise catalogue, tips and news from a seed dir.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import hu.prinezo.faceyoga.services.network.dto.ArticleDto
import hu.prinezo.faceyoga.services.network.dto.ContentImageUploadResponseDto
import hu.prinezo.faceyoga.services.network.dto.ExerciseAnalyticsDto
import hu.prinezo.faceyoga.services.network.dto.ExerciseDto
import hu.prinezo.faceyoga.services.network.dto.PushTokenDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexExerciseDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageDeleteDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageResponseDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexWorkoutDto
import hu.prinezo.faceyoga.services.network.dto.TipDeleteDto
import hu.prinezo.faceyoga.services.network.dto.TipDto
import hu.prinezo.faceyoga.services.network.dto.TipUploadDto
import hu.prinezo.faceyoga.services.network.dto.UserChangePasswordRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserCreateRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserCreateResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserFilterRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserForgotPasswordRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserLoginRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserLoginResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserRegisterRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserRegisterResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserSocialRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserUpdateRequestDto
import java.io.File
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FaceYogaServer(private val seedDir: File = File("stubs/host/seed")) {

    private class HttpError(val status: Int, message: String) : Exception(message)

    private class Part(val name: String?, val filename: String?, val data: ByteArray)

    private class User(
        val id: Long,
        var userId: String?,
        var simCardLocation: String?,
        val createdAt: Long,
        var role: String,
    ) {
        var name: String? = null
        var email: String? = null
        var password: String? = null
        var profilePic: String? = null
        var instagram: String? = null
        var webPage: String? = null
        var bio: String? = null
        var birthYear: Int? = null
        var gender: String? = null
        var faceYogaExpertise: String? = null
        var newsLetter: Boolean? = null
        val socialIds = mutableSetOf<String>() // "google:<id>" / "facebook:<id>"
        var pushToken: PushTokenDto? = null
        val exercises = sortedMapOf<Long, String>() // timestamp -> exerciseId
        val workouts = sortedMapOf<Long, String>() // timestamp -> workoutId
        val images = sortedMapOf<Long, String>() // timestamp -> stored file name
    }

    private val gson = Gson()
    private val users = linkedMapOf<Long, User>()
    private val tokens = mutableMapOf<String, Long>() // access token -> user id
    private val tips = linkedMapOf<Long, TipDto>()
    private val analytics = mutableListOf<Pair<Long, ExerciseAnalyticsDto>>() // caller id (0 = none), event
    private lateinit var exercises: List<ExerciseDto>
    private lateinit var news: List<ArticleDto>
    private var nextUserId = 1000L
    private var nextTipId = 1000L

    private lateinit var server: HttpServer
    private lateinit var executor: ExecutorService
    private lateinit var uploadDir: File

    lateinit var baseUrl: String
        private set

    /** The addresses a password reset was asked for, in order. */
    val resetRequests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun start(port: Int = 0): FaceYogaServer {
        loadSeed()
        uploadDir = java.nio.file.Files.createTempDirectory("faceyoga-server").toFile()
        executor = Executors.newCachedThreadPool()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { handle(it) }
        server.executor = executor
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/"
        return this
    }

    /** The push token last registered (`push/upload`) for the user [userId], as a backend's records hold it. */
    fun pushTokenOf(userId: Long): String? = users[userId]?.pushToken?.token

    /** The exercise analytics events received so far (`analytics/exerciseCompletionState`), oldest first. */
    fun analyticsEvents(): List<ExerciseAnalyticsDto> = synchronized(this) { analytics.map { it.second } }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
        uploadDir.deleteRecursively()
    }

    // ---- seed

    /** A seed file is `{"about": ..., "<name>": [...]}`. */
    private fun <T> readSeed(name: String, type: Type): List<T> {
        val json = File(seedDir, "$name.json").reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
        return gson.fromJson(json.get(name), type)
    }

    private fun loadSeed() {
        exercises = readSeed("exercises", object : TypeToken<List<ExerciseDto>>() {}.type)
        news = readSeed("news", object : TypeToken<List<ArticleDto>>() {}.type)
        readSeed<TipDto>("tips", object : TypeToken<List<TipDto>>() {}.type).forEach { tips[it.id] = it }
        readSeed<UserResponseDto>("users", object : TypeToken<List<UserResponseDto>>() {}.type).forEach {
            users[it.id] = User(it.id, it.userId, it.simCardLocation, it.createdAt, it.role).apply {
                name = it.name; email = it.email; profilePic = it.profilePic; instagram = it.instagram
                webPage = it.webPage; bio = it.bio; birthYear = it.birthYear; gender = it.gender
                faceYogaExpertise = it.faceYogaExpertise; newsLetter = it.newsLetter
            }
        }
        nextUserId = maxOf(nextUserId, (users.keys.maxOrNull() ?: 0) + 1)
        nextTipId = maxOf(nextTipId, (tips.keys.maxOrNull() ?: 0) + 1)
    }

    /** Seed paths ("/media/x.png") become URLs of this server; full URLs stay. */
    private fun url(path: String?): String? = if (path != null && path.startsWith("/")) baseUrl + path.substring(1) else path

    // ---- HTTP plumbing

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            if (ex.requestMethod == "GET" && (path.startsWith("media/") || path.startsWith("files/"))) {
                serveFile(ex, path)
                return
            }
            val body = ex.requestBody.readBytes()
            val result = synchronized(this) { route(ex, "${ex.requestMethod} $path", body) }
            reply(ex, 200, gson.toJson(result))
        } catch (e: HttpError) {
            reply(ex, e.status, gson.toJson(mapOf("message" to e.message)))
        } catch (e: JsonParseException) {
            reply(ex, 400, gson.toJson(mapOf("message" to "malformed JSON: ${e.message}")))
        } catch (e: Exception) {
            reply(ex, 500, gson.toJson(mapOf("message" to e.toString())))
        } finally {
            ex.close()
        }
    }

    private fun reply(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun serveFile(ex: HttpExchange, path: String) {
        val name = path.substringAfter('/')
        val dir = if (path.startsWith("media/")) File(seedDir, "media") else uploadDir
        val file = File(dir, name)
        if (name.isEmpty() || name.contains('/') || name.contains('\\') || name.startsWith(".") || !file.isFile) {
            reply(ex, 404, gson.toJson(mapOf("message" to "no such file")))
            return
        }
        val type = when (file.extension.lowercase()) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "mp4" -> "video/mp4"
            "m4a" -> "audio/mp4"
            else -> file.inputStream().buffered().use { URLConnection.guessContentTypeFromStream(it) }
                ?: "application/octet-stream"
        }
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(ex.responseBody) }
    }

    private inline fun <reified T> ByteArray.parse(): T =
        gson.fromJson(String(this, Charsets.UTF_8), object : TypeToken<T>() {}.type)
            ?: throw HttpError(400, "missing body")

    private fun <T> required(value: T?, field: String): T = value ?: throw HttpError(400, "$field is required")

    /** The user of the bearer token; 401 without a valid one. */
    private fun tokenUser(ex: HttpExchange): User {
        val auth = ex.requestHeaders.getFirst("Authorization") ?: throw HttpError(401, "no access token")
        val token = auth.removePrefix("Bearer ").trim()
        return tokens[token]?.let { users[it] } ?: throw HttpError(401, "invalid access token")
    }

    /** The user of the bearer token or, where no token is sent, of the user_id header. */
    private fun caller(ex: HttpExchange): User {
        if (ex.requestHeaders.containsKey("Authorization")) return tokenUser(ex)
        val id = ex.requestHeaders.getFirst("user_id")?.toLongOrNull() ?: throw HttpError(401, "no user")
        return users[id] ?: throw HttpError(401, "unknown user")
    }

    private fun newToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.id }

    private fun newUser(simCardLocation: String?): User {
        val id = nextUserId++
        return User(id, id.toString(), simCardLocation, System.currentTimeMillis(), "READER").also { users[id] = it }
    }

    private fun User.toDto() = UserResponseDto(
        id, simCardLocation, createdAt, userId, role, name, email, url(profilePic), instagram, webPage, bio,
        birthYear, gender, faceYogaExpertise, newsLetter
    )

    private fun TipDto.served() = copy(image = url(image)!!)

    /** Stores an uploaded part under a fresh name and answers the URL this server serves it at. */
    private fun store(part: Part): String {
        val ext = part.filename?.substringAfterLast('.', "")?.takeIf { it.matches(Regex("[A-Za-z0-9]{1,5}")) }
        val name = UUID.randomUUID().toString() + (ext?.let { ".$it" } ?: "")
        File(uploadDir, name).writeBytes(part.data)
        return name
    }

    private fun fileUrl(name: String) = "${baseUrl}files/$name"

    // ---- routes

    private fun route(ex: HttpExchange, route: String, body: ByteArray): Any = when (route) {
        "POST user/createNewUser" -> {
            val dto = if (body.isEmpty()) null else body.parse<UserCreateRequestDto>()
            UserCreateResponseDto(newUser(dto?.simCardLocation).id)
        }
        "POST user/register" -> {
            val dto = body.parse<UserRegisterRequestDto>()
            val email = required(dto.email, "email").trim()
            required(dto.name, "name"); required(dto.password, "password")
            val user = users[dto.userId] ?: throw HttpError(404, "unknown userId")
            if (user.email != null || users.values.any { it.email.equals(email, ignoreCase = true) }) {
                throw HttpError(409, "email taken")
            }
            user.apply { name = dto.name; this.email = email; password = dto.password; newsLetter = dto.newsLetter }
            UserRegisterResponseDto(email)
        }
        "POST user/login" -> {
            val dto = body.parse<UserLoginRequestDto>()
            val user = users.values.find { it.email.equals(dto.email?.trim(), ignoreCase = true) }
            if (user?.password == null || user.password != dto.password) throw HttpError(401, "bad credentials")
            UserLoginResponseDto(user.id, newToken(user))
        }
        "POST user/loginGoogle" -> socialLogin("google", body.parse())
        "POST user/loginFacebook" -> socialLogin("facebook", body.parse())
        "GET user/me" -> tokenUser(ex).toDto()
        "PUT user/me" -> {
            val dto = body.parse<UserUpdateRequestDto>()
            tokenUser(ex).apply {
                dto.simCardLocation?.let { simCardLocation = it }
                dto.name?.let { name = it }
                dto.instagram?.let { instagram = it }
                dto.webPage?.let { webPage = it }
                dto.bio?.let { bio = it }
                dto.birthYear?.let { birthYear = it }
                dto.gender?.let { gender = it }
                dto.faceYogaExpertise?.let { faceYogaExpertise = it }
                dto.newsLetter?.let { newsLetter = it }
            }.toDto()
        }
        "POST user/avatar" -> {
            val user = tokenUser(ex)
            val part = parts(ex, body).find { it.name == "file" } ?: throw HttpError(400, "part file is required")
            user.profilePic?.takeIf { it.startsWith(fileUrl("")) }?.let { File(uploadDir, it.substringAfterLast('/')).delete() }
            user.profilePic = fileUrl(store(part))
            user.toDto()
        }
        "POST user/forgotpassword" -> {
            resetRequests += required(body.parse<UserForgotPasswordRequestDto>().email, "email")
            "ok" // a real server mails a reset link to a known address; there is nothing to send here
        }
        "POST user/changepassword" -> {
            val dto = body.parse<UserChangePasswordRequestDto>()
            val user = tokenUser(ex)
            if (user.password == null || user.password != dto.oldPassword) throw HttpError(401, "bad credentials")
            user.password = required(dto.newPassword, "newPassword")
            user.toDto()
        }
        "POST user/delete" -> {
            val user = tokenUser(ex)
            users.remove(user.id)
            tokens.values.removeAll { it == user.id }
            (user.images.values + listOfNotNull(user.profilePic?.takeIf { it.startsWith(fileUrl("")) }?.substringAfterLast('/'))).forEach { File(uploadDir, it).delete() }
            "ok"
        }
        "POST user/getUsers" -> {
            val role = required(body.parse<UserFilterRequestDto>().role, "role")
            users.values.filter { it.role.equals(role, ignoreCase = true) }.map { it.toDto() }
        }
        "POST push/upload" -> {
            val dto = body.parse<PushTokenDto>()
            required(dto.token, "token")
            (users[dto.userId] ?: throw HttpError(404, "unknown userId")).pushToken = dto
            "ok"
        }
        "POST exercise/v4/getExercises" ->
            exercises.map { it.copy(video = url(it.video)!!, sound = url(it.sound), thumbnail = url(it.thumbnail)!!) }
        "POST analytics/exerciseCompletionState" -> {
            val dto = body.parse<ExerciseAnalyticsDto>()
            required(dto.completionState, "completionState")
            analytics += ((runCatching { caller(ex).id }.getOrNull() ?: 0L) to dto)
            "ok"
        }
        "POST tip/getTipsV3" -> tips.values.map { it.served() }
        "POST tip/uploadTipV2" -> {
            val user = caller(ex)
            val dto = body.parse<TipUploadDto>()
            val fields = Triple(required(dto.imageUrl, "imageUrl"), required(dto.title, "title"), required(dto.description, "description"))
            val old = dto.id?.let { tips[it] ?: throw HttpError(404, "unknown tip") }
            if (old != null && old.authorId != user.userId && user.role != "OWNER") throw HttpError(403, "not your tip")
            val id = old?.id ?: nextTipId++
            tips[id] = TipDto(
                id, old?.tipId ?: "tip-$id", fields.second, fields.third, fields.first, old?.authorId ?: user.userId!!,
                System.currentTimeMillis(), dto.tags, dto.language, old?.contentApprovalState
            )
            "ok"
        }
        "POST tip/image" -> {
            caller(ex)
            val part = parts(ex, body).find { it.name == "file" } ?: throw HttpError(400, "part file is required")
            ContentImageUploadResponseDto(fileUrl(store(part)))
        }
        "POST tip/delete" -> {
            val user = caller(ex)
            val tip = tips[body.parse<TipDeleteDto>().id] ?: throw HttpError(404, "unknown tip")
            if (tip.authorId != user.userId && user.role != "OWNER") throw HttpError(403, "not your tip")
            tips.remove(tip.id)
            "ok"
        }
        "POST news/v2/news" -> news.map { it.copy(image = url(it.image)) }
        "GET renmenex/exercises" -> caller(ex).exercises.map { (t, e) -> RenmeNexExerciseDto(t, e) }
        "PUT renmenex/exercises" -> {
            val user = caller(ex)
            body.parse<List<RenmeNexExerciseDto>>().forEach { user.exercises[it.timestamp] = required(it.exerciseId, "exerciseId") }
            "ok"
        }
        "GET renmenex/workouts" -> caller(ex).workouts.map { (t, w) -> RenmeNexWorkoutDto(t, w) }
        "PUT renmenex/workouts" -> {
            val user = caller(ex)
            body.parse<List<RenmeNexWorkoutDto>>().forEach { user.workouts[it.timestamp] = required(it.workoutId, "workoutId") }
            "ok"
        }
        "GET renmenex/images" -> caller(ex).images.map { (t, f) -> RenmeNexImageResponseDto(t, fileUrl(f)) }
        "PUT renmenex/images" -> {
            val user = caller(ex)
            val files = parts(ex, body).filter { it.name == "file" }
            val stamped = files.map { (it.filename?.toLongOrNull() ?: throw HttpError(400, "filename must be a timestamp")) to it }
            stamped.forEach { (timestamp, part) ->
                user.images.put(timestamp, store(Part(part.name, "$timestamp.jpg", part.data)))?.let { File(uploadDir, it).delete() }
            }
            "ok"
        }
        "DELETE renmenex/images" -> {
            val user = caller(ex)
            body.parse<List<RenmeNexImageDeleteDto>>().forEach { user.images.remove(it.timestamp)?.let { f -> File(uploadDir, f).delete() } }
            "ok"
        }
        else -> throw HttpError(404, "no route $route")
    }

    private fun socialLogin(provider: String, dto: UserSocialRequestDto): UserLoginResponseDto {
        val key = "$provider:" + required(dto.socialId, "socialId")
        val email = dto.socialEmail?.trim()?.takeIf { it.isNotEmpty() }
        val user = users.values.find { key in it.socialIds }
            ?: email?.let { e -> users.values.find { it.email.equals(e, ignoreCase = true) } }
            ?: users[dto.userId]?.takeIf { it.email == null && it.socialIds.isEmpty() }
            ?: newUser(null)
        user.socialIds += key
        if (user.name == null) user.name = dto.name
        if (user.email == null && email != null) user.email = email
        return UserLoginResponseDto(user.id, newToken(user))
    }

    // ---- multipart/form-data

    private fun parts(ex: HttpExchange, body: ByteArray): List<Part> {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = type.split(';').map { it.trim() }.find { it.startsWith("boundary=") }
            ?.substringAfter('=')?.trim('"') ?: throw HttpError(400, "multipart body expected")
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val next = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
        val result = mutableListOf<Part>()
        var pos = indexOf(body, delimiter, 0).takeIf { it >= 0 } ?: return result
        pos += delimiter.size
        while (pos + 2 <= body.size && !(body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte())) {
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), pos).takeIf { it >= 0 } ?: break
            val disposition = String(body, pos, headerEnd - pos, Charsets.UTF_8).split("\r\n")
                .find { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
            val end = indexOf(body, next, headerEnd + 4).takeIf { it >= 0 } ?: break
            result += Part(
                Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                Regex("\\bfilename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                body.copyOfRange(headerEnd + 4, end)
            )
            pos = end + next.size
        }
        return result
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}

/** Runs the stand-in server alone: `main [port (8080)] [seed dir (stubs/host/seed)]`. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val seed = File(args.getOrNull(1) ?: "stubs/host/seed")
    val server = FaceYogaServer(seed).start(port)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println(server.baseUrl)
    CountDownLatch(1).await()
}
