/*
 * Holds one novel's id, image URL, name, count and read URL as strings.
 */
package novel.provider

data class NovelEntity(
    var id: String,
    var imageUrl: String,
    var name: String,
    var count: String,
    var readUrl: String
) {
    override fun toString(): String {
        return "NovelEntity(id=$id, imageUrl=$imageUrl, name=$name, count=$count, readUrl=$readUrl)"
    }
}
