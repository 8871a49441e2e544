package bridge.command;

public class JsCommands {
    static public String versionNameCmd = "getVersionName";
    static public String showToastCmd = "showToast";
    static public String playVideoCmd = "playVideo";
    static public String playAudioCmd = "playAudio";
    static public String clientIdCmd = "getClientId";
    static public String cloudPropFileAttrCmd = "getCloudPropFileAttribute";
    static public String customActionCmd = "customAction";
    static public String copyClipboardCmd = "copyClipboard";
    static public String cloudAttributeCmd = "getCloudAttribute";
    static public String cleanCacheCmd = "cleanCache";
    static public String emailToCmd = "emailTo";
    static public String systemInfoCmd = "getSystemInfo";

    static public String closePageCmd = "closePage";
    static public String checkIsInstalledCmd = "checkIsInstalled";
    static public String versionCodeCmd = "getVersionCode";
    static public String textFileContentCmd = "getTextFileContent";
}
