package state

import runner.StateSlot
import java.util.concurrent.locks.ReentrantLock

/** Two state slots guarded by one lock. */
class LockedStates {
    var first: StateSlot? = null
    var second: StateSlot? = null
    var lock: ReentrantLock? = null
}
