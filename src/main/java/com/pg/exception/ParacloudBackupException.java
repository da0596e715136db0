package com.pg.exception;

/**
 * Unchecked exception of the backup helpers, carrying an error code beside its message.
 */
public class ParacloudBackupException extends RuntimeException
{
    /**
     * Kept at 1 while the serialized fields stay the message and errorCode.
     */
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public ParacloudBackupException(String message, int errorCode)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
