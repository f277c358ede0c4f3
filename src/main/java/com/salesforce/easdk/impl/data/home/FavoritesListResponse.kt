/*
 * Wraps a list of Favorite entries, each pairing a favorite id with an asset id.
 */
package com.salesforce.easdk.impl.data.home

data class FavoritesListResponse(val favorites: List<Favorite>)
