package app.googleapi;

public final class MissingFeatureException extends UnsupportedOperationException {

    private final h5.d_2 feature;

    public MissingFeatureException(h5.d_2 feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        // For a null feature, String.valueOf gives "Missing null" instead of throwing.
        String valueOf = String.valueOf(feature);
        return new StringBuilder("Missing ").append(valueOf).toString();
    }
}
