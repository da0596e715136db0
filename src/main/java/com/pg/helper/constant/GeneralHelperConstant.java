package com.pg.helper.constant;

public final class GeneralHelperConstant
{
    /** Path separator used on the server side. */
    public static final String CLOUD_PATH_SEPARATOR = "/";

    /**
     * Private so this holder of constants is never instantiated.
     */
    private GeneralHelperConstant()
    {
    }
}
