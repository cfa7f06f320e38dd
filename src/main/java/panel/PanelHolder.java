package panel;

/** Holds a panel and its controller. */
public final class PanelHolder {

    /** Controls the panel. */
    public interface Controller {
        void close();
    }

    public final Controller controller;

    public PanelHolder(Controller controller) {
        this.controller = controller;
    }
}
