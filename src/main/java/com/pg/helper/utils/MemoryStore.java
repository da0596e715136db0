package com.pg.helper.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * Process-wide key/value store kept in static state. Every method that touches the map is static
 * synchronized, so the class lock guards both the map and its replacement by erase().
 */
public class MemoryStore
{
    /**
     * Null until the first add, delete or erase. Readers treat null as an empty store.
     */
    private static HashMap<String, Object> mem;

    // one daemon thread runs every timeout, so pending timeouts neither pile up threads nor hold the JVM open
    private static final Timer timer = new Timer(true);

    private MemoryStore()
    {
    }

    /**
     * Add Object to Memory
     * 
     * @param key Object Key
     * @param obj Object Value
     * @return Key Value
     */
    public static String add(String key, Object obj)
    {
        // A timeout of 0 means the entry is never scheduled for removal.
        return add(key, obj, 0);
    }

    /**
     * Add Object to Memory
     * 
     * @param key Object Key
     * @param obj Object Value
     * @param timeout Object " Time out "
     * @return Key Value
     */
    public static synchronized String add(String key, Object obj, long timeout)
    {
        if (mem == null)
            erase();
        if (StringUtils.isEmpty(key))
        {
            key = generate(16);
        }
        // A key that is already taken is replaced by a generated one instead of overwriting the
        // entry, so callers must keep the returned key.
        while (mem.containsKey(key))
        {
            key = generate(16);
        }
        mem.put(key, obj);
        // The timeout is in milliseconds. Zero and negative values both mean no expiry.
        if (timeout>0)
        {
            // The task gets the final key, which may be a generated one rather than the one passed
            // in.
            timer.schedule(new TimeoutMemoryStore(key), timeout);
        }

        return key;
    }

    /**
     * Get Data from memory
     * 
     * @param key Data KEY
     * @return Data
     */
    public static synchronized Object get(String key)
    {
        if (mem == null)
            return null;

        // A key stored with a null value also gives null, so callers cannot tell absent from
        // null-valued.
        if (mem.containsKey(key))
            return mem.get(key);
        else
            return null;
    }

    /**
     * Delete data from Memory
     * 
     * @param key Data Key
     * @return True --> successfully removed.
     */
    public static synchronized boolean delete(String key)
    {
        // On a store that was never initialised, this creates the map and reports true even though
        // nothing was removed.
        if (mem == null)
        {
            // no memory initialized yet
            mem = new HashMap<String, Object>();
            return true;
        }

        if (mem.containsKey(key))
        {
            mem.remove(key);
            return true;
        } else
        {
            // key doesn't exist
            return false;
        }
    }

    /**
     * Return a list copy of the values in the map (mem).
     * 
     * @return List Copy
     */
    public static synchronized List<Object> values()
    {
        if (mem == null)
        {
            return new ArrayList<Object>();
        } else
        {
            // Snapshot copy. Later changes to the store do not show up in the returned list.
            return new ArrayList<Object>(mem.values());
        }
    }

    /**
     * Returns a list of keys
     * 
     * @return List of keys
     */
    public static synchronized List<Object> keys()
    {
        if (mem == null)
        {
            return new ArrayList<Object>();
        } else
        {
            return new ArrayList<Object>(mem.keySet());
        }
    }

    /**
     * Initialize map (mem)
     */
    public static synchronized void erase()
    {
        mem = new HashMap<String, Object>();
    }

    /**
     * Generate Key
     * 
     * @param length Length of the required string
     * @return Random string of the given length
     */
    private static String generate(int length)
    {
        // 62 symbols, so a 16-character key has 62^16 possible values.
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        int charLength = chars.length();
        StringBuilder generatedKey = new StringBuilder("");
        for (int x = 0; x < length; x++)
        {
            Random random = new Random();
            int i = random.nextInt(charLength);
            generatedKey.append(chars.charAt(i));
        }
        return generatedKey.toString();
    }

}
