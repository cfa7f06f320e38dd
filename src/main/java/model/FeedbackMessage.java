package model;

/** One message of the feedback chat; type 0 is the user's, 1 the server's. */
public class FeedbackMessage {
    public boolean read;
    public int type;
    public CharSequence content;
    public CharSequence time;
}
