package app.core

import android.net.Uri

/**
 * The app's screens as navigation routes. LinkScreenLambda's route kind turns one into the path
 * segments of its link ("player" and "device" with their id as a second segment); the other way,
 * DispatchFunction2 reads such segments back (its Destination names).
 */
sealed interface Route

data object MainRoute : Route

data class PlayerRoute(@JvmField val id: Uri) : Route

data class DeviceRoute(@JvmField val deviceId: String) : Route

data object BrowserRoute : Route

data object LanguageRoute : Route

data object AboutRoute : Route

data object RoomsRoute : Route

data object AccountRoute : Route

data object VideoLoginRoute : Route

data object RoomAccessRoute : Route

data object PlansRoute : Route
