package co.prirovex.mobile.view.player

import co.prirovex.mobile.data.model.SceneListResponse

import com.google.gson.reflect.TypeToken

/**
 * TypeToken subclass for Gson deserialization
 */
class SceneListTypeToken : TypeToken<SceneListResponse>()
