package sdk.bridge.plugin.call;

import bridge.command.JsCommandHandler;

/**
 * 最小化插件指令基類。
 */
public abstract class PluginCommand {
    public boolean handled = false; // 是否已處理

    /**
     * 標記為已處理
     */
    public void markHandled() {
        this.handled = true;
    }

    /**
     * 是否已經處理
     */
    public boolean isHandled() {
        return this.handled;
    }

    public JsCommandHandler handler;

    /**
     * 設定指令處理器
     *
     * @param hdl 處理器介面
     */
    public void setHandler(JsCommandHandler hdl) {
        this.handler = hdl;
    }

    /**
     * 取得指令處理器
     *
     * @return 處理器介面
     */
    public JsCommandHandler getHandler() {
        return handler;
    }


    public void onSuccess() {
    }

    public void onError() {
    }

    public void start() {
    }
}
