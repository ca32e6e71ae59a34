package app.core

import android.net.Uri

/**
 * The screens a deep link's path names (DispatchFunction2 kind 22 reads the path's
 * segments): the first segment picks the screen, "player" and "device" take the second as the
 * video URI and the device id; anything else is the default screen.
 */
sealed interface Destination

object DefaultDestination : Destination

object AccountDestination : Destination

object VideoLoginDestination : Destination

object AboutDestination : Destination

object RoomsDestination : Destination

object RoomAccessDestination : Destination

object LanguageDestination : Destination

object BrowserDestination : Destination

object PlansDestination : Destination

data class PlayerDestination(val uri: Uri) : Destination

data class DeviceDestination(val deviceId: String) : Destination
