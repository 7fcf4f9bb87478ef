/*
 * Home page snapshot. The no-arg constructor gives an empty feed, a default DigitalUser and page
 * 0.
 */
package app.home

import app.model2.DigitalUser

/**
 * 首页
 */
data class TemplateUiState constructor(
    val feeds: List<TemplateItemUiState>,
    val state: Int,
    val digitalUser: DigitalUser,
    val page: Int
) {
    constructor() : this(emptyList(), 300001, DigitalUser(), 0)
}
