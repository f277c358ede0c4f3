package app.work

import app.work.future.SettableTaskFuture

/** A piece of work whose outcome lands in [resultFuture]; a cancelled outcome cancels what waits on it. */
class AppDeployer(@JvmField val resultFuture: SettableTaskFuture = SettableTaskFuture())
