package app.fragment.actions

import java.util.ArrayList
import com.google.gson.reflect.TypeToken as a_2

/**
 * Same type argument as IntegerListTypeToken, but declared as a separate class.
 */
class IntegerListTypeTokenCopy : a_2<ArrayList<Int>>()
