package app.snapshot

/** The lens's delayed local-snapshot step: DispatchRunnable kind 4 on the lens presenter. */
typealias LocalSnapshotRunnable = app.dispatch.DispatchRunnable
