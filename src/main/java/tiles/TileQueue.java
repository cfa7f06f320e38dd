package tiles;

/** Queue of tiles; head is its first tile (a Tile, or null when empty). */
public class TileQueue {
    public Object head;
}
