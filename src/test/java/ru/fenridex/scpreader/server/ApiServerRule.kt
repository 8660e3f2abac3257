package ru.fenridex.scpreader.server

import org.junit.rules.ExternalResource
import ru.fenridex.scpreader.util.SERVER_PROPERTY

/**
 * Runs the API server stand-in (stubs/server) on a free port of 127.0.0.1 for one test and points the
 * app at it through [SERVER_PROPERTY]; the property is cleared and the server stopped afterwards.
 */
class ApiServerRule : ExternalResource() {
    lateinit var server: ApiServer
    lateinit var baseUrl: String

    override fun before() {
        // A fresh server, with data.json's state, for each class: the rule object is shared by them all.
        server = ApiServer()
        baseUrl = server.start(0)
        System.setProperty(SERVER_PROPERTY, baseUrl)
    }

    override fun after() {
        System.clearProperty(SERVER_PROPERTY)
        server.stop()
    }
}
