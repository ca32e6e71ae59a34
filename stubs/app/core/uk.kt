// Stand-in for the obfuscated wrapper uk of BackgroundTaskLambda's body 2: holds one value (ye4's E).
package app.core

class uk(@JvmField val value: Any?)
