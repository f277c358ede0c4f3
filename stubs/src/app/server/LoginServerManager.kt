// Stands in for the maker's SDK's login server list, which no registry serves: the server of the
// sign-in setting (accounts.SessionManager) first, then the servers added, one of them selected.
package app.server

import accounts.SessionManager

class LoginServerManager {
    private val servers = mutableListOf(LoginServer("Production", SessionManager.settingServerUrl(), false))

    var selectedServer: LoginServer = servers.first()
        private set

    val defaultServer: LoginServer
        get() = servers.first()

    val customServer: LoginServer?
        get() = findCustomServer()

    fun findServer(url: String): LoginServer? = servers.firstOrNull { it.url == url }

    fun findCustomServer(): LoginServer? = servers.lastOrNull { it.isCustom }

    fun selectServer(server: LoginServer) {
        if (server !in servers) servers.add(server)
        selectedServer = server
    }

    companion object {
        @JvmStatic
        val instance = LoginServerManager()

        /** Adds a server to the list, after [after] when that is listed, else at the end. */
        @JvmStatic
        fun registerServer(name: String, url: String, isCustom: Boolean, after: LoginServer?) {
            val server = LoginServer(name, url, isCustom)
            with(instance.servers) {
                if (server in this) return
                val index = indexOf(after)
                if (index < 0) add(server) else add(index + 1, server)
            }
        }
    }
}
