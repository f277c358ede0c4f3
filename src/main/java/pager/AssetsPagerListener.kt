package pager

/** Told by the assets pager when its assets have loaded. */
fun interface AssetsPagerListener {
    fun onContentLoaded()
}
