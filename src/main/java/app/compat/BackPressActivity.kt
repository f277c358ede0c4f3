package app.compat

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/** The activity that hosts the analytics screens (MainActivity is one): an AppCompat activity. */
typealias BackPressActivity = AppCompatActivity

/** The activity's title bar: its support action bar, null when it has none. */
fun AppCompatActivity.getTitleBar(): ActionBar? = supportActionBar

/** Shows text as the title bar's title. */
fun ActionBar.setTitleText(text: CharSequence) {
    title = text
}
