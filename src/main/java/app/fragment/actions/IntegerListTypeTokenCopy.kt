package app.fragment.actions

import java.util.ArrayList
import lf.a_2

/**
 * Same type argument as IntegerListTypeToken, but declared as a separate class.
 */
class IntegerListTypeTokenCopy : a_2<ArrayList<Int>>()
