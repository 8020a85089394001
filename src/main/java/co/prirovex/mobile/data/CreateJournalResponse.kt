/*
 * Empty class with no fields; no ApiInterface method returns it.
 */
package co.prirovex.mobile.data

class CreateJournalResponse
