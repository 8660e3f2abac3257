// Stand-in for Toothpick KTP's toothpick.ktp.binding.module (library not served), on top of toothpick-runtime 3.1.0:
// own code written from the callers.
package toothpick.ktp.binding

import toothpick.config.Module

/**
 * Builds a module from the bind(...) calls in the block.
 */
fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)
