/*
 * Holds one result item's id and image URL with value equality: items are equal when both fields
 * match. hashCode combines them as 31 * itemId hash + imageUrl hash, consistent with equals.
 */
package app.makeresult

class MakeResultItemUiState(val itemId: String, val imageUrl: String) {
    override fun toString(): String {
        return "MakeResultItemUiState(id=$itemId, imgUrl=${imageUrl})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MakeResultItemUiState) return false

        if (itemId != other.itemId) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }
}
