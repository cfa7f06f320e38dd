/*
 * Listens to two kinds of animation, chosen by the branch. Branch 0 closes a folder: it announces
 * the close and enters the animating state at start, then finishes the close, optionally clears
 * the layer and sets STATE_NONE at end. Other branches show a PageIndicator at start, and the flag
 * decides whether it stays visible at the end.
 */
package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.model.x.launcher.R;

final class Folder$11 extends AnimatorListenerAdapter {
	public final int branch;
	final ViewGroup target;
	final boolean isUnableHardware;

	public Folder$11(ViewGroup target, boolean flag, int branch) {
		super();
		this.branch = branch;
		this.target = target;
		this.isUnableHardware = flag;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		switch (branch) {
		case 0:
			Folder folder = (Folder) target;
			Folder.finishClose(folder);
			// The layer is reset only when the flag is false. STATE_NONE is set last, after
			// finishClose.
			if (!isUnableHardware)
				folder.setLayerType(View.LAYER_TYPE_NONE, null);
			Folder.setState(folder, Folder.STATE_NONE);
			break;
		default:
			// For the page indicator the flag means "stay visible": true keeps it VISIBLE after
			// the animation and false hides it with INVISIBLE.
			super.onAnimationEnd(animation);
			((PageIndicator) this.target)
					.setVisibility(this.isUnableHardware ? View.VISIBLE
							: View.INVISIBLE);
			break;
		}

	}

	@Override
	public final void onAnimationStart(Animator animator) {
		switch (branch) {
		case 0:
			Folder folder = (Folder) target;
			Folder.announceState(folder, folder.getContext().getString(
					R.string.folder_closed));
			// Closing uses the same transitional state as opening.
			Folder.setState(folder, Folder.STATE_ANIMATING);
			break;
		default:
			super.onAnimationStart(animator);
			((PageIndicator) target).setVisibility(View.VISIBLE);
			break;
		}

	}
}
