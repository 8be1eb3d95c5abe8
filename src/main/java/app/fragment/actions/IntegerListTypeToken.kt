package app.fragment.actions

import java.util.ArrayList
import com.google.gson.reflect.TypeToken

/**
 * Declares no members; it only fixes TypeToken's type argument to ArrayList<Int>.
 */
class IntegerListTypeToken : TypeToken<ArrayList<Int>>()
