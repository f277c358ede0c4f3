package remote

/** An asset file on the server, by the url its record gives: the image data the fetcher loads. */
data class RemoteFile(val url: String)
