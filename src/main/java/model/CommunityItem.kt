package model

/**
 * One picked item of a list picker: its [id], display [name] / [title] and file [path]
 * (see NameListResultCallback / PathListResultCallback).
 */
data class CommunityItem(
    val id: String,
    val name: String? = null,
    val title: String? = null,
    val path: String,
)
