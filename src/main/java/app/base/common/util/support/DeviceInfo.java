package app.base.common.util.support;

import app.shared.core.text.StringCodec;

import java.io.Serializable;

public class DeviceInfo implements Serializable
{
    public String product;
    public String board;
    public String serial;
    public int apiLevel = 0;
    public String fingerprint;
    public String manufacturer;
    public String androidId;
    public String bootId;
    public String brand;
    public String osVersion;
    public String model;
    public String hardware;
    public boolean flagged = false;
    public boolean rooted;
    public String source;
    public String page;
    public int type;
    // PreviewFragment (baby prediction result): its stats topic, category, chosen option text and flag.
    public String topic;
    public String category;
    public String selectedText;
    public int flag;
    // MinePresenter (a used template reopened from the mine page): its category and open mode.
    public String categoryId;
    public String mode;
    // PhotoEditActivity.startEdit (opening the cutout editor): the style the edit was started with.
    public String styleName;
    // BaseShareLoader (the face-trick result handed to the editor): its title, result url and flag.
    public String title;
    public String resultUrl;
    public boolean enabled;
    public DeviceInfo()
    {
    }
    @Override
    public String toString() {
        return StringCodec.decode("") + brand + "" +
                StringCodec.decode("") + osVersion + "" +
                StringCodec.decode("") + manufacturer + "" +
                StringCodec.decode("") + model + "" +
                StringCodec.decode("") + bootId + "" +
                StringCodec.decode("") + board + "" +
                StringCodec.decode("") + androidId + "" +
                StringCodec.decode("") + product + "" +
                StringCodec.decode("") + rooted + "";
    }
    // Where a page was entered from, read back by the pages it opens (CutoutEditActivity).
    public String from;
    public String scene;
    public String sourceId;
    public String imagePath;
    public String parentPage;
    public String tag;
    public String notifyType;
    public boolean restored;
    public boolean cutout;
    public int entry;
    // The task a saved page belongs to (SavedPageActivity2), and how the result page was reached (CompletePresenter).
    public String taskId;
    public String taskName;
    public int sourceType;
    public boolean vip;
    // The page that opened the result screen and its kind (CutoutResultActivity).
    public String pageName;
    public String pageType;
    // The link a picked photo was opened for (home UrlResultListener).
    public String url;
}
