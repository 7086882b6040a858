package app.bubble2;

public class ChatTitleMsg {
    public String chat;
    public int isUser;
    public String title;

    /**
     * The first argument becomes title and the second becomes chat.
     */
    public ChatTitleMsg(String chat, String message, int isUser) {
        this.title = chat;
        this.chat = message;
        this.isUser = isUser;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ChatTitleMsg{title='" + this.title + '\'' + ", chat='" + this.chat + '\'' + ", isUser=" + this.isUser + '}';
    }
}
