/*
 * Re-publishes the owner's current selectedIndex to selectedIndexState so that observers receive
 * it again.
 */
package dateFilter

internal class RefreshSelectedIndex(private val owner: SliderSwitchMap) : () -> Unit {
    override fun invoke() {
        this.owner.selectedIndexState.value = this.owner.selectedIndex
    }
}
