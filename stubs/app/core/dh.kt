// Stand-in for the object BackgroundTaskLambda's body 3 hands a state's values to (obfuscated dh;
// its class is not in the code): a collector of those values.
package app.core

import kotlinx.coroutines.flow.FlowCollector

interface dh : FlowCollector<Any?>
