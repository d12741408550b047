// Stand-in for Firebase Realtime Database's DataSnapshot: the plain value read from the
// local tree (null, String, Boolean, Long, Double, HashMap<String, Object> or List), converted to
// model classes as Firebase does.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.convert(value, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return ValueMapper.convert(value, t.type());
    }

    @Override
    public String toString() {
        return "DataSnapshot { value = " + value + " }";
    }
}
