/*
 * Moves a corner of a crop window while holding a target aspect ratio, choosing which of its two
 * edges follows the pointer.
 */
package app.layout.split;

import android.graphics.Rect;

import app.billing.BitmapPoolAdapter;
import app.billing.Edge;

public final class DiagonalSplitLayout extends SplitLayout {

    public DiagonalSplitLayout(Edge leftEdge, Edge rightEdge) {
        super(leftEdge, rightEdge);
    }

    @Override
    public final void updateCropWindow(Rect rect, float x, float y, float targetAspectRatio, float snapRadius) {
        Edge left = Edge.LEFT;
        Edge horizontal = this.rightEdge;
        float leftCoordinate = horizontal == left ? x : left.coordinate;
        Edge top = Edge.TOP;
        Edge vertical = this.leftEdge;
        float topCoordinate = vertical == top ? y : top.coordinate;
        Edge right = Edge.RIGHT;
        float rightCoordinate = horizontal == right ? x : right.coordinate;
        Edge bottom = Edge.BOTTOM;
        // Width over height, with each dragged edge placed at the pointer: left 0, right 200, top
        // 0 and bottom 100 give 2.0, and above a target of 1.5 the horizontally moving edge leads.
        float aspectRatio = (rightCoordinate - leftCoordinate) / ((vertical == bottom ? y : bottom.coordinate) - topCoordinate);
        BitmapPoolAdapter pair = this.edgePair;
        if (aspectRatio > targetAspectRatio) {
            pair.first = horizontal;
            pair.second = vertical;
        } else {
            pair.first = vertical;
            pair.second = horizontal;
        }
        Edge edge = (Edge) pair.first;
        Edge edge2 = (Edge) pair.second;
        // The leading edge follows the pointer and the other is recomputed for the ratio; if that
        // lands outside the rect margin, it is snapped to the rect and the leading edge is
        // recomputed instead.
        edge.adjustCoordinate(rect, x, y, snapRadius, targetAspectRatio);
        edge2.adjustForAspectRatio(targetAspectRatio);
        if (edge2.isOutsideMargin(rect, snapRadius)) {
            edge2.snapToRect(rect);
            edge.adjustForAspectRatio(targetAspectRatio);
        }
    }
}
