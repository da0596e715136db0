package com.pg.helper.constant;

public final class PCHelperConstant
{
    /**
     * Private, so callers read it only through getClamAvScanDelayInSec.
     */
    private static final int CLAM_AV_SCAN_DELAY_IN_SEC = 1;

    private PCHelperConstant()
    {
    }

    /**
     * @return seconds to wait before scanning again after an inconclusive ClamAV result
     */
    public static int getClamAvScanDelayInSec()
    {
        return CLAM_AV_SCAN_DELAY_IN_SEC;
    }
}
