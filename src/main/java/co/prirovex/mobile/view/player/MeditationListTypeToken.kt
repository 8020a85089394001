/*
 * Subclassed so Gson can read the full MeditationList type at runtime.
 */
package co.prirovex.mobile.view.player

import co.prirovex.mobile.data.model.MeditationList

import com.google.gson.reflect.TypeToken

class MeditationListTypeToken : TypeToken<MeditationList>()
