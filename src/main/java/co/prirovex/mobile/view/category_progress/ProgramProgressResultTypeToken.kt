package co.prirovex.mobile.view.category_progress

import co.prirovex.mobile.data.model.ProgramProgressResult

import com.google.gson.reflect.TypeToken

/**
 * Type token used to parse the program progress JSON.
 */
class ProgramProgressResultTypeToken : TypeToken<ProgramProgressResult>()
