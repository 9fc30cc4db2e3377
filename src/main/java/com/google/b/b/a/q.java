package com.google.b.b.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds each declared field of a class and its superclasses under a JSON name. An interface yields
 * no fields.
 */
public final class q implements com.google.b.af {
    private final com.google.b.b.f a_3;
    private final com.google.b.i b_3;
    private final com.google.b.b.s c;

    public q(com.google.b.b.f constructorConstructor, com.google.b.i fieldNamingPolicy, com.google.b.b.s excluder) {
        this.a_3 = constructorConstructor;
        this.b_3 = fieldNamingPolicy;
        this.c = excluder;
    }

    /**
     * A field annotation wins when it produces a non-null adapter. Otherwise the adapter comes
     * from the context for the field's type.
     */
    com.google.b.ae<?> a(com.google.b.j gson, Field field, com.google.b.c.a<?> fieldType) {
        com.google.b.a.b annotation = field.getAnnotation(com.google.b.a.b.class);
        com.google.b.ae<?> adapter;
        if (annotation != null) {
            adapter = g.a(a_3, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        adapter = gson.a(fieldType);
        return adapter;
    }

    private t a(com.google.b.j context, Field field, String name, com.google.b.c.a<?> fieldType, boolean serialize, boolean deserialize) {
        boolean isPrimitive = com.google.b.b.af.a(fieldType.getRawType());
        return new r(this, name, serialize, deserialize, context, field, fieldType, isPrimitive);
    }

    static String a(com.google.b.i policy, Field field) {
        com.google.b.a.c annotation = field.getAnnotation(com.google.b.a.c.class);
        // The annotation's value overrides the naming policy and is used as written.
        return annotation == null ? policy.a(field) : annotation.a();
    }

    private String a(Field field) {
        return a(b_3, field);
    }

    private Map<String, t> a(com.google.b.j context, com.google.b.c.a<?> type, Class<?> raw) {
        Map<String, t> result = new LinkedHashMap();
        // Interfaces have no instance fields to bind, so the map stays empty.
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = type.getType();
        // Walks from the given class up to, but not including, Object. Each level's type is
        // recomputed from the previous level's generic superclass.
        while (raw != Object.class) {
            for (Field field : raw.getDeclaredFields()) {
                boolean serialize = a(field, true);
                boolean deserialize = a(field, false);
                // A field excluded in both directions is skipped and never made accessible.
                if (serialize || deserialize) {
                    field.setAccessible(true);
                    Type fieldType = com.google.b.b.b.a(type.getType(), raw, field.getGenericType());
                    t boundField = a(context, field, a(field), com.google.b.c.a.get(fieldType), serialize, deserialize);
                    // The LinkedHashMap keeps subclass fields before inherited ones. A second
                    // field with the same JSON name, at any level, is rejected instead of being
                    // shadowed.
                    t previous = result.put(boundField.g, boundField);
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.g);
                    }
                }
            }
            type = com.google.b.c.a.get(com.google.b.b.b.a(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    static boolean a(Field f, boolean serialize, com.google.b.b.s excluder) {
        return !excluder.a(f.getType(), serialize) && !excluder.a(f, serialize);
    }

    @Override
    public <T> com.google.b.ae<T> a(com.google.b.j gson, com.google.b.c.a<T> type) {
        Class<? super T> raw = type.getRawType();
        // Every reference type passes this check; primitive classes do not.
        if (Object.class.isAssignableFrom(raw)) {
            return new s(this.a_3.a(type), a(gson, type, raw));
        }
        return null;
    }

    public boolean a(Field f, boolean serialize) {
        return a(f, serialize, this.c);
    }
}
