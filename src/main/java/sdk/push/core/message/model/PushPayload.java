package sdk.push.core.message.model;

public class PushPayload {
    public String icon;
    public String body;
    public int type;
    public String image;
    public String title;
    public int priority;
    public int category;
    public String link;
    public String content;

    public PushPayload() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {

    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSound(String sound) {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTargetId(String targetId) {

    }

    public void setEnabled(boolean enabled) {

    }

    public void setExtra(String extra) {

    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTargetName(String targetName) {

    }

    public void setGroup(int group) {

    }

    public String getTitle() {
        return title;
    }

    public void setTag(String tag) {

    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public int getPriority() {
        return priority;
    }

    public void setAction(String action) {

    }

    public String getIcon() {
        return icon;
    }

    public String getBody() {
        return body;
    }

    public String getLink() {
        return link;
    }
}
