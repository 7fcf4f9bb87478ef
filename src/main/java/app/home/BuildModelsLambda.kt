/*
 * Fills an Epoxy controller from one template state snapshot, adding the banner, then the title,
 * then the feed items in list order, so the header models always come before the items. Each
 * model's callbacks call back into the held fragment for navigation, login-gated actions,
 * view-model fetches and click reports.
 */
package app.home

import android.content.Intent
import app.core.TemplateReporter
import app.dispatch.ModelItemListener
import app.home2.HomeBannerItemModel
import app.home2.HomeItemFooterModel
import app.home2.TemplateItemModel
import app.home2.TitleItemModel
import com.airbnb.epoxy.EpoxyController
import com.valnonix.ai.camera.ui.feed.HomeFeedActivity
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity
import com.mkxzg.portrait.gallery.R

/**
 * Builds the home page models: banner, title, one item per feed and, for long lists, a footer.
 */
class BuildModelsLambda(t: HomeFragment, tem: TemplateUiState) :
    (EpoxyController) -> Unit {

    val fragment = t
    val templateState = tem
    override fun invoke(t: EpoxyController) {
        HomeBannerItemModel().withDefaultId().apply {
            setDigitalUser(templateState.digitalUser)
            setOnItemClick(BannerClickHandler(fragment))
            setOnCreativeCenterClick(CreativeCenterRequest(fragment))
            setOnSwitchDigitalClick {
                // The switch action runs through the fragment's login gate instead of starting the
                // launcher directly.
                fragment.runAfterLogin(1003, DigitalDoubleLauncher(fragment))
            }
            setOnPageSelected {
                // Only page 0 shows the home title image.
                if (it != 0) {
                    fragment.mBinding.ivAppName.setImageResource(R.drawable.ic_mine_title)
                } else {
                    fragment.mBinding.ivAppName.setImageResource(R.drawable.ic_home_title)
                }
            }
        }.addTo(t)
        TitleItemModel().useHomeTitleId().setTextStyle {
            // If the fragment has no activity at click time, the click does nothing.
            fragment.activity?.let { it1 -> it1.startActivity(Intent(it1, HomeFeedActivity::class.java)) }
        }.addTo(t)
        // Item ids become model ids, so Epoxy can diff items across rebuilds and expects each id
        // to be unique. Even indices are left-aligned: 0 and 2 go left, 1 and 3 do not.
        templateState.feeds.forEachIndexed { index, item ->
            TemplateItemModel().withId(item.id).uiState(item).leftAligned(index % 2 == 0).onItemClick {
                fragment.activity?.let { it1 ->
                    MakePreviewActivity.Launcher.start(it1, "page_home", item.id)
                    // One click starts the preview, fetches that item's images and reports the
                    // click with its thirdId.
                    fragment.viewModel.fetchImages(item.id)
                    TemplateReporter.reportClick("page_home", item.thirdId)
                }
            }.positionListener(ModelItemListener(2, fragment, item)).addTo(t)
        }
        // The footer appears only for long lists: 9 feeds give no footer, 10 give one.
        if (templateState.feeds.size >= 10) {
            HomeItemFooterModel().withFooterId().addTo(t)
        }
    }
}
