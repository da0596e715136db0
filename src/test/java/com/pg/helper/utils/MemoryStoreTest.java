package com.pg.helper.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MemoryStoreTest
{
    @BeforeEach
    void erase()
    {
        MemoryStore.erase();
    }

    @Test
    void storesAndDeletesUnderTheKey()
    {
        assertEquals("job", MemoryStore.add("job", 42));
        assertEquals(42, MemoryStore.get("job"));
        assertEquals(List.of("job"), MemoryStore.keys());
        assertEquals(List.of(42), MemoryStore.values());

        assertTrue(MemoryStore.delete("job"));
        assertFalse(MemoryStore.delete("job"));
        assertNull(MemoryStore.get("job"));
    }

    @Test
    void generatesAKeyForAnEmptyOrTakenKey()
    {
        String generated = MemoryStore.add("", "a");
        assertTrue(generated.matches("[a-zA-Z0-9]{16}"), generated);

        MemoryStore.add("job", "first");
        String other = MemoryStore.add("job", "second");
        assertNotEquals("job", other);
        assertEquals("first", MemoryStore.get("job"));
        assertEquals("second", MemoryStore.get(other));
    }

    @Test
    void entryIsGoneAfterItsTimeout() throws InterruptedException
    {
        MemoryStore.add("short", "value", 300);
        assertEquals("value", MemoryStore.get("short"));

        Thread.sleep(800);
        assertNull(MemoryStore.get("short"));
    }
}
