/*
 * Gson type token that exposes ProgramProgressResult as a runtime Type for parsing.
 */
package co.prirovex.mobile.view.category_progress_new

import co.prirovex.mobile.data.model.ProgramProgressResult

import com.google.gson.reflect.TypeToken

internal class ProgramProgressResultToken : TypeToken<ProgramProgressResult>()
