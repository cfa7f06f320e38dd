package tiles;

/** Queue of tiles; b is its head (a Tile, or null when empty). */
public class TileQueue {
    public Object b;
}
