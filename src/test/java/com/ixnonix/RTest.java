/*
 * Reads every public int constant in R's nested classes by reflection and checks that each looks
 * like a packaged id: top byte 0x7f, one type byte per class, and no id repeated.
 */
package com.ixnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsArePackagedTypedByClassAndUnique() throws Exception {
        Class<?>[] types = R.class.getDeclaredClasses();
        Map<Integer, String> typeOwner = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : types) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift isolates the top byte, e.g. 0x7f020001 gives 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                // The first class to use a type byte claims it, so another class with byte 0x02
                // (from 0x7f020001) fails here.
                assertEquals(name, type.getSimpleName(),
                        typeOwner.computeIfAbsent((id >> 16) & 0xff, t -> type.getSimpleName()));
                assertTrue(name + " repeats", seen.add(id));
            }
        }
        // A nested class without fields claims no byte and also fails this count.
        assertEquals("one type byte per class", types.length, typeOwner.size());
    }
}
