/*
 * Stand-in for the app's exam API server, which cannot be had here: a small JDK HTTP server on
 * this machine (loopback only) with just the endpoints the app calls (paths in the app's
 * network/api interfaces). It works from its question bank (examapi/bank.json) and what the
 * requests record: users and profiles, answers, test statistics, brief and full stats, flashcard
 * marks. Question sets go out XOR-encoded with the key the app's setting holds; every answer is
 * the `{_code, _msg, _data}` envelope. The API key and the user token are checked.
 */
package stubs.examapi

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID
import javax.imageio.ImageIO

/**
 * Each request runs under the server object's lock and gets HTTP 200 with the outcome in _code,
 * and a thrown exception gives a 500 envelope; images paths skip every check and get one drawn
 * PNG. Besides those, only users/new and users/login work without a known _user_token. A
 * question-set request records a UserTest, and api/tests/answer accepts only that test's
 * questions. An answer is correct only if its ids equal the starred answers' ids, each id being
 * question id × 10 + index + 1, so question 7's second answer is 72. The test and stats endpoints
 * read these records.
 */
class ExamApiServer(baseUrl: String, private val apiKey: String, private val xorKey: String) {

    class Course(val id: Int, val name: String, val sub: String, val main: Boolean, val sort: Int)
    class Test(val id: Int, val course: Int, val name: String, val paid: Boolean, val questions: List<Int>)
    class Question(
        val id: Int, val course: Int, val paid: Boolean, val question: String?, val question_html: String?,
        val image: String?, val multiple: Boolean, val answers: List<String>, val explanation: String?
    ) {
        val correct get() = answers.indices.filter { answers[it].startsWith("*") }.map { answerId(it) }.toSet()
        fun answerId(index: Int) = id * 10 + index + 1
    }
    class Bank(
        val courses: List<Course>, val tests: List<Test>, val questions: List<Question>,
        val countries: JsonElement, val options: JsonElement
    )
    class Answer(val question: Int, val correct: Boolean, val day: LocalDate)
    class UserTest(val id: Int, val course: Int, val test: Int?, val questions: List<Int>, val started: Long) {
        val answers = LinkedHashMap<Int, Boolean>()
        var lastAnswer = started
        val finished get() = answers.keys.containsAll(questions)
        val score get() = if (questions.isEmpty()) 0 else answers.values.count { it } * 100 / questions.size
    }
    class User(var token: String) {
        var profile = JsonObject()
        val answers = mutableListOf<Answer>()
        val tests = mutableListOf<UserTest>()
        val marks = mutableMapOf<Int, Boolean>()
    }

    private val gson = Gson()
    private val bank: Bank = gson.fromJson(
        javaClass.getResourceAsStream("/examapi/bank.json")!!.reader(), Bank::class.java
    )
    private val base = URI(baseUrl)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", base.port), 0)
    private var nextTestId = 1

    /** Users by token, as the requests left them. */
    val users = mutableMapOf<String, User>()
    /** The day answers are recorded on (streaks and calendars count these days). */
    var today: () -> LocalDate = { LocalDate.now() }

    fun start() = apply {
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { handle(exchange) }
            } catch (e: Exception) {
                reply(exchange, envelope(500, e.toString(), null))
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun envelope(code: Int, msg: String?, data: Any?) =
        gson.toJson(mapOf("_code" to code, "_msg" to msg, "_data" to data))

    private fun reply(exchange: HttpExchange, body: String, type: String = "application/json") =
        reply(exchange, body.toByteArray(), "$type; charset=utf-8")

    private fun reply(exchange: HttpExchange, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        if (path.startsWith("images/")) return reply(exchange, image(), "image/png")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") } }
            .groupBy({ it[0] }, { it.getOrElse(1) { "" } })
        val q = { name: String -> query[name]?.firstOrNull() }
        val body = exchange.requestBody.reader().readText()
        val encoded = path.startsWith("api/testings/")
        val send = { code: Int, msg: String?, data: Any? ->
            val text = envelope(code, msg, data)
            if (encoded) reply(exchange, xor(text), "text/plain") else reply(exchange, text)
        }
        if (q("_api_key") != apiKey) return send(401, "Invalid API key", null)
        if (path == "api/users/new") {
            val user = User(UUID.randomUUID().toString()).also { users[it.token] = it }
            return send(200, null, mapOf("user_token" to user.token))
        }
        if (path == "api/users/login") {
            val token = q("user_token")?.takeIf { it.isNotBlank() } ?: return send(400, "No user token", null)
            users.getOrPut(token) { User(token) }
            return send(200, null, null)
        }
        val user = users[q("_user_token")] ?: return send(403, "Unknown user token", null)
        val course = q("course_id")?.toInt()
        val premium = q("user_is_premium") == "1"
        when (path) {
            "api/users/set" -> {
                val json = gson.fromJson(body, JsonObject::class.java)
                val newToken = json.get("user_token")?.asString
                if (newToken != null) {
                    users.remove(user.token); user.token = newToken; users[newToken] = user
                } else json.entrySet().forEach { (k, v) -> user.profile.add(k, v) }
                send(200, null, null)
            }
            "api/users/show" -> send(200, null, user.profile.let { p ->
                mapOf(
                    "state" to p.get("state")?.asString, "language" to p.get("language")?.asString,
                    "country" to p.get("country")?.asString, "test_mode" to p.get("test_mode")?.asInt,
                    "current_course" to p.get("current_application_course_id")?.let { mapOf("id" to it.asInt) }
                )
            })
            "api/courses/list" -> send(200, null, mapOf("courses" to bank.courses))
            "api/courses/configuration" -> send(200, null, mapOf("countries" to bank.countries))
            "api/testings/ten_set", "api/testings/random_set", "api/testings/qotd", "api/testings/failed_set",
            "api/testings/onboarding_set", "api/testings/get" -> {
                val c = course ?: return send(400, "No course", null)
                val pool = bank.questions.filter { it.course == c && (premium || !it.paid) }
                val answered = user.answers.map { it.question }.toSet()
                val test = q("test_id")?.let { id -> bank.tests.find { it.id == id.toInt() } ?: return send(404, "No test $id", null) }
                val minutes = q("exam_minutes")?.toInt()
                val lastWrong = user.answers.associate { it.question to it.correct }.filterValues { !it }.keys
                val set = when (path.substringAfterLast('/')) {
                    "ten_set" -> pool.sortedBy { it.id in answered }.take(10)
                    "random_set" -> pool.shuffled().take(10)
                    "qotd" -> listOfNotNull(pool.getOrNull(today().dayOfYear % pool.size.coerceAtLeast(1)))
                    "failed_set" -> pool.filter { it.id in lastWrong }
                    "onboarding_set" -> pool.take(3)
                    else -> if (test == null) pool else if (test.paid && !premium) emptyList()
                    else test.questions.mapNotNull { id -> bank.questions.find { it.id == id } }
                }
                val userTest = UserTest(nextTestId++, c, test?.id, set.map { it.id }, System.currentTimeMillis())
                user.tests += userTest
                send(200, null, mapOf(
                    "paid" to (test?.paid == true), "user_test_id" to userTest.id,
                    "time_left" to (minutes ?: 0) * 60, "questions" to set.map { question(it, it.id in answered) }
                ))
            }
            "api/tests/answer" -> {
                val req = gson.fromJson(body, JsonObject::class.java)
                val test = user.tests.find { it.id == req.get("user_test_id").asInt } ?: return send(404, "No such test", null)
                val question = bank.questions.find { it.id == req.get("question_id").asInt && it.id in test.questions }
                    ?: return send(404, "Question not in this test", null)
                val correct = req.getAsJsonArray("answer_ids").map { it.asInt }.toSet() == question.correct
                test.answers[question.id] = correct
                test.lastAnswer = System.currentTimeMillis()
                user.answers += Answer(question.id, correct, today())
                send(200, null, mapOf("end_of_test" to test.finished))
            }
            "api/tests/statistics" -> {
                val test = user.tests.find { it.id == q("user_test_id")?.toInt() } ?: return send(404, "No such test", null)
                val others = users.values.flatMap { it.tests }.filter { it.course == test.course && it.finished }
                send(200, null, mapOf("stats" to mapOf(
                    "correct_number" to test.answers.values.count { it },
                    "incorrect_number" to test.answers.values.count { !it },
                    "user_time" to duration(test.lastAnswer - test.started),
                    "user_score" to "${test.score}", "pass_threshold" to PASS, "passed" to (test.score >= PASS),
                    "community_time" to duration(others.map { it.lastAnswer - it.started }.average().takeIf { !it.isNaN() }?.toLong() ?: 0),
                    "community_score" to others.map { it.score }.average().let { if (it.isNaN()) 0 else it.toInt() },
                    "questions" to test.questions.map { id ->
                        val question = bank.questions.first { it.id == id }
                        mapOf("question" to (question.question ?: question.question_html?.replace(Regex("<[^>]*>"), "")), "correct" to if (test.answers[id] == true) 1 else 0)
                    }
                )))
            }
            "api/tests/available" -> send(200, null, mapOf("tests" to bank.tests.filter { it.course == course }.mapIndexed { index, test ->
                val last = user.answers.filter { it.question in test.questions }.associate { it.question to it.correct }
                mapOf(
                    "id" to test.id, "index" to index, "name" to test.name, "paid" to test.paid, "count" to test.questions.size,
                    "correct_progress" to last.values.count { it } * 100 / test.questions.size,
                    "incorrect_progress" to last.values.count { !it } * 100 / test.questions.size
                )
            }))
            "api/stats/brief" -> {
                val days = user.answers.filter { bank.questions.find { q -> q.id == it.question }?.course == course }.map { it.day }.toSet()
                val day = today()
                send(200, null, mapOf(
                    "streak" to generateSequence(day) { it.minusDays(1) }.takeWhile { it in days }.count(),
                    // Today first: the Study tab reverses it into its oldest-first week row.
                    "calendar" to (0..6).map { day.minusDays(it.toLong()) in days }
                ))
            }
            "api/stats/full" -> {
                val days = user.answers.map { it.day }.toSortedSet()
                val longest = days.fold(0 to 0) { (best, run), d ->
                    val r = if (d.minusDays(1) in days) run + 1 else 1
                    maxOf(best, r) to r
                }.first
                val rest = bank.courses.map { courseStats(user, it) }
                val main = (rest.firstOrNull { it["course_id"] == course } ?: return send(404, "No course", null)) - "course_id" - "name"
                val done = user.tests.filter { it.course == course && it.finished && it.questions.isNotEmpty() }
                val answers = user.answers.filter { a -> bank.questions.any { it.id == a.question && it.course == course } }
                send(200, null, mapOf(
                    "main" to main + mapOf(
                        "pass_rate" to if (done.isEmpty()) 0 else done.count { it.score >= PASS } * 100 / done.size,
                        "tests_taken_num" to done.size, "longest_streak" to longest,
                        "answered_questions" to answers.map { it.question }.distinct().size,
                        "correct_answers_num" to answers.count { it.correct }
                    ),
                    "rest" to rest
                ))
            }
            "api/payments/paygate" -> send(200, null, mapOf("question_count" to bank.questions.size, "options" to bank.options))
            "api/flashcards/mark" -> {
                user.marks[q("flashcard_id")!!.toInt()] = q("know") == "1"
                send(200, null, null)
            }
            else -> send(404, "No such endpoint: $path", null)
        }
    }

    /** Per course: tests taken, correct answers and questions taken, each as a percent. */
    private fun courseStats(user: User, course: Course): Map<String, Any> {
        val questions = bank.questions.filter { it.course == course.id }.map { it.id }.toSet()
        val answers = user.answers.filter { it.question in questions }
        val tests = bank.tests.filter { it.course == course.id }
        val taken = tests.count { t -> user.tests.any { it.test == t.id && it.finished } }
        return mapOf(
            "course_id" to course.id, "name" to course.name,
            "tests_taken" to if (tests.isEmpty()) 0 else taken * 100 / tests.size,
            "correct_answers" to if (answers.isEmpty()) 0 else answers.count { it.correct } * 100 / answers.size,
            "questions_taken" to answers.map { it.question }.distinct().size * 100 / questions.size.coerceAtLeast(1)
        )
    }

    private fun question(q: Question, answered: Boolean) = mapOf(
        "id" to q.id, "image" to q.image?.let { base.resolve(it).toString() }, "question" to q.question,
        "question_html" to q.question_html, "multiple" to q.multiple, "answered" to answered,
        "explanation" to q.explanation, "explanation_media" to emptyList<String>(),
        "answers" to q.answers.mapIndexed { i, a ->
            mapOf("id" to q.answerId(i), "answer" to a.removePrefix("*"), "correct" to a.startsWith("*"))
        }
    )

    private fun duration(millis: Long) = "%02d:%02d".format(millis / 60000, millis / 1000 % 60)

    private fun xor(text: String) = text.mapIndexed { i, c -> (c.code xor xorKey[i % xorKey.length].code).toChar() }.joinToString("")

    private fun image(): ByteArray = ByteArrayOutputStream().also { out ->
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64)
            img.setRGB(x, y, if ((x - 32) * (x - 32) + (y - 24) * (y - 24) < 300) 0xF5D76E else 0x7FB3D5)
        ImageIO.write(img, "png", out)
    }.toByteArray()

    companion object {
        const val PASS = 70
    }
}
