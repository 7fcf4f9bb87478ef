/*
 * Stateless helpers over user templates, errors and server template lists. The audit and ban
 * checks treat any non-empty server text as the flag, so a blank but non-empty string still
 * counts. The error helpers give text only for an ApiException, and null for anything else, null
 * included. The feed helpers keep the input's order, skip entries that are not
 * ImageTemplateResponse and give an empty list for a null input.
 */
package app.status

import app.exception.ApiException
import app.home.Material
import app.home.TemplateItemUiState
import app.model.UserTemplateModel
import app.model3.ImageTemplateResponse

/**
 * Helpers for the template lists: audit/ban state of a user template, server error text of a failed
 * request, and the mapping of server templates to feed items.
 */
object HistoryStatus {

    /** The template failed the audit: the server gave a reason. */
    @JvmStatic
    fun isAuditFailed(item: UserTemplateModel): Boolean = !item.auditFailDesc.isNullOrEmpty()

    /** The template was taken down: the server gave a ban result. */
    @JvmStatic
    fun isBanned(item: UserTemplateModel): Boolean = !item.banResult.isNullOrEmpty()

    /** Same as [isAuditFailed]. */
    @JvmStatic
    fun isAuditError(item: UserTemplateModel): Boolean = isAuditFailed(item)

    /** Same as [isBanned]. */
    @JvmStatic
    fun isOffError(item: UserTemplateModel): Boolean = isBanned(item)

    /** The server's message when [e] is an ApiException, else null. */
    @JvmStatic
    fun errorMessage(e: Throwable?): String? = (e as? ApiException)?.error

    /** Same as [errorMessage]. */
    @JvmStatic
    fun describe(e: Throwable?): String? = errorMessage(e)

    /** Same as [errorMessage]. */
    @JvmStatic
    fun messageOf(e: Throwable?): String? = errorMessage(e)

    /** The server templates in [data] as feed items, in order; other entries are skipped. */
    @JvmStatic
    fun toFeedList(data: List<*>?): List<TemplateItemUiState> =
        data.orEmpty().filterIsInstance<ImageTemplateResponse>().map { toFeedItem(it) }

    /** Same as [toFeedList], as a mutable list. */
    @JvmStatic
    fun arrangeFeeds(data: List<*>?): MutableList<TemplateItemUiState> = toFeedList(data).toMutableList()

    /**
     * Passes the template's fields by position, so their order must match the TemplateItemUiState
     * constructor; each image becomes a Material of its third-party item id and url, in the same
     * order.
     */
    @JvmStatic
    fun toFeedItem(template: ImageTemplateResponse): TemplateItemUiState = TemplateItemUiState(
        template.id,
        template.name,
        template.thumbnailImageUrl,
        template.thirdId,
        template.diamondAmount,
        template.unlock,
        template.authorName,
        template.useNum,
        template.belongMine,
        template.belongOfficial,
        template.images.map { Material(it.thirdMaterialItemId, it.url) }
    )
}
