/*
 * Wraps one optional category program list result, null when not supplied.
 */
package co.prirovex.mobile.data.model

data class CategoryProgramListResponse(val result: CategoryProgramListResult?=null)
