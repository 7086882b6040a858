/*
 * Callback receiving the chosen FilterType; FilterFragment casts its activity to it.
 */
package app.filters

interface OnFilterSelectedListener {
    fun onFilterSelected(filter: FilterType)
}
