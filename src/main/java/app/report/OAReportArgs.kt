package app.report

import android.os.Bundle

/** An OA report screen's arguments: its fragment's [bundle]. */
class OAReportArgs(val bundle: Bundle)
