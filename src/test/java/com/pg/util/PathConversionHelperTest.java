/*
 * Pins the three path conversions. Server paths use forward slashes with no trailing separator,
 * device paths use backslashes unless the Android flag is set, and lowercasing spares only the
 * drive letter, which is uppercased.
 */
package com.pg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PathConversionHelperTest
{
    @Test
    void serverPathUsesSlashesWithoutTrailingOne()
    {
        assertEquals("C:/Users/Bob", PathConversionHelper.getServerCompatiblePath("C:\\Users\\Bob\\", false));
        // Doubled slashes collapse into one, and the trailing slash is dropped.
        assertEquals("/storage/emulated/0/DCIM", PathConversionHelper.getServerCompatiblePath("/storage//emulated/0/DCIM/", true));
    }

    @Test
    void devicePathUsesBackslashesExceptOnAndroid()
    {
        assertEquals("C:\\Users\\Bob", PathConversionHelper.getDeviceCompatiblePath("C:/Users/Bob", false));
        assertEquals("/storage/emulated/0", PathConversionHelper.getDeviceCompatiblePath("/storage/emulated/0", true));
    }

    @Test
    void lowercaseConvertedPathUppercasesOnlyTheDrive()
    {
        assertEquals("C:\\users\\bob", PathConversionHelper.getLowercaseConvertedPath("c:\\Users\\BOB"));
        assertEquals("D:", PathConversionHelper.getLowercaseConvertedPath("d:"));
        // A path without a drive letter comes back unchanged, capitals included.
        assertEquals("/Home/Bob", PathConversionHelper.getLowercaseConvertedPath("/Home/Bob"));
    }
}
