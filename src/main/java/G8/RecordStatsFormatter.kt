package G8

/** The app's helper of the feedback prompt, one a process (WaveApplication.lifecycleHelper). */
class RecordStatsFormatter
