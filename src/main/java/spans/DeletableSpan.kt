// EmojiCompat's EmojiSpan, under the shrunk name SharedHelper deletes whole.
package spans

typealias DeletableSpan = androidx.emoji2.text.EmojiSpan
