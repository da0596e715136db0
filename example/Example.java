/*
 * Demonstrates a round trip through the FileUtils chunk helpers. It writes 3 MB of random bytes to
 * a temporary folder, splits them into chunks, merges the chunks back and prints whether the
 * rebuilt file's MD5 matches the source's.
 */
import com.pg.util.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

/** Splits a 3 MB file into 1 MB chunks named by their MD5, rebuilds it and compares the checksums. */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        Path work = Files.createTempDirectory("chunks-example");
        byte[] content = new byte[3 * 1024 * 1024];
        new Random().nextBytes(content);
        File source = Files.write(work.resolve("source.bin"), content).toFile();
        // The digest is taken before the split because the chunk-details overload of splitAndWrite
        // deletes its source file, as FileUtilsTest checks.
        String sourceMd5 = FileUtils.generateMD5OfFile(source);

        String chunkDir = Files.createDirectory(work.resolve("chunks")).toString();
        Map<String, String> chunks = FileUtils.splitAndWrite(new int[] {1, 1, 0}, source.getPath(), chunkDir + "/", "example");
        chunks.forEach((name, md5) -> System.out.println(name + " -> " + md5));

        File rebuilt = work.resolve("rebuilt.bin").toFile();
        // The key set's order need not be chunk order, yet FileUtilsTest passes part names out of
        // order to merge and still gets the content back in sequence.
        FileUtils.merge(new ArrayList<>(chunks.keySet()), chunkDir, rebuilt.getPath());
        System.out.println("MD5 of rebuilt file equals source: " + sourceMd5.equals(FileUtils.generateMD5OfFile(rebuilt)));
        org.apache.commons.io.FileUtils.deleteDirectory(work.toFile());
    }
}
