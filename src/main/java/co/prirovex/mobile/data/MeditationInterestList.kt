/*
 * Wraps a non-null list of MeditationList entries under one result field.
 */
package co.prirovex.mobile.data

import co.prirovex.mobile.data.model.MeditationList

data class MeditationInterestList(
    var result: List<MeditationList>
)
