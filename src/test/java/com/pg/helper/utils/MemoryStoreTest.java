/*
 * Exercises the static MemoryStore: keyed add, get and delete, key generation when the requested
 * key is empty or taken, expiry after a timeout, and adds from several threads at once. The store
 * is shared static state, so erase runs before each test and every count starts from an empty
 * store.
 */
package com.pg.helper.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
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
        // add returns the key the value was actually stored under, which here is the one
        // requested.
        assertEquals("job", MemoryStore.add("job", 42));
        assertEquals(42, MemoryStore.get("job"));
        assertEquals(List.of("job"), MemoryStore.keys());
        assertEquals(List.of(42), MemoryStore.values());

        assertTrue(MemoryStore.delete("job"));
        // The second delete returns false, so delete reports whether an entry was actually
        // removed.
        assertFalse(MemoryStore.delete("job"));
        assertNull(MemoryStore.get("job"));
    }

    @Test
    void generatesAKeyForAnEmptyOrTakenKey()
    {
        String generated = MemoryStore.add("", "a");
        // An empty key is replaced by a generated one of sixteen letters and digits.
        assertTrue(generated.matches("[a-zA-Z0-9]{16}"), generated);

        MemoryStore.add("job", "first");
        String other = MemoryStore.add("job", "second");
        // A taken key is never overwritten; the new value gets a different key and the first value
        // stays in place.
        assertNotEquals("job", other);
        assertEquals("first", MemoryStore.get("job"));
        assertEquals("second", MemoryStore.get(other));
    }

    @Test
    void entryIsGoneAfterItsTimeout() throws InterruptedException
    {
        MemoryStore.add("short", "value", 300);
        assertEquals("value", MemoryStore.get("short"));
        // No non-daemon timer thread may be left running, so a pending expiry cannot keep the JVM
        // alive.
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Timer-") && !thread.isDaemon()));

        // 800 ms leaves a wide margin over the 300 ms timeout before the entry must be gone.
        Thread.sleep(800);
        assertNull(MemoryStore.get("short"));
    }

    @Test
    void concurrentAddsKeepEveryEntry() throws InterruptedException
    {
        List<Thread> threads = new ArrayList<>();
        for (int t = 0; t < 4; t++)
        {
            String prefix = t + "-";
            threads.add(new Thread(() -> {
                for (int i = 0; i < 10000; i++)
                    MemoryStore.add(prefix + i, i);
            }));
        }
        threads.forEach(Thread::start);
        for (Thread thread : threads)
            thread.join();

        // Four threads times ten thousand distinct keys makes 40000, so no concurrent add was
        // lost.
        assertEquals(40000, MemoryStore.keys().size());
    }
}
