package launcher.splash

/** Kind of launch the splash ad is requested for. */
enum class LaunchType { FIRST, COLD, HOT }
