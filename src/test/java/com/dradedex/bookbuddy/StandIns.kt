package com.dradedex.bookbuddy

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The stand-in servers of stubs/, started once per test JVM on free localhost ports; the app is
 * pointed at them through the properties its settings read.
 */
object StandIns {
    private val servers = mapOf(
        "bookbuddy.supabase_url" to "stubs/supabase/server.py",
        "bookbuddy.open_library_url" to "stubs/openlibrary/server.py",
    )

    fun start() {
        for ((property, script) in servers) {
            if (System.getProperty(property) != null) continue
            val process = ProcessBuilder("python3", script, "--port", "0").redirectErrorStream(true).also { it.environment()["STUB_LOG"] = "1" }.start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val output = process.inputStream.bufferedReader()
            val line = output.readLine() ?: error("$script did not start")
            val url = "http://127.0.0.1:" + line.substringAfter("listening on ").trim()
            System.setProperty(property, url)
            // The covers are served by the Open Library stand-in too.
            if (property == "bookbuddy.open_library_url") System.setProperty("bookbuddy.covers_url", "$url/covers")
            // The rest of its output goes to a log under target/.
            val log = File("target/" + File(script).parentFile.name + "-stand-in.log")
            Thread { log.printWriter().use { out -> output.forEachLine { out.println(it); out.flush() } } }.apply { isDaemon = true }.start()
        }
    }

    /** A request to the Supabase stand-in (as the app would make it); the response body. */
    fun supabase(method: String, path: String, body: String? = null, token: String? = null): String {
        start()
        val connection = URL(System.getProperty("bookbuddy.supabase_url") + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Prefer", "return=representation")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    }

    /** Makes an account on the stand-in; its access token and user id. */
    fun signUp(email: String, password: String): Pair<String, String> {
        val session = supabase("POST", "/auth/v1/signup", """{"email":"$email","password":"$password"}""")
        val token = Regex("\"access_token\": \"([^\"]+)\"").find(session)!!.groupValues[1]
        val id = Regex("\"user\": \\{\"id\": \"([^\"]+)\"").find(session)!!.groupValues[1]
        return token to id
    }
}
