package app.bubble2;

public class ChatTitleMsg {
    public String text;
    public int isUser;
    public String title;

    /**
     * The first argument becomes title and the second becomes text.
     */
    public ChatTitleMsg(String title, String text, int isUser) {
        this.title = title;
        this.text = text;
        this.isUser = isUser;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ChatTitleMsg{title='" + this.title + '\'' + ", chat='" + this.text + '\'' + ", isUser=" + this.isUser + '}';
    }
}
