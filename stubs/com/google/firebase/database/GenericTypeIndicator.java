// Stand-in for Firebase Realtime Database's GenericTypeIndicator: subclass it anonymously to name a
// generic type (e.g. List<Task>) for DataSnapshot.getValue.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    Type type() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new DatabaseException("A GenericTypeIndicator needs a subclass that names its type");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
