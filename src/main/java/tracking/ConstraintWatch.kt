package tracking

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.listen
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/** Watching a work spec's constraints. */
object ConstraintWatch {
    /** Tells [listener] each change of [spec]'s constraints state, on [dispatcher], until the job is cancelled. */
    @JvmStatic
    fun watch(tracker: WorkConstraintsTracker, spec: WorkSpec, dispatcher: CoroutineDispatcher, listener: OnConstraintsStateChangedListener): Job =
        tracker.listen(spec, dispatcher, listener)
}
