// Stand-in for the shadowsocks core library (com.github.shadowsocks), which no package registry serves.
// Profile really parses ss:// links; ProfileManager keeps profiles in memory, with ids.
package com.github.shadowsocks.database

import java.net.URLDecoder
import java.util.Base64

class Profile(
    var id: Long = 0,
    var name: String? = null,
    var host: String = "",
    var remotePort: Int = 0,
    var password: String = "",
    var method: String = "",
) {
    companion object {
        private val link = Regex("(?i)ss://[-a-zA-Z0-9+&@#/%?=.~*'()_!:,;\\[\\]]*")
        private val address = Regex("^\\[?([^\\[\\]]+?)]?:(\\d{1,5})$")

        /**
         * The profiles of the ss:// links in [data]: ss://base64url(method:password)@host:port#name
         * and the older ss://base64(method:password@host:port)#name. A malformed link is skipped.
         * [feature] holds settings that a new profile would take over; none is kept here.
         */
        fun findAllUrls(data: CharSequence?, feature: Profile? = null): Sequence<Profile> =
            link.findAll(data ?: "").mapNotNull { parse(it.value) }

        private fun parse(url: String): Profile? = try {
            // The query, which the library reads as plugin settings, is dropped here, so no
            // profile gets a plugin.
            val body = url.substring(5).substringBefore('#').substringBefore('?').trimEnd('/')
            val name = if ('#' in url) URLDecoder.decode(url.substringAfter('#'), "UTF-8") else null
            val at = body.lastIndexOf('@')
            if (at >= 0) {
                build(name, decode(body.substring(0, at)), body.substring(at + 1))
            } else {
                val plain = decode(body)
                build(name, plain.substringBeforeLast('@'), plain.substringAfterLast('@', ""))
            }
        } catch (e: IllegalArgumentException) {
            null
        }

        private fun decode(text: String) =
            String(Base64.getDecoder().decode(text.replace('-', '+').replace('_', '/')), Charsets.UTF_8)

        private fun build(name: String?, userInfo: String, hostPort: String): Profile? {
            val match = address.matchEntire(hostPort) ?: return null
            val port = match.groupValues[2].toInt()
            val method = userInfo.substringBefore(':', "")
            if (method.isEmpty() || port !in 1..65535) return null
            return Profile(0, name, match.groupValues[1], port, userInfo.substringAfter(':'), method)
        }
    }
}

object ProfileManager {
    private val profiles = LinkedHashMap<Long, Profile>()
    private var nextId = 1L

    /** The stored profiles in the order they came, or null when there is none. */
    @JvmStatic
    val allProfiles: List<Profile>?
        get() = profiles.values.toList().ifEmpty { null }

    @JvmStatic
    fun createProfile(profile: Profile): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }

    @JvmStatic
    fun getProfile(id: Long): Profile? = profiles[id]

    @JvmStatic
    fun clear() = profiles.clear()
}
