package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for a list of strings.
 */
public class TagListTypeToken extends TypeToken<ArrayList<String>>{
    /**
     * As a subclass, this keeps ArrayList<String> visible to Gson despite type erasure.
     */
    public TagListTypeToken(NewsEntity news) {}
}
