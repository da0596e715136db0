/*
 * Tests the FileUtils chunking helpers against files in a JUnit temporary folder. It covers
 * splitting with a fixed or given chunk size, with and without gzip, merging back, the MD5
 * helpers, raw reads and writes, and listing a folder's files. Most split tests check part names
 * against a part-number-dot-MD5 pattern, then feed the names to merge and assert the rebuilt bytes
 * equal the source. Random content comes from a fixed seed, so every run splits the same bytes.
 */
package com.pg.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pg.exception.ParacloudBackupException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest
{
    @TempDir
    Path dir;

    private static byte[] randomBytes(int size)
    {
        byte[] bytes = new byte[size];
        new Random(7).nextBytes(bytes);
        return bytes;
    }

    private File source(String name, byte[] content) throws IOException
    {
        return Files.write(dir.resolve(name), content).toFile();
    }

    private String folder(String name) throws IOException
    {
        // The trailing slash is needed because the split destination and part names are joined by
        // plain concatenation, as dest + name shows.
        return Files.createDirectories(dir.resolve(name)) + "/";
    }

    private byte[] merged(List<String> names, String chunkDir) throws IOException
    {
        // nanoTime gives each merge its own output file, so one test can merge more than once in
        // the same folder.
        String out = dir.resolve("merged-" + System.nanoTime()).toString();
        FileUtils.merge(names, chunkDir, out);
        return Files.readAllBytes(Path.of(out));
    }

    @Test
    void splitAndWriteMakesFiveMegabytePartsNamedByTheirMd5() throws Exception
    {
        byte[] content = randomBytes(6 * 1024 * 1024);
        String dest = folder("parts");

        // The three-argument overload maps MD5 to name and numbers parts with five digits; six
        // mebibytes come out as two parts here.
        Map<String, String> md5ToName = FileUtils.splitAndWrite(source("src.bin", content).getPath(), dest, "bob");

        assertEquals(2, md5ToName.size());
        md5ToName.forEach((md5, name) -> {
            assertTrue(name.matches("part00000[12]\\." + md5), name);
            assertEquals(md5, DigestUtils.md5Hex(FileUtils.getBytesFromFile(new File(dest + name))));
        });
        // values() holds the part names here because this map is keyed by MD5.
        assertArrayEquals(content, merged(new ArrayList<>(md5ToName.values()), dest));
    }

    @Test
    void splitAndWriteWithChunkDetailsSplitsDeletesSourceAndSuffixesTakenNames() throws Exception
    {
        byte[] content = randomBytes(2_500_000);
        String dest = folder("parts");
        File first = source("first.bin", content);

        // With chunk details {1, 1, 0} the map goes from name to MD5 and the source is deleted.
        // The 2,500,000 bytes yield three parts, which fits 1 MiB parts: 1,048,576 + 1,048,576 +
        // 402,848.
        Map<String, String> nameToMd5 = FileUtils.splitAndWrite(new int[] {1, 1, 0}, first.getPath(), dest, "bob");

        assertEquals(3, nameToMd5.size());
        assertFalse(first.exists());
        // These names carry nine-digit part numbers, unlike the five digits of the MD5-keyed
        // overloads.
        nameToMd5.forEach((name, md5) -> assertTrue(name.matches("part00000000[123]\\." + md5), name));
        assertArrayEquals(content, merged(new ArrayList<>(nameToMd5.keySet()), dest));

        // Splitting the same content into the same folder meets names already taken, so each new
        // name gets _1 after its MD5, and the file under that name still hashes to that MD5.
        Map<String, String> again = FileUtils.splitAndWrite(new int[] {1, 1, 0}, source("second.bin", content).getPath(),
                dest, "bob");
        again.forEach((name, md5) -> {
            assertTrue(name.endsWith("." + md5 + "_1"), name);
            assertEquals(md5, DigestUtils.md5Hex(FileUtils.getBytesFromFile(new File(dest + name))));
        });
    }

    @Test
    void splitAndWriteKeepsAFileNotOverThePftSizeWholeUnderItsMd5() throws Exception
    {
        byte[] content = randomBytes(1000);
        String dest = folder("parts");
        File small = source("small.bin", content);
        String md5 = DigestUtils.md5Hex(content);

        Map<String, String> nameToMd5 = FileUtils.splitAndWrite(new int[] {1, 1, 0}, small.getPath(), dest, "bob");

        // A 1000-byte source is not split: it is written whole under its bare MD5, the map pairs
        // that MD5 with itself, and the source is still deleted.
        assertEquals(Map.of(md5, md5), nameToMd5);
        assertFalse(small.exists());
        assertArrayEquals(content, Files.readAllBytes(Path.of(dest + md5)));
    }

    @Test
    void splitAndWriteWithCompressionNamesPartsByTheMd5OfTheirGzippedBytes() throws Exception
    {
        byte[] content = randomBytes(1_500_000);
        String dest = folder("parts");

        // A third detail of 1 turns on gzip naming. Each part is named by generateMD5ForByteArray
        // with compression over its stored bytes, which differs from their plain MD5, while merge
        // without the gzip flag still rebuilds the content.
        Map<String, String> nameToMd5 = FileUtils.splitAndWrite(new int[] {1, 1, 1}, source("src.bin", content).getPath(),
                dest, "bob");

        assertEquals(2, nameToMd5.size());
        nameToMd5.forEach((name, md5) -> {
            byte[] part = FileUtils.getBytesFromFile(new File(dest + name));
            assertEquals(FileUtils.generateMD5ForByteArray(part, true, part.length), md5);
            assertNotEquals(DigestUtils.md5Hex(part), md5);
        });
        assertArrayEquals(content, merged(new ArrayList<>(nameToMd5.keySet()), dest));
    }

    @Test
    void splitAndWrite1CutsChunksOfTheGivenSize() throws Exception
    {
        byte[] content = randomBytes(2500);
        String dest = folder("parts");

        // splitAndWrite1 takes the chunk size in bytes: 2500 bytes at 1000 give parts of 1000,
        // 1000 and 500.
        Map<String, String> md5ToName = FileUtils.splitAndWrite1(source("src.bin", content).getPath(), 1000, dest);

        assertEquals(3, md5ToName.size());
        md5ToName.forEach((md5, name) -> assertTrue(name.matches("part00000[123]\\." + md5), name));
        assertArrayEquals(content, merged(new ArrayList<>(md5ToName.values()), dest));
    }

    @Test
    void aChunkThatCannotBeWrittenStopsTheSplit() throws Exception
    {
        String source = source("src.bin", randomBytes(2500)).getPath();
        String missing = dir.resolve("no/such").toString();

        // A destination folder that does not exist makes the chunk write fail, and both overloads
        // surface that as ParacloudBackupException.
        assertThrows(ParacloudBackupException.class, () -> FileUtils.splitAndWrite(source, missing + "/", "bob"));
        assertThrows(ParacloudBackupException.class, () -> FileUtils.splitAndWrite1(source, 1000, missing));
    }

    @Test
    void mergeOfAMissingPartThrows()
    {
        List<String> names = new ArrayList<>(List.of("part1"));
        String out = dir.resolve("merged").toString();

        assertThrows(ParacloudBackupException.class, () -> FileUtils.merge(names, dir.toString(), out));
        // Both merge overloads, with and without gzip unpacking, throw when a named part is
        // absent.
        assertThrows(ParacloudBackupException.class, () -> FileUtils.merge(names, dir.toString(), out, true));
    }

    @Test
    void mergeUnpacksGzipParts() throws Exception
    {
        String dest = folder("gz");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 2; i++)
        {
            String part = String.valueOf((char) ('a' + i)).repeat(9000 + 200 * i);
            text.append(part);
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(packed))
            {
                gzip.write(part.getBytes());
            }
            FileUtils.write(packed.toByteArray(), dest + "part" + i);
        }
        String out = dir.resolve("merged").toString();

        // The names are passed in reverse, yet the output holds part0's text before part1's, so
        // merge does not follow list order; the true flag unzips each part.
        FileUtils.merge(new ArrayList<>(List.of("part1", "part0")), dest, out, true);

        assertArrayEquals(text.toString().getBytes(), Files.readAllBytes(Path.of(out)));
    }

    @Test
    void checksumsAreTheThirtyTwoDigitMd5() throws Exception
    {
        byte[] content = "chunk 62".getBytes();
        File file = source("chunk", content);
        // The expected digest is 32 lower-case hex digits, and all three helpers must produce the
        // same one for this content.
        String md5sum = "07f8a190e3b2bd9a0fa8855a46725216";

        assertEquals(md5sum, FileUtils.getMD5(file));
        assertEquals(md5sum, FileUtils.generateMD5OfFile(file));
        assertEquals(md5sum, FileUtils.generateMD5ForByteArray(content, false, content.length));

        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(packed))
        {
            gzip.write(content);
        }
        // With compression on, the digest covers the gzip stream of the bytes, matched here by
        // gzipping with default settings.
        assertEquals(DigestUtils.md5Hex(packed.toByteArray()),
                FileUtils.generateMD5ForByteArray(content, true, content.length));
    }

    @Test
    void bytesWrittenAreBytesRead()
    {
        byte[] content = randomBytes(3000);
        String path = dir.resolve("raw").toString();

        FileUtils.write(content, path);

        assertArrayEquals(content, FileUtils.getBytesFromFile(new File(path)));
    }

    @Test
    void existingFileNamesListsFilesOfAFolderItMakesWhenMissing() throws Exception
    {
        String missing = dir.resolve("a/b").toString();
        // For a missing folder the helper returns an empty list and creates the folder, parents
        // included.
        assertEquals(List.of(), FileUtils.getExistingFileNamesForGivenPath(missing));
        assertTrue(new File(missing).isDirectory());

        FileUtils.write(new byte[] {1}, missing + "/part1");
        Files.createDirectory(Path.of(missing, "sub"));
        // Subfolders are left out, so only plain files are listed.
        assertEquals(List.of("part1"), FileUtils.getExistingFileNamesForGivenPath(missing));

        String underFile = source("plain", new byte[] {1}).getPath() + "/chunks";
        // A path under an ordinary file cannot be created as a folder, and that failure surfaces
        // as ParacloudBackupException.
        assertThrows(ParacloudBackupException.class, () -> FileUtils.getExistingFileNamesForGivenPath(underFile));
    }
}
