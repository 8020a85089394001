/*
 * Wraps one program string in an immutable data class with value equality.
 */
package co.prirovex.mobile.data

data class ProgramId(val program: String)
