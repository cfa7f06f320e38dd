/*
 * Base for crop-window handles that move a pair of edges, kept in edgePair, which subclasses
 * reorder by which edge leads.
 */
package app.layout.split;

import android.graphics.Rect;

import app.billing.BitmapPoolAdapter;
import app.billing.Edge;

public abstract class SplitLayout {
    public final Edge leftEdge;
    public final Edge rightEdge;
    public final BitmapPoolAdapter edgePair;

    public SplitLayout(Edge leftEdge, Edge rightEdge) {
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.edgePair = new BitmapPoolAdapter(leftEdge, rightEdge);
    }

    /**
     * Moves each non-null edge in edgePair toward the pointer with a fixed ratio of 1.0, the first
     * edge before the second.
     */
    public void applyPositions(float x, float y, Rect rect, float snapRadius) {
        BitmapPoolAdapter pair = this.edgePair;
        Edge edge = (Edge) pair.first;
        Edge edge2 = (Edge) pair.second;
        if (edge != null) {
            edge.adjustCoordinate(rect, x, y, snapRadius, 1.0f);
        }
        if (edge2 != null) {
            edge2.adjustCoordinate(rect, x, y, snapRadius, 1.0f);
        }
    }

    public abstract void updateCropWindow(Rect rect, float x, float y, float targetAspectRatio, float snapRadius);
}
