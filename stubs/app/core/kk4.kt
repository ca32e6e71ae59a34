package app.core

// Stand-in for Compose UI's Velocity under its obfuscated name kk4: x and y packed in one Long.
class kk4(@JvmField val packedValue: Long)
