/*
 * Runs one of two actions, chosen by the public constructor that built it. Case 0 adds an app
 * widget using the launcher's pending add info and then leaves spring-loaded mode. Case 1 passes
 * its arguments on to FolderIcon$PreviewBackground.updatePreview.
 */
package com.jallevia.launcher

import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.view.ViewGroup

class Launcher13 private constructor(private var caseId: Int, private var host:Any?, private var appWidgetId: Int, private var layout: ViewGroup?, private var resultCode:Int):
        Runnable
{

    // The widget case: run() casts layout back to AppWidgetHostView and host to Launcher.
    constructor(appWidgetId: Int, resultCode: Int, layout: AppWidgetHostView?, launcher: Launcher?): this(0, launcher, appWidgetId, layout, resultCode)
    // In this case appWidgetId and resultCode only pass through to updatePreview.
    constructor(host: `FolderIcon$PreviewBackground`?, layout: CellLayout?, appWidgetId: Int, resultCode: Int): this(1, host, appWidgetId, layout, resultCode)



    override fun run() {
        when(caseId){
            0 ->{
                val launcher = host as Launcher
                Launcher.addAppWidget(launcher, appWidgetId,
                        Launcher.getPendingAddInfo(launcher).container,
                        Launcher.getPendingAddInfo(launcher).screenId,
                        layout as AppWidgetHostView?,
                        Launcher.getPendingAddWidgetInfo(launcher))

                // The first argument is true for any result except RESULT_CANCELED; the second is
                // always false.
                launcher.exitSpringLoadedDragModeDelayed(resultCode != Activity.RESULT_CANCELED, false)
            }
            else ->{
                `FolderIcon$PreviewBackground`.updatePreview(host as `FolderIcon$PreviewBackground`?, layout as CellLayout?, appWidgetId, resultCode)
            }
        }
    }
}
