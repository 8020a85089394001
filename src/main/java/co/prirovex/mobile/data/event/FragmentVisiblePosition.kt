/*
 * Holds a current and a new position with a name, all reassignable after construction.
 */
package co.prirovex.mobile.data.event

class FragmentVisiblePosition(
    var currentFragmentPosition: Int,
    var newFragmentPosition: Int,
    var fragmentName: String
) : Event()
