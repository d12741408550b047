// Stand-in for Firebase Realtime Database's object mapping (CustomClassMapper): turns Java/Kotlin
// objects into database values (bean properties read through getters and public fields) and back
// (no-argument constructor, then setters or public fields). Values are null, String, Boolean,
// Long, Double and HashMap<String, Object>; a node whose keys are array indices reads back as a List.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ValueMapper {
    private ValueMapper() {
    }

    // ---- object -> stored value (lists are stored as maps keyed "0".."n-1", as Firebase does) ----

    static Object toStored(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        // Firebase refuses a Character and asks for a String; this stub stores it as a
        // one-character String instead.
        if (o instanceof Character) return o.toString();
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            // Firebase keeps whole numbers as longs, so 2.0 reads back as 2.
            if (d == Math.rint(d) && Math.abs(d) < 9.0E15) return (long) d;
            return d;
        }
        // Any other Number, such as a BigInteger or BigDecimal, is cut down to a long here, so 1.5
        // as a BigDecimal is stored as 1; Firebase rejects number types other than int, long,
        // float and double.
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Map) {
            HashMap<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("The local tree keys maps by String only");
                }
                Object v = toStored(e.getValue());
                if (v != null) out.put((String) e.getKey(), v);
            }
            return out.isEmpty() ? null : out;
        }
        // Firebase rejects Java arrays and non-List collections such as a Set and asks for a List;
        // this stub stores any of them as a map keyed by position, so a Set's order decides its
        // keys.
        if (o instanceof Collection || o instanceof Object[]) {
            Collection<?> items = o instanceof Collection ? (Collection<?>) o : java.util.Arrays.asList((Object[]) o);
            HashMap<String, Object> out = new HashMap<>();
            int i = 0;
            for (Object item : items) {
                Object v = toStored(item);
                if (v != null) out.put(String.valueOf(i), v);
                i++;
            }
            return out.isEmpty() ? null : out;
        }
        return beanToMap(o);
    }

    private static Object beanToMap(Object bean) {
        HashMap<String, Object> out = new HashMap<>();
        for (Method m : bean.getClass().getMethods()) {
            String name = getterProperty(m);
            if (name == null) continue;
            try {
                Object v = toStored(m.invoke(bean));
                if (v != null) out.put(name, v);
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to read property " + name + " of " + bean.getClass().getName(), e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
            if (out.containsKey(f.getName())) continue;
            try {
                Object v = toStored(f.get(bean));
                if (v != null) out.put(f.getName(), v);
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Failed to read field " + f.getName(), e);
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0 || m.isBridge()) return null;
        if (m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) return null;
        String n = m.getName();
        String rest;
        if (n.startsWith("get") && n.length() > 3) rest = n.substring(3);
        else if (n.startsWith("is") && n.length() > 2) rest = n.substring(2);
        else return null;
        return decapitalize(rest);
    }

    private static String decapitalize(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---- stored value -> plain value (what DataSnapshot.getValue() returns) ----

    static Object toPlain(Object stored) {
        if (!(stored instanceof Map)) return stored;
        Map<?, ?> map = (Map<?, ?>) stored;
        int maxKey = -1;
        boolean allIndices = true;
        for (Object k : map.keySet()) {
            int index = arrayIndex((String) k);
            if (index < 0) {
                allIndices = false;
                break;
            }
            maxKey = Math.max(maxKey, index);
        }
        // Firebase's array rule: integer keys that are mostly dense come back as a List with nulls at the gaps.
        if (allIndices && !map.isEmpty() && maxKey < 2 * map.size()) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxKey; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toPlain(e.getValue()));
        return out;
    }

    private static int arrayIndex(String key) {
        if (key.isEmpty() || key.length() > 10 || (key.length() > 1 && key.charAt(0) == '0')) return -1;
        for (int i = 0; i < key.length(); i++) if (!Character.isDigit(key.charAt(i))) return -1;
        long v = Long.parseLong(key);
        return v > Integer.MAX_VALUE ? -1 : (int) v;
    }

    // ---- plain value -> typed object ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object plain, Type type) {
        return (T) convertValue(plain, type);
    }

    private static Object convertValue(Object o, Type type) {
        if (o == null) return null;
        if (type instanceof WildcardType) {
            return convertValue(o, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                if (!(o instanceof List)) throw new DatabaseException("A list field cannot take " + o.getClass());
                ArrayList<Object> out = new ArrayList<>();
                for (Object item : (List<?>) o) out.add(convertValue(item, p.getActualTypeArguments()[0]));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(o instanceof Map)) throw new DatabaseException("A map field cannot take " + o.getClass());
                HashMap<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    out.put((String) e.getKey(), convertValue(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            return convertValue(o, raw);
        }
        if (!(type instanceof Class)) throw new DatabaseException("Type not supported: " + type);
        Class<?> c = (Class<?>) type;
        if (c == Object.class || c.isInstance(o) && (o instanceof Map || o instanceof List)) return o;
        if (c == String.class) {
            if (o instanceof String) return o;
            throw new DatabaseException("A String cannot take " + o.getClass().getName());
        }
        if (c == Boolean.class || c == boolean.class) {
            if (o instanceof Boolean) return o;
            throw new DatabaseException("A boolean cannot take " + o.getClass().getName());
        }
        if (Number.class.isAssignableFrom(c) || c.isPrimitive()) return convertNumber(o, c);
        if (c.isEnum()) {
            if (!(o instanceof String)) throw new DatabaseException("Expected a String for enum " + c.getName());
            return enumValue(c, (String) o);
        }
        if (!(o instanceof Map)) {
            throw new DatabaseException("A " + c.getName() + " cannot take " + o.getClass().getName());
        }
        return mapToBean((Map<?, ?>) o, c);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> c, String name) {
        return Enum.valueOf((Class) c, name);
    }

    private static Object convertNumber(Object o, Class<?> c) {
        if (!(o instanceof Number)) {
            throw new DatabaseException("A " + c.getName() + " cannot take " + o.getClass().getName());
        }
        Number n = (Number) o;
        if (c == Integer.class || c == int.class) {
            if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                throw new DatabaseException("Too large for an int: " + n);
            }
            return n.intValue();
        }
        if (c == Long.class || c == long.class) return n.longValue();
        if (c == Double.class || c == double.class) return n.doubleValue();
        if (c == Float.class || c == float.class) return n.floatValue();
        // Firebase refuses to read values into short or byte; this stub narrows the number
        // instead, so 300 read as a byte becomes 44.
        if (c == Short.class || c == short.class) return n.shortValue();
        if (c == Byte.class || c == byte.class) return n.byteValue();
        if (c == Number.class) return n;
        throw new DatabaseException("The local tree reads no " + c.getName());
    }

    private static Object mapToBean(Map<?, ?> map, Class<?> c) {
        Object bean;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException(c.getName() + " needs a constructor without arguments to be read back");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String name = (String) e.getKey();
            if (!setProperty(bean, name, e.getValue())) {
                Log.w("ValueMapper", c.getName() + " has no property " + name + "; the value is left out");
            }
        }
        return bean;
    }

    private static boolean setProperty(Object bean, String name, Object value) {
        for (Method m : bean.getClass().getMethods()) {
            String n = m.getName();
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 1 || !n.startsWith("set")) continue;
            if (!decapitalize(n.substring(3)).equals(name)) continue;
            try {
                Object v = convertValue(value, m.getGenericParameterTypes()[0]);
                if (v == null && m.getParameterTypes()[0].isPrimitive()) return true;
                m.invoke(bean, v);
                return true;
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Failed to set property " + name, ex);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !f.getName().equals(name)) continue;
            try {
                f.set(bean, convertValue(value, f.getGenericType()));
                return true;
            } catch (IllegalAccessException ex) {
                throw new DatabaseException("Failed to set field " + name, ex);
            }
        }
        return false;
    }
}
