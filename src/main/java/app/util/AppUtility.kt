/*
 * Converts Retrofit error bodies into ErrorResponse objects, formats ISO-style UTC timestamps and
 * second counts as display strings, counts the days until an expiry date, and classifies the
 * active network. Most date helpers follow the same path: parse with the UTC pattern
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", then reformat in the device's default time zone, returning an
 * empty string or null when parsing fails. formatRelativeDateTime writes an intermediate
 * "dd-MM-yyyy hh:mm aa" string that getRelativeDay parses again, so those two patterns must stay
 * identical. isNetworkAvailable compares the codes from getNetworkType against the same three type
 * fields.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import co.prirovex.mobile.data.model.ErrorResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The Retrofit instance is used only to look up the response body converter in parseError.
 */
class AppUtility(val retrofit: Retrofit)
{
    /**
     * Codes returned by getNetworkType. No connection and any type other than wifi or mobile both
     * map to defaultNetworkType. These are vars, so reassigning one changes what both
     * getNetworkType and isNetworkAvailable report.
     */
    var defaultNetworkType:Int=0
    var wifiType:Int=1
    var mobileType:Int=2

    /**
     * Decodes the error body with the Retrofit converter chain, so the body must fit
     * ErrorResponse's shape. A missing body, a converter exception or a null result (the !! throws
     * inside the try) all produce ErrorResponse(null) instead of propagating.
     */
    fun parseError(response: Response<*>): ErrorResponse {

        val converter: Converter<ResponseBody, ErrorResponse> =
            retrofit.responseBodyConverter(ErrorResponse::class.java, arrayOfNulls<Annotation>(0))

        val error: ErrorResponse



        // Retrofit fills errorBody only for unsuccessful responses, so a successful response takes
        // the ErrorResponse(null) branch.
        val errorBody: ResponseBody? = response.errorBody()
        try {

            return if (errorBody !== null) {
                error = converter.convert(errorBody)!!;
                error
            } else {
                ErrorResponse(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ErrorResponse(null)
        }

    }

    /**
     * Takes seconds. Anything under 60, including negatives, gives "1 min". Whole hours are
     * truncated, so 5400 gives "1 Hour" and 7200 gives "2 Hour".
     */
    fun formatDuration(duration: Double): String
    {
        if (duration < 60 )
        {
            return "1 min"
        }
        else if (duration < (60 * 60))
        {
            // TimeUnit truncates, so 599 s gives 9 minutes.
            val minute = TimeUnit.SECONDS.toMinutes(duration.toLong())
            // minute is a whole number, so the decimal bounds select 5–6 → "5 min", 7–8 → "7 min"
            // and 10–12 → "12 min". For example, 400 s is 6 min and returns "5 min", while 550 s
            // is 9 min and falls through to "9 min".
            if (minute >= 4.15 && minute <= 6.15)
            {
                return "5 min"
            }
            else if (minute >= 6.16 && minute <= 8.45)
            {
                return "7 min"
            }
            else if (minute >= 9.30 && minute <= 12.30)
            {
                return "12 min"
            }
                else
            {
                return "${(duration / 60).toInt()} min"
            }
        }
            else
        {
            // Only exactly 3600.0 takes this branch, though 3601 also yields "1 Hour" through the
            // truncation below.
            if (duration == (60 * 60).toDouble())
            {
                return "1 Hour"
            }
            else
            {
                return "${(duration / (60 * 60)).toInt()} Hour"
            }
        }
    }

    /**
     * Returns the local 24-hour time, for example a UTC time of 18:30 shown in a UTC+2 zone gives
     * "20:30". The input must include milliseconds and a trailing Z. Returns "" when parsing
     * fails.
     */
    fun formatTimeOfDay(dateTimeString:String):String
    {
        val sdf:SimpleDateFormat= SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // 'Z' is a quoted literal, so the pattern ignores any offset; this zone setting is what
        // makes the input count as UTC.
        sdf.timeZone= TimeZone.getTimeZone("UTC")
        var result: String = ""
        try
        {
            val parsedDateTime = sdf.parse(dateTimeString)
            val sdf2 = SimpleDateFormat("HH:mm", Locale.getDefault())
            sdf2.timeZone= TimeZone.getDefault()
            result = sdf2.format(parsedDateTime)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Same parsing as formatTimeOfDay, but uses a 12-hour clock: local 18:30 gives "06:30" plus
     * the default locale's PM marker.
     */
    fun formatTime12h(dateTimeString: String):String
    {
        val sdf:SimpleDateFormat= SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone=TimeZone.getTimeZone("UTC")
        var result: String = ""
        try
        {
            val parsedDateTime = sdf.parse(dateTimeString)
            val sdf2 = SimpleDateFormat("hh:mm a", Locale.getDefault())
            sdf2.timeZone = TimeZone.getDefault()
            result = sdf2.format(parsedDateTime)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns "Today " or "Yesterday " (with a trailing space and no time), or otherwise the
     * intermediate local string. Returns "" if either parse step fails, because getRelativeDay's
     * ParseException is caught here.
     */
    fun formatRelativeDateTime(dateTimeString: String): String
    {

        val sdf:SimpleDateFormat= SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone=TimeZone.getTimeZone("UTC")
        var result: String = ""
        try
        {
            val parsedDateTime = sdf.parse(dateTimeString)
            val sdf2 = SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.getDefault())
            sdf2.timeZone = TimeZone.getDefault()
            val tanggal = sdf2.format(parsedDateTime)
            // getRelativeDay parses with the default zone, so this local-zone string converts back
            // to the same instant.
            result = getRelativeDay(tanggal)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Gives a local "dd MMM yyyy" date with the month abbreviation from the default locale.
     * Returns null on failure.
     */
    fun formatDayMonthYear(dateString: String): String?
    {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var result: String?
        try {
            val parsedDateTime = sdf.parse(dateString)
            val sdf2 = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            sdf2.timeZone = TimeZone.getDefault()
            result = sdf2.format(parsedDateTime)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            result = null
        }
        return result
    }


    /**
     * Same as formatDayMonthYear, but with the month first ("MMM dd yyyy").
     */
    fun formatMonthDayYear(dateString: String): String?
    {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var result: String?
        try
        {
            val parsedDateTime = sdf.parse(dateString)
            val sdf2 = SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
            sdf2.timeZone = TimeZone.getDefault()
            result = sdf2.format(parsedDateTime)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            result = null
        }
        return result
    }

    /**
     * True only when the active network is wifi or mobile. Other connection types (such as
     * TYPE_ETHERNET) map to the default code and count as unavailable.
     */
    fun isNetworkAvailable(context:Context):Boolean
    {
        val network:Int= getNetworkType(context)
        if (network==wifiType || network==mobileType)
        {
            return true
        }
        else
        {
            return false
        }
    }



    /**
     * The Calendar is in the default zone, but the output is formatted in UTC, so the result is
     * shifted by the zone offset: in UTC+2, (9, 30) gives "07:30". The offset comes from the
     * current date, so it follows that date's daylight-saving state.
     */
    fun formatHourMinute(hour: Int, minute: Int): String
    {
        val sdf: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val cal: Calendar = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        val result: String = sdf.format(cal.time)
        return result
    }

    /**
     * Uses the same patterns and null-on-failure rule as formatDayMonthYear, so both give
     * identical output.
     */
    fun formatDate(dateString: String): String?
    {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var result: String?
        try
        {
            val parsedDateTime = sdf.parse(dateString)
            val sdf2 = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            sdf2.timeZone = TimeZone.getDefault()
            result = sdf2.format(parsedDateTime)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            result = null
        }
        return result
    }

    /**
     * Repeats formatDuration's branches and outputs exactly; a change to one is not carried over
     * to the other.
     */
    fun formatDurationLabel(duration: Double):String
    {
        if (duration < 60 )
        {
            return "1 min"
        }
        else if (duration < (60 * 60))
        {
            val minute = TimeUnit.SECONDS.toMinutes(duration.toLong())
            if (minute >= 4.15 && minute <= 6.15)
            {
                return "5 min"
            }
            else if (minute >= 6.16 && minute <= 8.45)
            {
                return "7 min"
            }
            else if (minute >= 9.30 && minute <= 12.30)
            {
                return "12 min"
            }
            else
            {
                return "${(duration / 60).toInt()} min"
            }
        }
        else
        {
            if (duration == (60 * 60).toDouble())
            {
                return "1 Hour"
            }
            else
            {
                return "${(duration / (60 * 60)).toInt()} Hour"
            }
        }
    }

    fun formatDate(mills: Long, format: String): String
    {
        val sdf: SimpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        // mills is epoch milliseconds and is printed in UTC with the caller's pattern; an
        // invalid pattern throws.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = mills
        val result: String = sdf.format(calendar.time)
        return result
    }

    /**
     * Expects the "dd-MM-yyyy hh:mm aa" text produced by formatRelativeDateTime and throws
     * ParseException otherwise. The date is compared by year and day-of-year with today and with
     * today minus one day. Future dates and older dates return the input string unchanged.
     */
    fun getRelativeDay(date: String): String
    {
        val parseDate: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm aa")
        val formatDate = parseDate.parse(date)

        val cal: Calendar = Calendar.getInstance()
        cal.time=formatDate

        val today: Calendar = Calendar.getInstance()
        val yesterday: Calendar = Calendar.getInstance()
        // Calendar.add moves across year boundaries, so on a year's first day "yesterday" has the
        // previous year and its last day-of-year.
        yesterday.add(Calendar.DATE,-1)

        val format: SimpleDateFormat = SimpleDateFormat("hh:mma")
        val result: String
        if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR))
        {
            result="Today "
        }
        else if (cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR))
        {
            result="Yesterday "
        }
        else
        {
            result=date
        }
        return result
    }

    /**
     * activeNetworkInfo is null when there is no active network, which gives defaultNetworkType.
     * Reading it needs the ACCESS_NETWORK_STATE permission.
     */
    fun getNetworkType(context:Context):Int
    {
        val connectivityManager: ConnectivityManager =  context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        val result: Int
        if (networkInfo != null)
        {
            if (networkInfo.type== ConnectivityManager.TYPE_WIFI)
            {
                result=wifiType
            }
            else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE)
            {
                result= mobileType
            }
            else
            {
                result= defaultNetworkType
            }
        }
        else
        {
            result=defaultNetworkType
        }
        return result
    }

    /**
     * Returns whole days from max(created, now) to the expiry date, in the form "N day". Both
     * inputs are parsed without a time zone set, so they are read in the default zone. An
     * unparseable created or expiry string leaves a null that fails at the !! or at endCal.time.
     */
    fun countDaysBetween(createdDateString: String, expireDateString: String):String
    {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        var tempCreatedDate: Date ?= null
        try
        {
            tempCreatedDate = dateFormat.parse(createdDateString)
        }
        catch (e: ParseException)
        {
            e.printStackTrace()
        }
        var tempExpireDate: Date ?= null
        try
        {
            tempExpireDate = dateFormat.parse(expireDateString)
        }
        catch (e: ParseException)
        {
            e.printStackTrace()
        }
        var tempCurrentDate: Date ?=null
        try
        {
            // Formatting and reparsing gives "now" the same millisecond precision as the parsed
            // dates, which keeps the after() comparison consistent.
            tempCurrentDate = dateFormat.parse(dateFormat.format(Date()))
        }
        catch (e: ParseException)
        {
            e.printStackTrace()
        }

        // Count from the created date, or from today if it has already passed
        val startYear: Int
        val startMonth: Int
        val startDay: Int
        if (tempCreatedDate!!.after(tempCurrentDate))
        {
            val startCal: Calendar = Calendar.getInstance()
            startCal.time=tempCreatedDate
            startYear=startCal.get(Calendar.YEAR)
            startMonth=startCal.get(Calendar.MONTH)
            startDay=startCal.get(Calendar.DAY_OF_MONTH)
        }
        else
        {
            val startCal: Calendar = Calendar.getInstance()
            startCal.time=tempCurrentDate
            startYear=startCal.get(Calendar.YEAR)
            startMonth=startCal.get(Calendar.MONTH)
            startDay=startCal.get(Calendar.DAY_OF_MONTH)
        }
        val endCal: Calendar = Calendar.getInstance()
        endCal.time=tempExpireDate
        val year: Int=endCal.get(Calendar.YEAR)
        val month: Int=endCal.get(Calendar.MONTH)
        val day: Int=endCal.get(Calendar.DAY_OF_MONTH)

        val calc1: Calendar = Calendar.getInstance()
        val calc2: Calendar = Calendar.getInstance()

        // clear() resets the time fields, so both calendars sit at midnight and only calendar days
        // count.
        calc1.clear()
        calc1.set(startYear,startMonth,startDay)
        calc2.clear()
        calc2.set(year,month,day)

        // The result is truncated toward zero: a start on day 10 and an expiry on day 13 gives
        // 259,200,000 ms / 86,400,000 = "3 day". An expiry before the start gives a negative
        // count.
        val diff: Int = ((calc2.timeInMillis - calc1.timeInMillis).toFloat() / (1000*60*60*24)).toInt()

        return "$diff day"
    }
}
