/*
 * Glide RequestManager subclass that adds no behaviour; its constructor hands the Glide instance,
 * lifecycle host, request tree node and context to the superclass.
 */
package module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import manager.LifecycleHost;
import manager.RequestTreeNode;

/** The app's request manager. */
public class AppRequests extends RequestManager {
    public AppRequests(Glide glide, LifecycleHost lifecycle, RequestTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
