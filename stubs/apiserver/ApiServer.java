/*
 * Stand-in for the app's backend (ConstantValue.BASEURL, a server of the app's maker that can't be
 * had here): every endpoint of IRetrofit on 127.0.0.1, on the JDK's own HTTP server. It keeps its
 * users, OTPs, tokens, vehicles, bookings and pictures in memory and computes every answer from
 * the requests; the services, slider, offers text and agencies come from data.json beside it.
 * An OTP is printed to standard output, standing in for the SMS.
 * Run alone: apiserver.ApiServer [PORT], 8080 by default (README).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    public static final String PATH = "/bikeapp/api/index.php/";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The state, open to tests that play the agency's side of an order. */
    public final JsonObject data;
    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> vehicles = new ArrayList<>();
    public final List<JsonObject> bookings = new ArrayList<>();
    public final Map<String, String> otps = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();
    private final HttpServer server;
    private int lastId;

    public ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String list : new String[]{"services", "sliders"}) {
            for (JsonElement item : data.getAsJsonArray(list)) {
                String name = text(item.getAsJsonObject(), "thumb_image");
                try (InputStream in = ApiServer.class.getResourceAsStream("images/" + name)) {
                    images.put(name, readAll(in));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + apiServer.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body = readAll(exchange.getRequestBody());
        int code = 200;
        byte[] out;
        String type = "application/json";
        try {
            if (endpoint.startsWith("images/") && images.containsKey(endpoint.substring(7))) {
                out = images.get(endpoint.substring(7));
                type = "image/png";
            } else {
                JsonObject user = find(users, "id", tokens.getOrDefault(exchange.getRequestHeaders().getFirst("token"), ""));
                JsonObject answer = answer(endpoint, body, exchange.getRequestHeaders().getFirst("Content-Type"), user);
                if (answer == null) {
                    code = 401;
                    answer = result(false, "Invalid token");
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            code = 404;
            out = result(false, e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer to one call; null when it needs a token and has no valid one. */
    private JsonObject answer(String endpoint, byte[] body, String contentType, JsonObject user) {
        JsonObject in = body.length == 0 || endpoint.equals("user/profileUpdate") ? new JsonObject()
                : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        switch (endpoint) {
            case "user/signup": {
                if (find(users, "mobile_number", text(in, "mobileNumber")) != null) {
                    return result(false, "Mobile number is already registered");
                }
                JsonObject newUser = new JsonObject();
                newUser.addProperty("id", nextId());
                newUser.addProperty("first_name", text(in, "firstName"));
                newUser.addProperty("email_id", text(in, "emailId"));
                newUser.addProperty("mobile_number", text(in, "mobileNumber"));
                newUser.addProperty("address", text(in, "address"));
                newUser.addProperty("image_url", "");
                users.add(newUser);
                sendOtp(text(in, "mobileNumber"));
                JsonObject signUpData = new JsonObject();
                signUpData.addProperty("user_id", Integer.parseInt(text(newUser, "id")));
                return result(true, "OTP sent to your mobile number", signUpData);
            }
            case "user/loginWithOtp":
                if (find(users, "mobile_number", text(in, "mobileNumber")) == null) {
                    return result(false, "Mobile number is not registered");
                }
                sendOtp(text(in, "mobileNumber"));
                return result(true, "OTP sent to your mobile number");
            case "user/loginWithMobileOtp":
                return verifyOtp(find(users, "mobile_number", text(in, "mobileNumber")), text(in, "otp"));
            case "user/VerifiyMobileOtp": {
                JsonObject found = find(users, "id", text(in, "userId"));
                return verifyOtp(found != null && text(found, "mobile_number").equals(text(in, "mobile")) ? found : null, text(in, "otp"));
            }
            case "slider/getAllHomeData": {
                JsonObject home = new JsonObject();
                home.add("service_data", withImageUrls(data.getAsJsonArray("services")));
                home.add("slider_data", withImageUrls(data.getAsJsonArray("sliders")));
                return result(true, "Home data", home);
            }
            case "serviceagency/getAllAgencyListByVehicle": {
                final double lat = in.get("latitude").getAsDouble(), lng = in.get("longitude").getAsDouble();
                List<JsonObject> agencies = toList(data.getAsJsonArray("agencies"));
                agencies.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
                return result(!agencies.isEmpty(), agencies.size() + " agencies found", toArray(agencies));
            }
            case "uservehicle/insertVehicleData": {
                if (find(users, "id", text(in, "userId")) == null) {
                    return result(false, "Unknown user");
                }
                JsonObject vehicle = new JsonObject();
                vehicle.addProperty("id", nextId());
                vehicle.addProperty("user_id", text(in, "userId"));
                vehicle.addProperty("service_type", text(in, "serviceType"));
                for (String[] field : new String[][]{{"vehicle_name", "vehicleName"}, {"vehicle_number", "vehicleNumber"}, {"registration_number", "registrationNumber"}}) {
                    if (text(in, field[1]).trim().isEmpty()) {
                        return result(false, field[1] + " is required");
                    }
                    vehicle.addProperty(field[0], text(in, field[1]));
                }
                vehicle.addProperty("date_added", now());
                vehicles.add(vehicle);
                return result(true, "Vehicle added successfully");
            }
            case "uservehicle/getVehicleListByUserid": {
                List<JsonObject> own = findAll(vehicles, "user_id", text(in, "user_id"));
                return result(!own.isEmpty(), own.size() + " vehicles", toArray(own));
            }
            default:
                return withToken(endpoint, in, body, contentType, user);
        }
    }

    private JsonObject withToken(String endpoint, JsonObject in, byte[] body, String contentType, JsonObject user) {
        if (user == null) {
            return null;
        }
        String userId = text(user, "id");
        JsonObject booking = find(bookings, "id", text(in, "order_id"));
        if (booking != null && !text(booking, "user_id").equals(userId)) {
            booking = null;
        }
        switch (endpoint) {
            case "user/getUserDetailById": {
                JsonObject details = user.deepCopy();
                JsonObject config = new JsonObject();
                config.addProperty("special_offers", text(data, "special_offers"));
                details.add("config_data", config);
                return result(true, "User details", details);
            }
            case "booking/insertBooking": {
                JsonObject vehicle = find(vehicles, "id", text(in, "vehicle_id"));
                JsonObject agency = find(toList(data.getAsJsonArray("agencies")), "id", text(in, "agency_id"));
                if (vehicle == null || !text(vehicle, "user_id").equals(userId) || agency == null) {
                    return result(false, "Unknown vehicle or agency");
                }
                JsonObject order = new JsonObject();
                order.addProperty("id", nextId());
                order.addProperty("user_id", userId);
                order.addProperty("vehicle_id", text(vehicle, "id"));
                order.addProperty("vehicle_name", text(vehicle, "vehicle_name"));
                order.addProperty("vehicle_registration", text(vehicle, "registration_number"));
                order.addProperty("vehicle_issue", "");
                order.addProperty("agency_id", text(agency, "id"));
                order.addProperty("agency_address", text(agency, "address"));
                order.addProperty("agency_phone", text(agency, "phone"));
                order.add("pickup_latitude", in.get("latitude"));
                order.add("pickup_longitude", in.get("longitude"));
                order.addProperty("pickup_address", text(in, "address"));
                order.addProperty("order_created", now());
                order.addProperty("order_status", "pending");
                for (String zero : new String[]{"amount_created", "amount_paid", "estimate_amount", "mechanic_id", "rating_star"}) {
                    order.addProperty(zero, "0");
                }
                for (String none : new String[]{"handeed_over_message", "rating_comment", "mechanic_name", "mechanic_phone", "mechanic_image"}) {
                    order.addProperty(none, "");
                }
                order.addProperty("handeed_over", "No");
                order.addProperty("vehicle_reached", "No");
                bookings.add(order);
                return result(true, "Your pickup is booked");
            }
            case "booking/getAllBooking": {
                List<JsonObject> own = findAll(bookings, "user_id", userId);
                return result(!own.isEmpty(), own.size() + " bookings", toArray(own));
            }
            case "booking/getBookingDetail":
                if (booking == null) {
                    throw new IllegalArgumentException("No such order");
                }
                return result(true, "Booking detail", booking);
            case "booking/updateHandedOrder":
                if (booking == null) {
                    return result(false, "No such order");
                }
                booking.addProperty("handeed_over", text(in, "handeed_over"));
                booking.addProperty("handeed_over_message", text(in, "handeed_over_message"));
                return result(true, "Vehicle handed over to the mechanic");
            case "booking/insertReview": {
                int stars = text(in, "rating_star").matches("[1-5]") ? Integer.parseInt(text(in, "rating_star")) : 0;
                if (booking == null || stars == 0) {
                    return result(false, booking == null ? "No such order" : "Rating must be 1 to 5 stars");
                }
                booking.addProperty("rating_star", String.valueOf(stars));
                booking.addProperty("rating_comment", text(in, "rating_comment"));
                return result(true, "Thank you for your feedback");
            }
            case "user/profileUpdate": {
                Map<String, byte[]> parts = multipart(body, contentType);
                if (parts.containsKey("files")) {
                    String name = "avatar-" + userId + "-" + nextId() + ".png";
                    images.put(name, parts.get("files"));
                    user.addProperty("image_url", url() + "images/" + name);
                }
                if (parts.containsKey("firstName")) {
                    user.addProperty("first_name", new String(parts.get("firstName"), StandardCharsets.UTF_8));
                }
                if (parts.containsKey("address")) {
                    user.addProperty("address", new String(parts.get("address"), StandardCharsets.UTF_8));
                }
                JsonObject updated = new JsonObject();
                updated.addProperty("avtar", text(user, "image_url"));
                updated.addProperty("first_name", text(user, "first_name"));
                updated.addProperty("address", text(user, "address"));
                return result(true, "Profile updated", updated);
            }
            default:
                throw new IllegalArgumentException("No such endpoint: " + endpoint);
        }
    }

    private void sendOtp(String mobileNumber) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        otps.put(mobileNumber, otp);
        System.out.println("SMS to " + mobileNumber + ": your OTP is " + otp);
    }

    private JsonObject verifyOtp(JsonObject user, String otp) {
        if (user == null || !otp.equals(otps.get(text(user, "mobile_number")))) {
            return result(false, "Invalid OTP");
        }
        otps.remove(text(user, "mobile_number"));
        String token = UUID.randomUUID().toString();
        tokens.put(token, text(user, "id"));
        JsonObject login = user.deepCopy();
        login.addProperty("token", token);
        return result(true, "Login successful", login);
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 maps every byte to one char and back, so binary parts survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private JsonArray withImageUrls(JsonArray items) {
        JsonArray copy = items.deepCopy();
        for (JsonElement item : copy) {
            item.getAsJsonObject().addProperty("thumb_image", url() + "images/" + text(item.getAsJsonObject(), "thumb_image"));
        }
        return copy;
    }

    private static double distance(JsonObject agency, double lat, double lng) {
        double dLat = Math.toRadians(agency.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(agency.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        List<JsonObject> found = findAll(items, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> findAll(List<JsonObject> items, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (!value.isEmpty() && text(item, key).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static JsonObject result(boolean status, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("message", message);
        return result;
    }

    private static JsonObject result(boolean status, String message, JsonElement data) {
        JsonObject result = result(status, message);
        result.add("data", data);
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
