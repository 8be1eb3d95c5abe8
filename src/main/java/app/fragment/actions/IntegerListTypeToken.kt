package app.fragment.actions

import java.util.ArrayList
import lf.a_2

/**
 * Declares no members; it only fixes a_2's type argument to ArrayList<Int>.
 */
class IntegerListTypeToken : a_2<ArrayList<Int>>()
