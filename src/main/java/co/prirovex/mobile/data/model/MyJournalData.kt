/*
 * Declares a class with no members, so its instances carry no state.
 */
package co.prirovex.mobile.data.model

class MyJournalData {

}
