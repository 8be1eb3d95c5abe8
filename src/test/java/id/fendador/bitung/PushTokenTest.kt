package id.fendador.bitung

import app.config.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test

/** The push token Firebase gave reaches the back end once a session begins. */
class PushTokenTest : BackEndTest() {

    @Test
    fun logInSendsThePushTokenToTheUsersProfile() {
        PreferenceStore.put("FCM_TOKEN", "fcm-token-1")
        logIn("push@example.com", "rahasia123")
        val user = { store.table("users").entrySet().map { it.value.asJsonObject }.first { it.get("email").asString == "push@example.com" } }
        settle { user().has("fcmId") }
        assertEquals("fcm-token-1", user().get("fcmId")?.asString)
    }
}
