/*
 * Fixes a Gson TypeToken to ArrayList<Int>, the same as IntegerListTypeToken.
 */
package app.fragment.actions

import java.util.ArrayList
import com.google.gson.reflect.TypeToken

class IntegerListTypeTokenCopy : TypeToken<ArrayList<Int>>()
