package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

/**
 * The account area's paths (log in with password or OTP, register, forgot and change password,
 * profile and its push token), over the tables users, tokens, otps, registrations and resets. The
 * token a login hands out is what the app then sends as Authorization.
 */
final class AccountArea implements StubServer.Area {

    private static final long OTP_LIFETIME_MS = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        server.on("POST", "auth/login", this::login);
        server.on("POST", "auth/otp/request/?", r -> sendOtp(r.field("userIdentifier"), "email"));
        server.on("GET", "auth/otp/request/(.+)", r -> sendOtp(r.group(1), r.query().getOrDefault("sendTo", "1")));
        server.on("POST", "auth/otp/login", this::otpLogin);
        server.on("GET", "auth/otp/type", r -> Reply.ok(Map.of("otpType", "email"), "OK"));
        server.on("POST", "membership/register-otp", this::registerOtp);
        server.on("POST", "membership/register", this::registerUser);
        server.on("POST", "membership/forgot-password/request-change", this::forgotPassword);
        server.on("PATCH", "membership/users/(\\d+)/reset-password", this::changePassword);
        server.on("PATCH", "membership/users/(\\d+)", this::updateProfile);
        server.on("POST", "membership/users/check", r -> Reply.ok(userByEmail(r.field("userIdentifier")) != null, "OK"));
    }

    private Reply login(Request request) {
        JsonObject user = userByEmail(request.field("email"));
        if (user == null || !user.get("password").getAsString().equals(hash(request.field("password")))) {
            return Reply.refused("Email atau kata sandi salah");
        }
        return Reply.ok(session(user), "Login berhasil");
    }

    /**
     * Keeps a new OTP for [identifier] and "sends" it (the stand-in prints it). The code has 4
     * digits: the OTP screen sends exactly 4 characters. The app's OTP request also makes a signed
     * JWT (otp/OtpJwtRequest) for its WhatsApp link; that JWT is never sent here, and this stand-in
     * checks no JWT signature: the app's signing key stays encoded (util.CategoryFetcher decodes
     * nothing), so nothing here depends on it.
     */
    private Reply sendOtp(String identifier, String channel) {
        if (identifier == null || identifier.isEmpty()) return Reply.refused("Email wajib diisi");
        String email = identifier.toLowerCase();
        if (userByEmail(email) == null && store.get("registrations", email) == null) {
            // The app's registration screen reads this text as "go on and register".
            return Reply.refused("User is not registered");
        }
        String code = String.format("%04d", random.nextInt(10_000));
        JsonObject otp = new JsonObject();
        otp.addProperty("code", code);
        otp.addProperty("channel", channel);
        otp.addProperty("expiresAt", System.currentTimeMillis() + OTP_LIFETIME_MS);
        store.put("otps", email, otp);
        StubServer.log("OTP for " + email + " via " + channel + ": " + code);
        return Reply.ok(true, "Kode OTP telah dikirim ke " + email);
    }

    /** Logs in with an OTP; for an e-mail still registering, the OTP completes the registration. */
    private Reply otpLogin(Request request) {
        String email = lower(request.field("userIdentifier"));
        JsonObject otp = email == null ? null : store.get("otps", email);
        if (otp == null || !otp.get("code").getAsString().equals(request.field("otp"))
                || otp.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            return Reply.refused("Kode OTP salah atau kedaluwarsa");
        }
        store.remove("otps", email);
        JsonObject user = userByEmail(email);
        if (user == null) {
            JsonObject registration = store.get("registrations", email);
            if (registration == null) return Reply.refused("Email belum terdaftar");
            user = createUser(registration);
            store.remove("registrations", email);
        }
        return Reply.ok(session(user), "Login berhasil");
    }

    /** Registration that an OTP confirms: kept as pending, and the OTP goes out. */
    private Reply registerOtp(Request request) {
        String email = lower(request.field("email"));
        if (email == null) return Reply.refused("Email wajib diisi");
        if (userByEmail(email) != null) return Reply.refused("Email sudah terdaftar");
        store.put("registrations", email, registration(request, email));
        return sendOtp(email, "email");
    }

    private Reply registerUser(Request request) {
        String email = lower(request.field("email"));
        if (email == null) return Reply.refused("Email wajib diisi");
        // The app's Gmail registration reads "duplicate " as "already registered".
        if (userByEmail(email) != null) return Reply.refused("duplicate email " + email);
        createUser(registration(request, email));
        return Reply.ok(true, "Pendaftaran berhasil");
    }

    private Reply forgotPassword(Request request) {
        String email = lower(request.field("email") != null ? request.field("email") : request.field("userIdentifier"));
        if (email == null || userByEmail(email) == null) return Reply.refused("Email tidak terdaftar");
        JsonObject reset = new JsonObject();
        reset.addProperty("token", UUID.randomUUID().toString());
        reset.addProperty("requestedAt", System.currentTimeMillis());
        store.put("resets", email, reset);
        StubServer.log("password reset link for " + email + ": reset?token=" + reset.get("token").getAsString());
        return Reply.ok(true, "Tautan ubah kata sandi telah dikirim ke " + email);
    }

    private Reply changePassword(Request request) {
        JsonObject user = signedInUser(request);
        if (user == null) return Reply.status(401, "Unauthorized");
        String password = request.field("newPassword");
        if (password == null || password.length() < 8) return Reply.refused("Kata sandi minimal 8 karakter");
        user.addProperty("password", hash(password));
        store.put("users", user.get("id").getAsString(), user);
        return Reply.ok(true, "Kata sandi berhasil diubah");
    }

    private Reply updateProfile(Request request) {
        JsonObject user = signedInUser(request);
        if (user == null) return Reply.status(401, "Unauthorized");
        if (request.field("fullName") != null) user.addProperty("fullName", request.field("fullName"));
        String phone = phone(request.body());
        if (phone != null) user.addProperty("phone", phone);
        // The push token the app sends once a session begins (userProfiles: [{"fcmId": ...}]).
        String fcmId = profileValue(request.body(), "fcmId");
        if (fcmId != null) user.addProperty("fcmId", fcmId);
        store.put("users", user.get("id").getAsString(), user);
        return Reply.ok(publicUser(user), "Profil berhasil diubah");
    }

    /** The user whose id is in the path, when the Authorization token belongs to that user. */
    private JsonObject signedInUser(Request request) {
        JsonObject token = request.authorization() == null ? null : store.get("tokens", request.authorization());
        if (token == null || !token.get("userId").getAsString().equals(request.group(1))) return null;
        return store.get("users", request.group(1));
    }

    private JsonObject registration(Request request, String email) {
        JsonObject registration = new JsonObject();
        registration.addProperty("email", email);
        registration.addProperty("fullName", request.field("fullName"));
        String password = request.field("password");
        registration.addProperty("password", password == null ? null : hash(password));
        registration.addProperty("phone", phone(request.body()));
        return registration;
    }

    private JsonObject createUser(JsonObject registration) {
        JsonObject user = registration.deepCopy();
        String id = String.valueOf(store.nextId("users"));
        user.addProperty("id", Integer.parseInt(id));
        if (user.get("password").isJsonNull()) user.addProperty("password", "");
        store.put("users", id, user);
        return user;
    }

    /** A new token for [user] and the session the app keeps: {token, user}. */
    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        JsonObject record = new JsonObject();
        record.addProperty("userId", user.get("id").getAsString());
        store.put("tokens", token, record);
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.add("user", publicUser(user));
        return session;
    }

    /** The user as the app reads it (UserDomainDao): no password, the phone as a "noTelp" profile. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject view = new JsonObject();
        view.add("id", user.get("id"));
        view.add("fullName", user.get("fullName"));
        view.add("email", user.get("email"));
        JsonArray profiles = new JsonArray();
        if (user.has("phone") && !user.get("phone").isJsonNull()) {
            JsonObject profile = new JsonObject();
            profile.addProperty("id", 1);
            profile.addProperty("name", "noTelp");
            profile.add("actualValue", user.get("phone"));
            profile.add("rawValue", user.get("phone"));
            profiles.add(profile);
        }
        view.add("profiles", profiles);
        view.add("roles", new JsonArray());
        return view;
    }

    /** The phone of a body's userProfiles: [{"noTelp": ...}], or null. */
    private static String phone(JsonObject body) {
        return profileValue(body, "noTelp");
    }

    /** The [key] of a body's userProfiles: [{key: ...}], or null. */
    private static String profileValue(JsonObject body, String key) {
        JsonElement profiles = body.get("userProfiles");
        if (profiles == null || !profiles.isJsonArray()) return null;
        for (JsonElement profile : profiles.getAsJsonArray()) {
            if (profile.isJsonObject() && profile.getAsJsonObject().has(key)) {
                return profile.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    private JsonObject userByEmail(String email) {
        if (email == null) return null;
        synchronized (store) {
            for (Map.Entry<String, JsonElement> entry : store.table("users").entrySet()) {
                JsonObject user = entry.getValue().getAsJsonObject();
                if (user.get("email").getAsString().equalsIgnoreCase(email)) return user;
            }
        }
        return null;
    }

    private static String lower(String value) {
        return value == null || value.isEmpty() ? null : value.toLowerCase();
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
