package MacroclimateImpossibility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's key-value store, set up once with the Application. Booleans, ints, longs, floats and
 * Strings are stored as they are; any other object is stored as its Gson JSON. A null value removes
 * the key.
 */
public final class PrefsStore {
    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    private PrefsStore() {
    }

    public static void init(Application application) {
        preferences = application.getSharedPreferences("app_store", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, GSON.toJson(value));
        }
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Reads an object stored as JSON; the default when the key is absent or its JSON does not parse.
     */
    public static <T> T getObject(String key, T defaultValue, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return defaultValue;
        }
        try {
            T value = GSON.fromJson(json, type);
            return value != null ? value : defaultValue;
        } catch (JsonParseException e) {
            return defaultValue;
        }
    }

    /**
     * An encoded value embedded in the code is kept encoded: this store has no decoder for it, so
     * the result is always null and the caller's own fallback applies.
     */
    public static <T> T decodeEncoded(String encoded, Class<T> type) {
        return null;
    }
}
