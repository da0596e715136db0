package com.pg.helper.utils;

import java.util.TimerTask;

/**
 * Timer task that removes its key from the {@link MemoryStore} when its timeout has passed.
 */
public class TimeoutMemoryStore extends TimerTask
{
    private final String key;

    public TimeoutMemoryStore(String key)
    {
        this.key = key;
    }

    @Override
    public void run()
    {
        // Removes whatever then holds the key, even an entry added after an earlier delete.
        MemoryStore.delete(key);
    }
}
