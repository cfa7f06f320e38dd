/*
 * Serves three roles: a Glide request-manager factory, a transition factory that never animates,
 * and a transcoder that turns an animated GIF drawable's raw source bytes into a byte-array
 * resource.
 */
package app.image.transition;

import android.content.Context;

import bytes.ByteArrayResource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import engine.Resource;

import gif.AnimatedDrawable;

import load.DataOrigin;
import load.LoadOptions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import manager.LifecycleHost;
import manager.RequestTreeNode;

import module.AppRequests;

import transcode.Transcoder;

import util.ArraySlice;

public final class BufferTranscoderFactory implements TransitionFactory, Transcoder {
    public final int mode;

    public BufferTranscoderFactory(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 1 builds the app's AppRequests subclass; any other mode builds a plain RequestManager
     * with the same arguments.
     */
    public RequestManager createDecoder(Glide glideClient, LifecycleHost lifecycle, RequestTreeNode treeNode, Context context) {
        switch (this.mode) {
            case 1: {
                return new AppRequests(glideClient, lifecycle, treeNode, context);
            }
            default: {
                return new RequestManager(glideClient, lifecycle, treeNode, context);
            }
        }
    }

    @Override
    public ImageTransition createTransition(DataOrigin origin, boolean isFirstResource) {
        return NoOpTransition.INSTANCE;
    }

    public Resource transcode(Resource resource, LoadOptions options) {
        // Reaches the decoder's raw data through the drawable's state and takes a read-only view
        // of it, so the decoder's own buffer position is not moved.
        final ByteBuffer gifData = ((AnimatedDrawable) resource.get()).state.frameLoader.decoder.rawData.asReadOnlyBuffer();
        ArraySlice slice;
        if (!gifData.isReadOnly() && gifData.hasArray()) {
            slice = new ArraySlice(gifData.array(), gifData.arrayOffset(), gifData.limit());
        } else {
            slice = null;
        }
        byte[] array;
        done: {
            // The backing array can be used as is only when it holds exactly the buffer's bytes.
            if (slice != null && slice.offset == 0) {
                int length = ((byte[]) slice.data).length;
                if (slice.limit == length) {
                    array = gifData.array();
                    break done;
                }
            }
            // Copies from index 0 up to the limit regardless of the current position; a buffer
            // with limit 4096 yields a new 4096-byte array.
            final ByteBuffer duplicate = gifData.asReadOnlyBuffer();
            array = new byte[duplicate.limit()];
            ((Buffer) duplicate).position(0);
            duplicate.get(array);
        }
        return new ByteArrayResource(array);
    }
}
