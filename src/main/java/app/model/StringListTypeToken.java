package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for a list of strings.
 */
public class StringListTypeToken extends TypeToken<ArrayList<String>>{
    /**
     * Subclassing captures ArrayList<String>, so Gson can read the generic type at runtime.
     */
    public StringListTypeToken(NewsEntity news) {}
}
