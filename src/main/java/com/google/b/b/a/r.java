package com.google.b.b.a;

import java.io.IOException;
import java.lang.reflect.Field;

class r extends t {
    final q f;
    final com.google.b.j b;
    final com.google.b.ae<?> a;
    final com.google.b.c.a d;
    final boolean e;
    final Field c;

    r(q factory, String name, boolean serialize, boolean deserialize, com.google.b.j gson, Field field, com.google.b.c.a fieldType, boolean primitive) {
        super(name, serialize, deserialize);
        this.f = factory;
        this.b = gson;
        this.c = field;
        this.d = fieldType;
        this.e = primitive;
        this.a = this.f.a(this.b, this.c, this.d);
    }

    @Override
    void a(com.google.b.d.a reader, Object target) throws IllegalAccessException {
        Object value = this.a.b(reader);
        if ((value != null) || (!this.e)) {
            this.c.set(target, value);
        }
    }

    @Override
    void a(com.google.b.d.d writer, Object target) throws IOException, IllegalAccessException {
        Object value = this.c.get(target);
        new y(this.b, this.a, this.d.getType()).a(writer, value);
    }

    @Override
    public boolean a(Object target) throws IllegalAccessException {
        return (this.h) && (this.c.get(target) != target);
    }
}
