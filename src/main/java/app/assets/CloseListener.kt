package app.assets

import pager.AssetsPagerCallbacks

/** The host activity of the assets pager (MainActivity), which the pager asks to close it. */
interface CloseListener : AssetsPagerCallbacks
