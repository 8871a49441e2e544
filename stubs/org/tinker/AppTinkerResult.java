package org.tinker;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): the result service the engine is handed, which it never starts here. */
public class AppTinkerResult {
}
