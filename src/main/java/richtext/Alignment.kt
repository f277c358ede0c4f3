package richtext

/** The horizontal alignment of a rich text paragraph. */
enum class Alignment {
    Left,
    Center,
    Right,
}
