/*
 * Gson TypeToken subclass that captures ArrayList<String>, so Gson keeps the generic type when it
 * deserializes a JSON string array.
 */
package app.download

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<ArrayList<String>>()
