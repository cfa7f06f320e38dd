package sidebar;

/** Told when the user goes back from a sidebar page. */
public interface BackListener {

    void back(String page);
}
