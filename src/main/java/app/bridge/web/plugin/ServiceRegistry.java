/*
 * Holds the pluggable handlers that actions look up through INSTANCE; an action that finds its
 * handler null skips the native call.
 */
package app.bridge.web.plugin;

public final class ServiceRegistry {

  /**
   * The single instance whose getters and setters read and write the static fields below, so every
   * caller sees the same handlers.
   */
  public static final ServiceRegistry INSTANCE;

  static {
    INSTANCE = new ServiceRegistry();
  }

  /**
   * These fields are public and static, so assigning one directly has the same effect as calling
   * its setter.
   */
  public static NativeServices nativeServices;
  public static ShareHandler shareHandler;


  public static StateChecker stateChecker;
    public static ImageHost imageHost;

    public final NativeServices getNativeServices() {
        return nativeServices;
    }

    public final void setNativeServices(NativeServices nativeServices) {
        ServiceRegistry.nativeServices = nativeServices;
    }

    public final ShareHandler getShareHandler() {
        return shareHandler;
    }

    public final void setShareHandler(ShareHandler shareHandler) {
        ServiceRegistry.shareHandler = shareHandler;
    }

    public final StateChecker getStateChecker() {
        return stateChecker;
    }

    public final void setStateChecker(StateChecker stateChecker) {
        ServiceRegistry.stateChecker = stateChecker;
    }

    public final ImageHost getImageHost() {
        return imageHost;
    }

    public final void setImageHost(ImageHost imageHost) {
        ServiceRegistry.imageHost = imageHost;
    }

}
