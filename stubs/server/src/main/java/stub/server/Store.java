package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * What the stand-in has been sent, as named tables of JSON records (users, OTPs, tokens, ...), each
 * keyed by a string. With a state file the tables are read from it at start and written back after
 * every change, so they outlive the process; without one they live in memory only.
 */
public final class Store {

    private final Path file;
    private JsonObject tables = new JsonObject();
    private JsonObject sequences = new JsonObject();

    public Store(Path file) {
        this.file = file;
        if (file != null && Files.exists(file)) {
            try {
                JsonObject state = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                if (state.has("tables")) tables = state.getAsJsonObject("tables");
                if (state.has("sequences")) sequences = state.getAsJsonObject("sequences");
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Unreadable state file " + file, e);
            }
        }
    }

    /** The records of table [name] by key; callers change them inside synchronized(store) and then call save(). */
    public synchronized JsonObject table(String name) {
        if (!tables.has(name)) tables.add(name, new JsonObject());
        return tables.getAsJsonObject(name);
    }

    /** The record under [key] in [table], or null. */
    public synchronized JsonObject get(String table, String key) {
        return table(table).has(key) ? table(table).getAsJsonObject(key) : null;
    }

    public synchronized void put(String table, String key, JsonObject record) {
        table(table).add(key, record);
        save();
    }

    public synchronized void remove(String table, String key) {
        table(table).remove(key);
        save();
    }

    /** The next number of sequence [name], from 1. */
    public synchronized int nextId(String name) {
        int next = sequences.has(name) ? sequences.get(name).getAsInt() + 1 : 1;
        sequences.addProperty(name, next);
        save();
        return next;
    }

    /** Writes the tables to the state file, when there is one. */
    public synchronized void save() {
        if (file == null) return;
        JsonObject state = new JsonObject();
        state.add("tables", tables);
        state.add("sequences", sequences);
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            Files.writeString(file, StubServer.GSON.toJson(state), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
