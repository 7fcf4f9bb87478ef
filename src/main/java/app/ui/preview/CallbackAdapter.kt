package app.ui.preview

import android.graphics.ColorSpace
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.function.DoubleUnaryOperator

class CallbackAdapter(private val target: Any) : CallbackToFutureAdapter.Resolver<Any?>, Runnable, OnLoadMoreListener, DoubleUnaryOperator {

    override fun run() {
        // The preview page behind a PictureSimpleFragmentAdapter (its OnCallBackActivity, e.g.
        // PicturePreviewActivity): a photo tap closes it.
        val listener = target as PictureSimpleFragmentAdapter.OnCallBackActivity?
        if (listener != null) {
            listener.onActivityBackPressed()
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        val future = target as ListenableFuture<Any?>
        // Passes the future's outcome on to the completer; cancelling the completer's future is
        // not passed back to this one.
        future.addListener({
            try {
                completer.set(future.get())
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: Exception) {
                completer.setException(e)
            }
        }, Runnable::run)
        return "nonCancellationPropagating[$future]"
    }

    override fun onLoadMore(loadMore: RefreshLayout) {
        (target as DigitalDoubleManagerActivity).viewModel.loadTasks()
    }

    override fun applyAsDouble(value: Double): Double {
        val s = target as ColorSpace.Rgb.TransferParameters
        // At or above d*c this returns (value^(1/g) - b)/a, below it returns value/c. With g=1,
        // a=1, b=0, c=2, d=1, a value of 4 gives 4 and a value of 1 gives 0.5.
        return if (value >= s.d * s.c) (Math.pow(value, (1.0 / s.g)) - s.b) / s.a else value / s.c
    }
}
