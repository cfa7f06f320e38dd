/*
 * Listens to several animations and uses the branch to pick the work. Branch 0 drives a folder
 * opening: at start it announces the grid size, enters the animating state and hides the
 * background. At end it settles the state, runs the open callback, shows the first-run cling,
 * focuses the first cell and clears layers. Branches 1 and 2 set a preview provider's mAnimating
 * flag and forward each event to a wrapped listener passed as launcher. Branch 3, set by the
 * second constructor, removes a FolderInfo from the apps content when the animation ends.
 */
package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.model.x.launcher.R;

final class Folder$10 extends android.animation.AnimatorListenerAdapter {
    public final int branch;
    final Object target;
    final Object launcher;

    public Folder$10(int branch, Object target, Object launcher) {
        super();
        this.branch = branch;
        this.target = target;
        this.launcher = launcher;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        switch (branch) {
            case 0:
                Folder folder = (Folder) target;
                // Closed while it opened (Back, Home): it stays closed, and its hint stays away.
                boolean closed = folder.getParent() == null || folder.mCloseAnimator != null && folder.mCloseAnimator.isRunning();
                // The raw state is 0 when the folder was closed meanwhile and 2 otherwise;
                // STATE_ANIMATING set at start is replaced either way.
                Folder.setState(folder, closed ? 0 : 2);
                // The open-complete runnable runs even when the folder closed during the
                // animation.
                if (Folder.getOnOpenComplete(folder) != null) {
                    Folder.getOnOpenComplete(folder).run();
                }
                Launcher loc = (Launcher) launcher;
                if (!Utilities.IS_IOS_LAUNCHER) {
                    // No cling is requested for a closed folder. When one shows, the calls stack
                    // the scrim, then the folder, then the cling, so the folder sits between them.
                    Cling cling = closed ? null : loc.showFirstRunFoldersCling();
                    if (cling != null) {
                        cling.bringScrimToFront();
                        folder.bringToFront();
                        cling.bringToFront();
                    }
                    // Focus goes to the child at cell (0,0) of the visible page, or of the single
                    // content layout when there are no pages; an empty cell leaves focus
                    // unchanged.
                    if (folder.mFolderPagedView != null) {
                        CellLayout cur = folder.mFolderPagedView.getCurrentCellLayout();
                        if (cur != null) {
                            View c = cur.mShortcutsAndWidgets.getChildAt(0, 0);
                            if (c != null) {
                                c.requestFocus();
                            }
                        }
                    } else {
                        View c = ((CellLayout) folder.mContent).mShortcutsAndWidgets.getChildAt(0,
                                0);
                        if (c != null) {
                            c.requestFocus();
                        }
                    }
                    // Hardware layers used for the animation are dropped on both the folder and
                    // its icon.
                    folder.setLayerType(View.LAYER_TYPE_NONE, null);
                    Folder.getFolderIcon(folder).setLayerType(View.LAYER_TYPE_NONE, null);
                }
                // Short-circuiting means removeToolboxTip() is called only for toolbox folders.
                // The ring animation is skipped, and the method returns, when there is no page or
                // content.
                if (folder.mInfo.isToolboxfolder && loc.removeToolboxTip()) {
                    if (folder.mFolderPagedView != null) {
                        CellLayout cur = folder.mFolderPagedView.getCurrentCellLayout();
                        if (cur == null) return;
                        cur.addRingViewToCellLayoutAndAnimation();
                    } else {
                        if (folder.mContent == null) return;
                        folder.mContent.addRingViewToCellLayoutAndAnimation();
                    }
                }
                break;
            // Branches 1 and 2 clear mAnimating before forwarding, so the wrapped listener already
            // sees the provider as idle.
            case 1:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) target).mAnimating = false;
                ((AnimatorListenerAdapter) launcher).onAnimationEnd(animation);
                break;
            case 2:
                ((FolderPreviewStyleProvider$FolderPreviewStyleStackProvider) target).mAnimating = false;
                ((AnimatorListenerAdapter) launcher).onAnimationEnd(animation);
                break;
            default:
                ((Launcher) launcher).mAppsCustomizeContent
                        .removeFolder(((FolderInfo) target));
        }




    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (branch) {
            case 0:
                Folder folder = (Folder) target;
                // The icon is hidden during opening only in iOS folder mode, and never for the app
                // library folder.
                if (!folder.isOSAppLibraryFolder && Folder.IS_IOS_FOLDER) {
                    folder.mFolderIcon.setVisibility(View.INVISIBLE);
                }
                FolderPagedView fpv = folder.mFolderPagedView;
                // The announcement formats the folder_opened string with the grid width and
                // height, taken from the paged view when present, else from the content layout.
                String openFolderText = fpv != null ? fpv.getContext().getString(R.string.folder_opened,
                        fpv.mGridCountX, fpv.mGridCountY)
                        : String.format(folder.getContext().getString(
                        R.string.folder_opened),
                        folder.mContent.mCountX, folder.mContent.mCountY);

                Folder.announceState(folder, openFolderText);
                Folder.setState(folder, Folder.STATE_ANIMATING);

                // The background starts fully transparent.
                if (folder.getBackground() != null) {
                    folder.getBackground().setAlpha(0);
                }

                break;
            case 1:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider) target).mAnimating = true;
                ((AnimatorListenerAdapter) launcher).onAnimationStart(animation);
                break;
            case 2:
                ((FolderPreviewStyleProvider$FolderPreviewStyleStackProvider) target).mAnimating = true;
                ((AnimatorListenerAdapter) launcher).onAnimationStart(animation);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }

    }

    /**
     * Always uses branch 3, so both callbacks take the default paths.
     */
    public Folder$10(com.jallevia.launcher.FolderInfo info, com.jallevia.launcher.Launcher launcher) {
        super();
        this.branch = 3;
        this.launcher = launcher;
        this.target = info;
    }
}
