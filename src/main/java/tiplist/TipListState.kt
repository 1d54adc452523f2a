/*
 * Tip list states: either empty, or loaded with a list that may be null.
 */
package tiplist

sealed class TipListState {
    object TipListEmpty : TipListState()
    class TipListLoaded(val items: List<app.tips2.TipDetails>?) : TipListState()
}
