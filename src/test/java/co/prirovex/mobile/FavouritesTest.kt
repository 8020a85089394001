package co.prirovex.mobile

import app.favorite.inject.FavouritesFragment
import app.favorite.meditation.FavoriteMeditationFragment
import co.prirovex.mobile.view.favorite.FavoriteActivity
import com.wonshinhyo.dragrecyclerview.DragRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23 favourites: listed from the server, reordered by dragging, removed in edit mode. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest : AppTestBase() {

    private fun favouritePrograms(account: Account): List<String> =
        result(api("GET", "favorite/listing", token = account.token)).getAsJsonArray("programs")
            .map { it.asJsonObject.getAsJsonObject("program").get("id").asString }

    /** prog1 and prog3 listed; in edit mode the second is dragged above the first and the finger lifts. */
    private fun secondProgramDraggedFirst(account: Account): Pair<FavoriteActivity, DragRecyclerView> {
        for (id in listOf("prog1", "prog3")) api("POST", "favorite/create", """{"program":"$id","markAsFavorite":true}""", account.token)
        val favourites = launch(FavoriteActivity::class.java)
        waitForText(favourites, "Seven days of calm")
        waitForText(favourites, "Steady focus")
        click(favourites, R.id.ivEdit)
        texts(favourites)
        val list = favourites.findViewById<DragRecyclerView>(R.id.rvFavorite)
        list.touchHelperCallback.onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        // the finger lifts: the drag ends and the adapter takes the new order
        list.touchHelperCallback.onSelectedChanged(null, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE)
        return favourites to list
    }

    @Test
    fun favouritesReorderAndRemove() {
        val account = signIn()
        // edit mode: drag the second program above the first, then confirm
        val (favourites, list) = secondProgramDraggedFirst(account)
        click(favourites, R.id.ivArrow)
        waitUntil("the new order on the server") { favouritePrograms(account) == listOf("prog3", "prog1") }

        // edit mode again: delete "Seven days of calm"
        click(favourites, R.id.ivEdit)
        texts(favourites)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<android.view.View>(R.id.ivDelete).performClick()
        waitUntil("the removal on the server") { favouritePrograms(account) == listOf("prog3") }
        waitUntil("the row to go") { texts(favourites).none { it == "Seven days of calm" } }
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** A row dragged to a new place and deleted while still in edit mode: that row goes, not another. */
    @Test
    fun movedRowDeletedInEditModeGoes() {
        val account = signIn()
        val (favourites, list) = secondProgramDraggedFirst(account)
        texts(favourites)
        (viewWithText(list, "Steady focus")!!.parent as android.view.View).findViewById<android.view.View>(R.id.ivDelete).performClick()
        waitUntil("the removal on the server") { favouritePrograms(account) == listOf("prog1") }
        waitUntil("the moved row to go", seen = { texts(favourites) }) { texts(favourites).none { it == "Steady focus" } }
        assertTrue(texts(favourites).contains("Seven days of calm"))
    }

    /** Two deletes tapped before the first one's answer: the list keeps showing what the server keeps. */
    @Test
    fun secondDeleteBeforeFirstAnswerKeepsListInStep() {
        val account = signIn()
        for (id in listOf("med1", "med4")) api("POST", "favorite/create", """{"meditation":"$id","markAsFavorite":true}""", account.token)
        fun kept() = result(api("GET", "favorite/listing", token = account.token)).getAsJsonArray("meditations")
            .map { it.asJsonObject.getAsJsonObject("meditation").get("name").asString }
        val favourites = launch(FavoriteActivity::class.java)
        click(favourites, R.id.rbMeditation)
        val page = (favourites.supportFragmentManager.fragments.first { it is FavouritesFragment } as FavouritesFragment)
            .childFragmentManager.fragments.first { it is FavoriteMeditationFragment }.requireView()
        waitUntil("both meditations", seen = { texts(page) }) { texts(favourites); texts(page).size >= 2 }
        click(favourites, R.id.ivEdit)
        texts(favourites)
        val list = page.findViewById<DragRecyclerView>(R.id.rvFavorite)
        // both taps land before the first answer is handled
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ivDelete).performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.ivDelete).performClick()
        waitUntil("one meditation left on the server") { kept().size == 1 }
        waitUntil("one row left", seen = { texts(page) }) { texts(favourites); list.adapter!!.itemCount == 1 }
        assertEquals(kept(), texts(page).filter { it in listOf("Three-minute breath", "Counting breaths") })
    }
}
