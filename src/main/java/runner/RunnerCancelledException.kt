package runner

import java.util.concurrent.CancellationException

/** Ends a run early; [owner] tells which runner cancelled it. */
class RunnerCancelledException(val owner: Any?) : CancellationException("Runner cancelled")
