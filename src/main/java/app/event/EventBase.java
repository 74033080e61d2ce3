package app.event;

import com.google.gson.Gson;

/**
 * A message for the game: its text is the object as JSON.
 */
public class EventBase {
    private static final Gson GSON = new Gson();

    public EventBase() {
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
