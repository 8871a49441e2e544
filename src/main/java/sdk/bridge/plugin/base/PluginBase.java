package sdk.bridge.plugin.base;

/**
 * 最小化插件基类。
 */
public abstract class PluginBase {

}
