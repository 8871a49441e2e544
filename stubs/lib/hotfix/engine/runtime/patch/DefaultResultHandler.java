package lib.hotfix.engine.runtime.patch;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): its default way of merging a patch, which the engine here never runs. */
public class DefaultResultHandler {
}
