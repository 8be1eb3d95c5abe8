package app.format

import android.text.TextUtils

object IdNumberFormatter {

    // Formats an 18-digit number as XX.XX.XXX.XXX.XXX-XXXX.X; shorter or empty input is returned unchanged.
    @JvmStatic
    fun format(idNumber: String?): String? {
        var buff = ""
        try {
            // Input of 18 or more characters is formatted; characters past the eighteenth are
            // dropped.
            if (TextUtils.isEmpty(idNumber) || idNumber!!.length < 18) {
                return idNumber
            }
            buff = idNumber.substring(0, 2) + "."
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception here returns the input unformatted.
            return idNumber
        }
        try {
            // Example: 123456789012345678 becomes 12.34.567.890.123-4567.8.
            buff += idNumber!!.substring(2, 4) + "."
            buff += idNumber.substring(4, 7) + "."
            buff += idNumber.substring(7, 10) + "."
            buff += idNumber.substring(10, 13) + "-"
            buff += idNumber.substring(13, 17) + "."
            return buff + idNumber.substring(17, 18)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On failure the part formatted so far is returned.
        return buff
    }
}
