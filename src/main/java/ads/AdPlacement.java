package ads;

/**
 * One ad placement (the unit an ad is requested for), handed to AdManager.loadAd.
 */
public final class AdPlacement {
    public final String name;

    public AdPlacement(String name) {
        this.name = name;
    }
}
