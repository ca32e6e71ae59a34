/*
 * Flow collector helpers that emit into the receiving collector: everything from painter.C, a
 * transformed value, or a three-argument function's result.
 */
package app.core

import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.loadImagePainter(painter: AsyncImagePainter, result: Unit) {
    emitAll(painter.C)
}

internal suspend fun FlowCollector<Any?>.loadMappedValue(value: Any?, transform: suspend (Any?) -> Any?) {
    emit(transform(value))
}

internal suspend fun FlowCollector<Any?>.loadImageWithSource(argument: Array<Any?>, function: suspend (Any?, Any?, Any?) -> Any?) {
    // Needs at least three elements in argument.
    emit(function(argument[0], argument[1], argument[2]))
}
