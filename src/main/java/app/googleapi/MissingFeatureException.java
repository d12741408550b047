/*
 * Unchecked exception naming a missing feature; the message is "Missing " plus the feature's
 * string form, so a null feature reads "Missing null".
 */
package app.googleapi;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        return new StringBuilder("Missing ").append(String.valueOf(feature)).toString();
    }
}
