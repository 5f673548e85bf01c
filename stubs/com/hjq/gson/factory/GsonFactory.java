// Stand-in for GsonFactory: setJsonCallback(callback) sets the listener told when Gson meets a value of the wrong type;
// getSingletonGson() is the Gson that tells it.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class GsonFactory {

    /** Told (type parsed, where it failed, what the reply held); the last two come from Gson's error message. */
    public interface JsonCallback {
        void onTypeException(TypeToken<?> type, String field, String token);
    }

    private static JsonCallback callback;

    private static Gson singletonGson;

    public static void setJsonCallback(JsonCallback callback) {
        GsonFactory.callback = callback;
    }

    /** A plain Gson, except that a failed fromJson is told to the callback (once, with the type asked for) before it is thrown. */
    public static synchronized Gson getSingletonGson() {
        if (singletonGson == null) {
            // A type mismatch here still fails the whole fromJson once the callback has been told;
            // the library's GsonFactory instead skips or defaults the bad value, reports it and
            // goes on parsing.
            singletonGson = new GsonBuilder().registerTypeAdapterFactory(new ReportingFactory()).create();
        }
        return singletonGson;
    }

    /** Called when parsing fails, with the exception fromJson throws. */
    private static void report(Type type, Exception e) {
        if (callback == null) {
            return;
        }
        String message = String.valueOf(e.getMessage());
        String field = message.contains(" path ") ? message.substring(message.lastIndexOf(" path ") + 6).split("\n")[0] : "";
        String token = message.contains(" but was ") ? message.substring(message.indexOf(" but was ") + 9).split(" ")[0] : message;
        callback.onTypeException(TypeToken.get(type), field, token);
    }

    /** Wraps each type's adapter; the outermost read of a fromJson(String, Type) call reports its failure, as fromJson would throw it. */
    private static final class ReportingFactory implements TypeAdapterFactory {

        private final ThreadLocal<int[]> depth = ThreadLocal.withInitial(() -> new int[1]);

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {

                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    int[] level = depth.get();
                    level[0]++;
                    try {
                        T value = delegate.read(in);
                        // fromJson then fails on anything left after the value, read with the reader's own strictness
                        if (level[0] == 1 && value != null) {
                            Strictness reading = in.getStrictness();
                            in.setStrictness(Strictness.LEGACY_STRICT);
                            try {
                                if (in.peek() != JsonToken.END_DOCUMENT) {
                                    report(type.getType(), new JsonSyntaxException("JSON document was not fully consumed."));
                                }
                            } finally {
                                in.setStrictness(reading);
                            }
                        }
                        return value;
                    } catch (JsonParseException e) {
                        if (level[0] == 1) {
                            report(type.getType(), e);
                        }
                        throw e;
                    } catch (IllegalStateException | IOException e) {
                        // fromJson throws these wrapped in a JsonSyntaxException
                        if (level[0] == 1) {
                            report(type.getType(), new JsonSyntaxException(e));
                        }
                        throw e;
                    } finally {
                        level[0]--;
                    }
                }
            };
        }
    }
}
