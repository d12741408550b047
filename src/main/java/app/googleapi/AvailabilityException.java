package app.googleapi;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import k5.s_2;

public class AvailabilityException extends Exception {

    private final o.a_2<j5.b_2<?>, h5.b_2> errors;

    @Override
    public String getMessage() {
        List<String> descriptions = new ArrayList<String>();
        boolean allAvailable = true;
        for (j5.b_2<?> key : errors.keySet()) {
            h5.b_2 result = s_2.j(errors.get(key));
            // The flag stays true only while b0() is false for every entry; an empty map leaves it
            // true.
            allAvailable &= !result.b0();
            String apiName = key.b();
            String resultString = String.valueOf(result);
            descriptions.add(
                    new StringBuilder(String.valueOf(apiName).length() + 2 + resultString.length())
                            .append(apiName).append(": ").append(resultString)
                            .toString());
        }
        StringBuilder builder = new StringBuilder();
        // A true flag picks the "None" prefix, false picks "Some".
        if (allAvailable) {
            builder.append("None of the queried APIs are available. ");
        } else {
            builder.append("Some of the queried APIs are unavailable. ");
        }
        // Entries follow the map's key order and are joined with "; ".
        builder.append(TextUtils.join("; ", descriptions));
        return builder.toString();
    }

    public AvailabilityException(o.a_2<j5.b_2<?>, h5.b_2> errors) {
        this.errors = errors;
    }
}
