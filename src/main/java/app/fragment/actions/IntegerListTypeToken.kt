package app.fragment.actions

import java.util.ArrayList
import com.google.gson.reflect.TypeToken as a_2

/**
 * Declares no members; it only fixes a_2's type argument to ArrayList<Int>.
 */
class IntegerListTypeToken : a_2<ArrayList<Int>>()
