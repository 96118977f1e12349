package app.categorypicker

/**
 * Which platforms a category picker lists: the replay ones or the streaming ones.
 */
enum class CategoryPickerType {
    REPLAY,
    STREAMING,
}
