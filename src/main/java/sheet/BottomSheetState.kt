// EmojiCompat's MetadataRepo: what the loader callback shape in AppUtils (onResult / onFailure,
// EmojiCompat's MetadataRepoLoaderCallback) receives, under the shrunk name it uses.
package sheet

typealias BottomSheetState = androidx.emoji2.text.MetadataRepo
