package com.valnonix.ai.camera.ui.garviza

import android.view.View
import android.widget.TextView
import com.valnonix.ai.camera.ui.view.MyHorizontalScrollview
import app.binding2.GiveUpTrainBinding
import app.binding2.StepLayoutBinding

// Names the step screen's helpers (app.garviza.ui, app.dispatch) use for the views of StepLayoutBinding.

/** The horizontal step strip. */
val StepLayoutBinding.scrollView: MyHorizontalScrollview get() = stepScrollView

/** The last step (result): scrolling to its right edge shows the end of the strip. */
val StepLayoutBinding.scrollEndView: View get() = step3

/** Same view as [scrollEndView] (anchor of the scroll-to-end runnable). */
val StepLayoutBinding.anchorView: View get() = step3

/** The toolbar's "give up training" text. */
val GiveUpTrainBinding.tvGiveUpTrain: TextView get() = giveUpText
