package com.google.b.d;

import com.google.b.b.a.h;
import com.google.b.b.u;

final class b extends u {
    @Override
    public void a(a reader) {
        // A reader of type h is handled by its own method, not by the peek codes below.
        if ((reader instanceof h)) {

            ((h) reader).o();
            return;
        }
        int peeked = reader.i;
        // A cached value of 0 makes it compute a fresh peek first.
        if (peeked == 0)
            peeked = a.access$1100(reader);
        if (peeked == 13) {
            reader.i = 9;
            return;
        }
        if (peeked == 12) {
            reader.i = 8;
            return;
        }
        if (peeked == 14) {
            reader.i = 10;
        return;
        }

        // Any other peeked value is an error that reports the reader's position and path.
        throw new IllegalStateException("Expected a name but was " + reader.f() + "  " + "at line " + reader.v() + " column " + reader.w() + " path " + reader.q());

    }
}
