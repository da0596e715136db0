/*
 * Splits a file into chunk files named by their MD5, merges chunk files back into one file, and
 * computes MD5 digests of files and byte arrays. Each splitAndWrite variant reads the source in
 * order, writes one chunk at a time through write, hashes it with getMD5 or
 * generateMD5ForByteArray, then renames or copies it to a "part" name built from the chunk number
 * and hash, and records the name/hash pair in the returned map. The merge methods sort chunk names
 * before appending them, so the zero-padded chunk number in those names sets the reassembly order.
 * The only shared static state is the logger.
 */
package com.pg.util;

import com.zallavia.helper.clamavhelper.CheckClamAV;
import com.pg.exception.ParacloudBackupException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileUtils
{
    private static Logger logger = LogManager.getLogger(FileUtils.class);

    /**
     * Read buffer size in bytes for getMD5.
     */
    public static final int BUFF_SIZE = 8192;
    public static final int RADIX = 16;
    /**
     * Produces six-digit zero-padded chunk numbers, e.g. chunk 3 with hash h becomes
     * "part000003.h", so plain string sorting in merge keeps numeric order up to 999999 chunks.
     */
    private static final String PART_06_D_S = "part%06d.%s";
    /**
     * Nine-digit variant used by the chunkDetails split, giving "part000000003.h" for chunk 3.
     */
    private static final String PART_09_D_S="part%09d.%s";
    private FileUtils()
    {

    }

    /**
     * Splits into 5 MiB chunks and returns a map from chunk MD5 to final chunk name; a missing
     * source gives an empty map.
     */
    public static Map<String, String> splitAndWrite(String sourceFilePath, String destinationPath, String userName)
            throws IOException, NoSuchAlgorithmException
    {

        // 5 * 1024 * 1024 = 5,242,880 bytes per chunk, except the last one.
        int maxChunkSize = 5 * 1024 * 1024;

        File willBeRead = new File(sourceFilePath);
        Map<String, String> md5AndFileValueMap = new HashMap<>();
        if (!willBeRead.exists())
        {
            return md5AndFileValueMap;
        }
        long fileSize = willBeRead.length();
        int numberOfChunks = 0;
        byte[] temporary = null;

        long totalBytesRead = 0L;

        try (InputStream inStream = new BufferedInputStream(new FileInputStream(willBeRead));)
        {
            while (totalBytesRead < fileSize)
            {

                // Captured before the counter increments, so temporary names start at index 0
                // while the final part names start at 1.
                String partName = Integer.toString(numberOfChunks);

                long bytesRemaining = fileSize - totalBytesRead;

                // Shrinks the buffer for the tail; a 12 MiB file gives chunks of 5, 5 and 2 MiB,
                // named part000001 to part000003.
                if (bytesRemaining < maxChunkSize)
                {
                    maxChunkSize = (int) bytesRemaining;
                    logger.debug("CHUNK SIZE: " + maxChunkSize);
                }

                temporary = new byte[maxChunkSize];
                int bytesRead = inStream.read(temporary, 0, maxChunkSize);

                // The totals advance only on a positive read, and the loop ends once
                // totalBytesRead reaches the length taken at the start.
                if (bytesRead > 0)
                {
                    totalBytesRead += bytesRead;
                    numberOfChunks++;
                }
                // No separator is inserted, so destinationPath must already end with one; userName
                // is appended to keep temp names of different users apart.
                String tempFileName = destinationPath + partName + willBeRead.getName() + userName;

                logger.trace(willBeRead.getName() + " NEW Temp name .................. " + tempFileName);

                write(temporary, tempFileName);

                File tempFile = new File(tempFileName);
                String tempFileMd5 = getMD5(tempFile);

                // Uses the incremented count, so the first chunk is numbered 1.
                String newName = String.format(PART_06_D_S, numberOfChunks, tempFileMd5);

                File renameFile = new File(destinationPath + newName);
                tempFile.renameTo(renameFile);

                // Keyed by hash, so two chunks with identical content share one key and the later
                // name replaces the earlier.
                md5AndFileValueMap.put(tempFileMd5, newName);
            }
        }
        return md5AndFileValueMap;
    }
    /**
     * chunkDetails holds the chunk size in millions of bytes, the split threshold in MiB, and 1 in
     * the third slot to hash gzip-compressed data; the map returned is keyed by file name with the
     * hash as value, and the source file is deleted afterwards.
     */
    public static Map<String, String> splitAndWrite(int[] chunkDetails, String sourceFilePath, String destinationPath,
            String userName) throws IOException, NoSuchAlgorithmException
    {

        // Chunk size uses decimal units and the threshold binary ones, e.g. {4, 10, 0} gives
        // 4,000,000-byte chunks for files over 10,485,760 bytes.
        int maxChunkSize = chunkDetails[0] * 1000 * 1000;
        int pftSize = chunkDetails[1] * 1024 * 1024;

        boolean isCompressionEnabled = chunkDetails[2] == 1;
        File willBeRead = new File(sourceFilePath);
        Map<String, String> chunkCheckSumMap = new HashMap<>();
        if (!willBeRead.exists())
        {
            return chunkCheckSumMap;
        }
        long fileSize = willBeRead.length();
        int numberOfChunks = 0;
        byte[] temporary = null;
        long totalBytesRead = 0L;
        String partName;       
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(willBeRead));)
        {
            // Strict comparison: a file exactly at the threshold is not split but stored whole
            // under its hash.
            if (pftSize < fileSize)
            {
                while (totalBytesRead < fileSize)
                {

                    partName = Integer.toString(numberOfChunks);

                    long bytesRemaining = fileSize - totalBytesRead;

                    if (bytesRemaining < maxChunkSize)
                    {
                        maxChunkSize = (int) bytesRemaining;
                        logger.debug("CHUNK SIZE: " + maxChunkSize);
                    }

                    temporary = new byte[maxChunkSize];
                    int bytesRead = inStream.read(temporary, 0, maxChunkSize);

                    if (bytesRead > 0)
                    {
                        totalBytesRead += bytesRead;
                        numberOfChunks++;
                    }
                    String tempFileName = destinationPath + partName + willBeRead.getName() + userName;

                    logger.trace(willBeRead.getName() + " NEW Temp name .................. " + tempFileName);
                    write(temporary, tempFileName);

                    File tempFile = new File(tempFileName);
                    // Hashes the in-memory chunk, gzip-compressed first when enabled, so with
                    // compression the hash differs from one taken of the uncompressed file written
                    // above.
                    String tempFileMd5 = generateMD5ForByteArray(temporary, isCompressionEnabled, maxChunkSize);
                    String newName = String.format(PART_09_D_S, numberOfChunks, tempFileMd5);
                    
                    String destPath=destinationPath + newName;
                    String path=destinationPath + newName;
                    
                    // If the target name exists, "_1", "_2" and so on are tried in turn; an
                    // existing part000000001.h becomes part000000001.h_1, and newName takes the
                    // same suffix so the map names the file actually on disk.
                    String newFileNameSuffix="";
                    if(willBeRead.exists()) {
                        int dedupCount=1;
                        while(new File(destPath).exists()) {
                            destPath=path+"_"+dedupCount;
                            newFileNameSuffix=String.valueOf(dedupCount);
                            ++dedupCount;
                        }
                        if(!StringUtils.isEmpty(newFileNameSuffix))
                            newName=newName+"_"+newFileNameSuffix;
                        logger.debug("....newName..."+newName);
                        File destFile=new File(destPath);
                       // Copies to the final name and then removes the temp file, instead of
                       // renaming it.
                       org.apache.commons.io.FileUtils.copyFile(tempFile, destFile);
                       tempFile.delete();
                    }
                
                    
                    logger.debug(tempFileMd5+"....values......."+newName);
                    // Keyed by name, so chunks with equal content each get their own entry because
                    // their names differ.
                    chunkCheckSumMap.put(newName, tempFileMd5);
                    logger.debug("....size........"+chunkCheckSumMap.size());
                }
                // The source is removed only after every chunk has been written.
                if(willBeRead.exists()) {
                    logger.debug("deleting file after splittting.."+willBeRead.getAbsolutePath());
                    willBeRead.delete();
                }
            }
            else
            {
                logger.debug("********md5 checksum lesser file *********"+destinationPath);
                // Reads the whole file into memory to hash it; the result is null if reading
                // fails.
                String tempFileMd5 = generateMD5OfFile(willBeRead);             
                logger.debug(tempFileMd5+"********md5 checksum lesser delete file *********"+destinationPath);
                // Files under the threshold are stored under the bare hash, without the part
                // prefix.
                String newName = tempFileMd5;
                String destPath=destinationPath + newName;
                String path=destinationPath + newName;
                String newFileNameSuffix="";
                if(willBeRead.exists()) {
                    int dedupCount=1;
                    while(new File(destPath).exists()) {
                        destPath=path+"_"+dedupCount;
                        newFileNameSuffix=String.valueOf(dedupCount);
                        ++dedupCount;
                    }
                    if(!StringUtils.isEmpty(newFileNameSuffix))
                        newName=newName+"_"+newFileNameSuffix;
                    logger.debug("....newName..."+newName);
                    File destFile=new File(destPath);
                    org.apache.commons.io.FileUtils.copyFile(willBeRead, destFile);
                    willBeRead.delete();
                }
                chunkCheckSumMap.put(newName, tempFileMd5);
            }
        }

        return chunkCheckSumMap;
    }

    /**
     * Splits into chunks of chunkSize bytes inside the destinationPath directory and maps each
     * chunk MD5 to its part name; a missing source makes FileInputStream throw, which is logged
     * and rethrown.
     */
    public static Map<String, String> splitAndWrite1(String sourceFilePath, int chunkSize, String destinationPath)
            throws IOException, NoSuchAlgorithmException
    {

        File willBeRead = new File(sourceFilePath);

        long fileSize = willBeRead.length();
        Map<String, String> md5AndFileValueMap = new HashMap<>();
        int numberOfChunks = 0;
        byte[] temporary = null;
        long bytesRemaining = chunkSize;
        long totalBytesRead = 0L;
        long maxChunkSize = chunkSize;

        try (InputStream inStream = new BufferedInputStream(new FileInputStream(willBeRead));)
        {
            while (totalBytesRead < fileSize)
            {

                String partName = Integer.toString(numberOfChunks);

                bytesRemaining = fileSize - totalBytesRead;

                if (bytesRemaining < maxChunkSize)
                {
                    // Kept as a long and cast to int only for the buffer, so chunkSize must fit in
                    // an int, as the parameter type ensures.
                    maxChunkSize = bytesRemaining;
                    logger.debug("maxChunkSize: " + maxChunkSize);
                }

                temporary = new byte[(int) maxChunkSize];
                int bytesRead = inStream.read(temporary, 0, (int) maxChunkSize);

                if (bytesRead > 0)
                {
                    totalBytesRead += bytesRead;
                    numberOfChunks++;
                }
                // The chunk is first written under its bare index, then renamed to the numbered
                // and hashed name below.
                String destinationPathWithSlash = destinationPath + "/";
                write(temporary, destinationPathWithSlash + partName);

                File tempFile = new File(destinationPathWithSlash + partName);
                String tempFileMd5 = getMD5(tempFile);

                String newName = String.format(PART_06_D_S, numberOfChunks, tempFileMd5);

                File renameFile = new File(destinationPathWithSlash + newName);
                tempFile.renameTo(renameFile);

                md5AndFileValueMap.put(tempFileMd5, newName);

                logger.debug("Total Bytes Read: " + totalBytesRead);
            }

        }
        catch (Exception ex)
        {
            // Logs and rethrows the same exception, so callers see the original type and message.
            logger.trace(ex);
            logger.error(" Exception while trying to splitAndWrite " + ex);
            throw ex;
        }

        return md5AndFileValueMap;
    }

    /**
     * Writes the whole array to the named file, replacing any existing content; every failure is
     * wrapped in ParacloudBackupException with code 500.
     */
    public static void write(byte[] dataByteArray, String destinationFileName)
    {

        try
        {
            OutputStream output = new BufferedOutputStream(new FileOutputStream(destinationFileName));
            output.write(dataByteArray);
            output.close();
        }
        catch (Exception e)
        {
            logger.error("  ********************EXCEPTION FAILED while writing of chunk file ***************** " + e);
            throw new ParacloudBackupException("chunk file not written: " + destinationFileName + ": " + e, 500);
        }

    }

    /**
     * Method to merge the small parts into single File
     * 
     * 
     */
    public static void merge(List<String> nameList, String chunkFilePath, String destinationPath, boolean isCompressed)
    {

        int fileNumber = nameList.size();
        logger.debug(" NUMBER  OF FILES " + fileNumber);
        try
        {
            // Sorts the caller's list in place; names must sort in chunk order, which the
            // zero-padded part numbers give.
            Collections.sort(nameList);

            // Opened in append mode, so anything already in the destination stays and the chunks
            // follow it.
            FileOutputStream fos = new FileOutputStream(destinationPath, true);

            for (String name : nameList)
            {
                logger.debug(isCompressed + " PAth   " + chunkFilePath + "/" + name);

                File file = new File(chunkFilePath + "/" + name);

                FileInputStream fis = new FileInputStream(file);
                InputStream fif = new BufferedInputStream(fis);
                // The gzip reader wraps the raw stream rather than the buffered one; closing fif
                // below closes the underlying file stream either way.
                if (isCompressed)
                    fif = new GZIPInputStream(fis);

                IOUtils.copy(fif, fos);
                fos.flush();
                fif.close();
            }
            fos.close();
        }
        catch (Exception e)
        {
            logger.error("Merge execution failed...!" + e);
            // All failures, including missing chunks or corrupt gzip data, become
            // ParacloudBackupException with code 500.
            throw new ParacloudBackupException("merge into " + destinationPath + " failed: " + e, 500);
        }
        logger.debug("Merge was executed successfully.!");
    }

    /**
     * Method to merge the small parts into single File
     * 
     * 
     */
    public static void merge(List<String> nameList, String chunkFilePath, String destinationPath)
    {

        int fileNumber = nameList.size();
        logger.debug(" NUMBER  OF FILES " + fileNumber);
        try
        {
            // Same ordering rule as the compressed merge: sorted in place, appended to the
            // existing destination.
            Collections.sort(nameList);

            FileOutputStream fos = new FileOutputStream(destinationPath, true);

            for (String name : nameList)
            {
                logger.debug(" PAth   " + chunkFilePath + "/" + name);

                File file = new File(chunkFilePath + "/" + name);

                FileInputStream fis = new FileInputStream(file);

                // Each chunk is read whole into an array sized to its length, so chunks must fit
                // in an int-sized array.
                byte[] fileBytes = new byte[(int) file.length()];
                fis.read(fileBytes, 0, (int) file.length());
                fos.write(fileBytes);
                fos.flush();

                fis.close();
            }
            fos.close();
        }
        catch (Exception e)
        {
            logger.error("Merge execution failed...!" + e);
            throw new ParacloudBackupException("merge into " + destinationPath + " failed: " + e, 500);
        }
        logger.debug("Merge was executed successfully.!");
    }

    /**
     * This Method used to generate MD5 based on input byte array and compression details
     * 
     * @param bytes Byte Array of data used to generate MD5
     * @param isCompressionEnabled Either Compression Enabled or not
     * @param maxChunkSize chunk Size
     * @return MD5 Generated String
     */
    public static String generateMD5ForByteArray(byte[] bytes, boolean isCompressionEnabled, int maxChunkSize)
    {

        // maxChunkSize only sets the initial buffer capacity; the buffer grows past it if needed.
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(maxChunkSize);

        try
        {
            OutputStream gzOutputStream;
            if (isCompressionEnabled)
            {
                gzOutputStream = new GZIPOutputStream(byteOutputStream);
            }
            else
            {
                gzOutputStream = byteOutputStream;
            }

            gzOutputStream.write(bytes);
            // Closing finishes the gzip trailer before the bytes are taken; without it the
            // compressed data, and so the hash, would be incomplete.
            gzOutputStream.close();
        }
        catch (IOException e)
        {
            // On failure the error is only logged and whatever reached the buffer is still hashed.
            logger.error("Exception while getting stream : ", e);
        }
        byte[] actualData = byteOutputStream.toByteArray();

        byte[] md5Hash = DigestUtils.md5(actualData);
        String md5 = null;
        try
        {
            // Gives the 16-byte digest as 32 lowercase hex characters.
            md5 = new String(Hex.encodeHex(md5Hash));
        }
        catch (Exception exception)
        {
            logger.error("execption while genrating MD5 for stream", exception);
        }
        return md5;
    }

    /**
     * Hashes the file's full content loaded into memory; any failure is logged and null is
     * returned.
     */
    public static String generateMD5OfFile(File file)
    {
        String md5 = null;
        try (InputStream input = new BufferedInputStream(new FileInputStream(file))){
            byte[] byteArray=inputStreamToByteArray( input);

            byte[] md5Hash = DigestUtils.md5(byteArray);
             
            md5 = new String(Hex.encodeHex(md5Hash));
        } catch (Exception exception) {
            logger.error("Exception : ",exception);
        }
        return md5;
    }
    /**
     * Copies the stream to its end in 1 KiB reads; the caller closes the stream.
     */
    private static byte[] inputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Streams the file through MD5 in 8 KiB reads; FileNotFoundException is a subtype of
     * IOException, so a missing file is also caught here and the result is an empty string.
     */
    public static String getMD5(File f) throws NoSuchAlgorithmException, FileNotFoundException
    {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        String output = "";
        byte[] buffer = new byte[BUFF_SIZE];
        int read = 0;

        try (InputStream is = new FileInputStream(f);)
        {
            while ((read = is.read(buffer)) > 0)
            {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);

            // Zero-pads to 32 digits because BigInteger drops leading zeros, e.g. a digest
            // starting 0x0f keeps "0f" instead of "f".
            output = String.format("%032x", bigInt);
        }
        catch (IOException e)
        {
            logger.error("IOException trying to get md5" + e);
        }

        return output;
    }

    /**
     * Creates the folder when absent and throws with code 500 if that fails; only names of regular
     * files are returned, in the order listFiles gives.
     */
    public static List<String> getExistingFileNamesForGivenPath(String path)
    {
        List<String> results = new ArrayList<>();
        File intermediateFolder = new File(path);
        if (!intermediateFolder.exists() && !intermediateFolder.mkdirs())
            throw new ParacloudBackupException(intermediateFolder + " folder  Folder Not Created", 500);

        File[] files = new File(path).listFiles();
        for (File file : files)
        {
            if (file.isFile())
                results.add(file.getName());
        }
        return results;
    }
   /***
    * convert  file to byte[]
    * @param file
    *            file to convert to byte[]
    * @return byte[]
    */
public static byte[] getBytesFromFile(File file) 
{
	FileInputStream fis = null;
	byte[] bytesArray = null;
	try {
		// The array is sized before opening, and File.length reports 0 for a missing file, so that
		// case returns an empty array; errors are logged, not thrown.
		bytesArray = new byte[(int) file.length()];		
		 fis = new FileInputStream(file);
		fis.read(bytesArray);
		fis.close();
	} catch (FileNotFoundException e) {
				logger.error("error to get bytes from file.."+e.getMessage());
	} catch (IOException e) {
		logger.error("error to get bytes from file1.."+e.getMessage());
	}
	return bytesArray;
}
   /**
    * Passes the bytes to CheckClamAV.isFileInfected, logs the verdict at debug level and returns
    * it.
    */
   private static boolean scanFilecontent(byte[] temporary)
    {
        boolean ifFileInfected=false;
        ifFileInfected=CheckClamAV.isFileInfected(temporary);
        if(ifFileInfected)
          logger.debug("File is infected...");
        else
            logger.debug("File is  not infectedinfected...");
        return ifFileInfected;
    }
}
