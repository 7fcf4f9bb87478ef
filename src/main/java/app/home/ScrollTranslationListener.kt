package app.home

import androidx.recyclerview.widget.RecyclerView

/**
 * Moves the header views with the list: each scroll delta scrolls the title image content and
 * shifts three overlays by the same dy.
 */
class ScrollTranslationListener(tg: HomeFragment) : RecyclerView.OnScrollListener() {
    val fragment = tg
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        fragment.mBinding.ivAppName.scrollBy(0, dy)
        // Offsets accumulate: dy 20 takes translationY from 0 to -20.
        fragment.mBinding.ivHourglass.translationY =
            fragment.mBinding.ivHourglass.translationY - dy.toFloat()
        fragment.mBinding.tvMakingCount.translationY =
            fragment.mBinding.tvMakingCount.translationY - dy.toFloat()
        fragment.mBinding.taskTips.root.translationY =
            fragment.mBinding.taskTips.root.translationY - dy.toFloat()
    }
}
