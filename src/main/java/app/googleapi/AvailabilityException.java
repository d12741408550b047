/*
 * Builds an exception message from a map of API keys to connection results. getMessage() walks
 * every entry, adds one "name: result" line for each, and picks the opening sentence from whether
 * any result succeeded.
 */
package app.googleapi;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Preconditions;

public class AvailabilityException extends Exception {

    /**
     * Maps each API key to its connection result; every value must be non-null, or checkNotNull in
     * getMessage() throws.
     */
    private final ArrayMap<ApiKey<?>, ConnectionResult> errors;

    @Override
    public String getMessage() {
        List<String> descriptions = new ArrayList<String>();
        boolean allAvailable = true;
        for (ApiKey<?> key : errors.keySet()) {
            ConnectionResult result = Preconditions.checkNotNull(errors.get(key));
            // The flag stays true only while isSuccess() is false for every entry; an empty map leaves it
            // true.
            allAvailable &= !result.isSuccess();
            String apiName = key.zab();
            String resultString = String.valueOf(result);
            // The builder capacity matches the exact text length: the name, two characters for ":
            // ", then the result string.
            descriptions.add(
                    new StringBuilder(String.valueOf(apiName).length() + 2 + resultString.length())
                            .append(apiName).append(": ").append(resultString)
                            .toString());
        }
        StringBuilder builder = new StringBuilder();
        // With two entries, one failed and one succeeded, the flag turns false and the "Some..."
        // sentence is used; an empty map gets the "None..." sentence followed by no details.
        if (allAvailable) {
            builder.append("None of the queried APIs are available. ");
        } else {
            builder.append("Some of the queried APIs are unavailable. ");
        }
        builder.append(TextUtils.join("; ", descriptions));
        return builder.toString();
    }

    public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> errors) {
        this.errors = errors;
    }
}
