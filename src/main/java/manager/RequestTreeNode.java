package manager;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/** Node of the request-manager tree. */
public interface RequestTreeNode extends RequestManagerTreeNode {
}
