/*
 * Broadcasts page events to all registered EventsObservers; the observers are copied under the
 * lock and called outside it.
 */
package com.salesforce.easdk.impl.util

import android.database.Observable
import android.support.v4.media.session.a_2

object EventNotifier : Observable<EventsObserver>() {
  fun notifyEvent(type: PageEvent) {
    a_2.u(this, "notifyEvent", "onEvent: ${type.name}")
    synchronized(mObservers) { mObservers.toList() }.forEach { t: EventsObserver -> t.onEvent(type) }
  }
}
