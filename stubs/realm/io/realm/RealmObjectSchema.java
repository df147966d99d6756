package io.realm;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java's io.realm.RealmObjectSchema (see Realm.java): one class of a schema,
 * its fields and their attributes. Like Realm, addField takes only value types (lists and links
 * have their own calls in Realm) and no field twice.
 */
public class RealmObjectSchema {
    private static final List<Class<?>> VALUE_TYPES = Arrays.asList(String.class, Date.class, byte[].class,
            boolean.class, Boolean.class, short.class, Short.class, int.class, Integer.class, long.class, Long.class,
            byte.class, Byte.class, float.class, Float.class, double.class, Double.class);

    private final String className;
    private final Map<String, EnumSet<FieldAttribute>> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (!VALUE_TYPES.contains(fieldType))
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        requireNew(fieldName);
        EnumSet<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(attributes));
        fields.put(fieldName, set);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) throw new IllegalArgumentException("The list's class is not in the schema: " + fieldName);
        requireNew(fieldName);
        fields.put(fieldName, EnumSet.noneOf(FieldAttribute.class));
        return this;
    }

    private void requireNew(String fieldName) {
        if (fields.containsKey(fieldName))
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
    }
}
