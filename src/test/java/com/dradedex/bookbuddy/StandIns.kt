package com.dradedex.bookbuddy

import java.io.File

/**
 * The stand-in servers of stubs/, started once per test JVM on free localhost ports; the app is
 * pointed at them through the properties its settings read.
 */
object StandIns {
    private val servers = mapOf("bookbuddy.supabase_url" to "stubs/supabase/server.py")

    fun start() {
        for ((property, script) in servers) {
            if (System.getProperty(property) != null) continue
            val process = ProcessBuilder("python3", script, "--port", "0").redirectErrorStream(true).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val output = process.inputStream.bufferedReader()
            val line = output.readLine() ?: error("$script did not start")
            System.setProperty(property, "http://127.0.0.1:" + line.substringAfter("listening on ").trim())
            // The rest of its output goes to a log under target/.
            val log = File("target/" + File(script).parentFile.name + "-stand-in.log")
            Thread { log.printWriter().use { out -> output.forEachLine { out.println(it); out.flush() } } }.apply { isDaemon = true }.start()
        }
    }
}
