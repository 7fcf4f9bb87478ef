package app.ui.preview

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.luck.picture.lib.PicturePreviewActivity
import k1.b_2
import nf.j_2
import q0.h_2
import q0.s_2
import ue.g_2
import vd.a_2

class CallbackAdapter(private val target: Any) : b_2.c_2<Any?>, h_2, lg.e_2, j_2 {

    override fun a() {
        val listener = (target as g_2).d
        if (listener != null) {
            (listener as PicturePreviewActivity).onBackPressed()
        }
    }

    override fun b(completer: b_2.a_2<Any?>): String {
        @Suppress("UNCHECKED_CAST")
        val future = target as a_2<Any?>
        r.g_2.f(false, future, completer, d.g_2.d())
        return "nonCancellationPropagating[$future]"
    }

    override fun c(loadMore: ig.e_2) {
        (target as DigitalDoubleManagerActivity).viewModel.loadMore()
    }

    override fun d(value: Double): Double {
        val s = target as s_2
        // At or above e*d this returns (value^(1/a) - c)/b, below it returns value/d. With a=1,
        // b=1, c=0, d=2, e=1, a value of 4 gives 4 and a value of 1 gives 0.5.
        return if (value >= s.e * s.d) (Math.pow(value, (1.0 / s.a)) - s.c) / s.b else value / s.d
    }
}
