/*
 * Captures the generic ProgramProgressResult type for Gson deserialization at runtime.
 */
package co.prirovex.mobile.view.player

import co.prirovex.mobile.data.model.ProgramProgressResult

import com.google.gson.reflect.TypeToken

class ProgramProgressTypeToken : TypeToken<ProgramProgressResult>()
