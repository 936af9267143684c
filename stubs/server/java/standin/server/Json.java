/*
 * Part of the stand-in for the traffic back-end (Uptrafficservice.svc), the RestServiceImpl.svc
 * look-up/SMS service and Google's reverse geocoder: JSON, the back-end's date form and the data
 * files under stubs/server/data.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Json {

	/** Keeps null members: the app tells a null from a missing key only with isNull, but reads many keys with getString. */
	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	static final TimeZone INDIA = TimeZone.getTimeZone("Asia/Kolkata");

	private static final Pattern WCF_DATE = Pattern.compile("/?Date\\((-?\\d+)([+-]\\d{4})?\\)/?");
	private static final Pattern DATA_DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2})?");

	private Json() {
	}

	/** The request body as an object; an empty or malformed body gives an empty object. */
	static JsonObject body(String text) {
		try {
			JsonElement element = new JsonParser().parse(text);
			if (element.isJsonObject()) {
				return element.getAsJsonObject();
			}
		} catch (RuntimeException e) {
			// not JSON
		}
		return new JsonObject();
	}

	/** The back-end's date form with the India offset, e.g. /Date(1700000000000+0530)/. */
	static String date(long millis) {
		return "/Date(" + millis + "+0530)/";
	}

	/** Millis of "/Date(ms)/", "/Date(ms+0530)/" or a data file's "yyyy-MM-dd [HH:mm]"; -1 when none. */
	static long millis(String text) {
		if (text == null) {
			return -1;
		}
		Matcher wcf = WCF_DATE.matcher(text.trim());
		if (wcf.matches()) {
			return Long.parseLong(wcf.group(1));
		}
		if (DATA_DATE.matcher(text.trim()).matches()) {
			SimpleDateFormat format = new SimpleDateFormat(text.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
			format.setTimeZone(INDIA);
			try {
				return format.parse(text.trim()).getTime();
			} catch (ParseException e) {
				return -1;
			}
		}
		return -1;
	}

	static JsonObject envelope(boolean success, String returnMessage, String detailMessage, JsonElement data) {
		JsonObject object = new JsonObject();
		object.addProperty("IsSuccess", success);
		object.addProperty("ReturnMessage", returnMessage);
		object.addProperty("DetailMessage", detailMessage);
		object.addProperty("StatusCode", success ? "200" : "400");
		object.add("Data", data == null ? JsonNull.INSTANCE : data);
		return object;
	}

	static File dataDir() {
		return new File(System.getProperty("standin.data", "stubs/server/data"));
	}

	static JsonObject readFile(String name) {
		File file = new File(dataDir(), name);
		try {
			return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("stand-in data file missing: " + file.getAbsolutePath(), e);
		}
	}

	static List<JsonObject> rows(JsonObject file, String key) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (file.has(key) && file.get(key).isJsonArray()) {
			for (JsonElement element : file.getAsJsonArray(key)) {
				rows.add(element.getAsJsonObject());
			}
		}
		return rows;
	}

	/** A copy of a data row as the app gets it: dates written as yyyy-MM-dd [HH:mm] become /Date(ms+0530)/. */
	static JsonObject out(JsonObject row) {
		JsonObject copy = new JsonObject();
		for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
			JsonElement value = entry.getValue();
			if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
					&& DATA_DATE.matcher(value.getAsString()).matches()) {
				value = new JsonPrimitive(date(millis(value.getAsString())));
			} else if (value.isJsonArray()) {
				JsonArray array = new JsonArray();
				for (JsonElement element : value.getAsJsonArray()) {
					array.add(element.isJsonObject() ? out(element.getAsJsonObject()) : element);
				}
				value = array;
			}
			copy.add(entry.getKey(), value);
		}
		return copy;
	}

	static String str(JsonObject object, String key) {
		JsonElement element = object.get(key);
		if (element == null || element.isJsonNull()) {
			return null;
		}
		return element.isJsonPrimitive() ? element.getAsString() : element.toString();
	}

	static boolean blank(JsonObject object, String key) {
		String value = str(object, key);
		return value == null || value.trim().isEmpty();
	}

	static Integer integer(JsonObject object, String key) {
		String value = str(object, key);
		try {
			return value == null ? null : (int) Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static int integer(JsonObject object, String key, int fallback) {
		Integer value = integer(object, key);
		return value == null ? fallback : value;
	}

	static boolean bool(JsonObject object, String key) {
		return "true".equalsIgnoreCase(str(object, key));
	}

	/** The ids of a JSON array of numbers or of a text such as "3,5,". */
	static List<Integer> ints(JsonObject object, String key) {
		List<Integer> ids = new ArrayList<Integer>();
		JsonElement element = object.get(key);
		if (element == null || element.isJsonNull()) {
			return ids;
		}
		if (element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) {
				ids.add((int) item.getAsDouble());
			}
		} else {
			for (String part : element.getAsString().split(",")) {
				if (!part.trim().isEmpty()) {
					ids.add(Integer.valueOf(part.trim()));
				}
			}
		}
		return ids;
	}

	static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}
}
