package bridge.command;

import org.json.JSONObject;

import soldenor.lesfeijdf.wsjsd.PluginCallContext;

/**
 * bridge JS 指令處理介面。
 *
 * <p>對應指令名稱於 {@link JsCommands} 中定義。
 */
public interface JsCommandHandler {
    /**
     * 執行一個 JS 指令。
     *
     * @param jsInterface       呼叫方 JS Bridge 名稱
     * @param jsCmdJsonObj      指令參數
     * @param pluginCallContext 呼叫上下文
     * @return 回傳給 JS 的字串
     */
    String execute(String jsInterface, JSONObject jsCmdJsonObj, PluginCallContext pluginCallContext);
}
