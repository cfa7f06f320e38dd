package fragments;

/** Gives the descendants of a fragment's request tree. */
public interface FragmentTreeNode {

}
