/*
 * Checks three things about the element beans: they survive a JAXB marshal and unmarshal round
 * trip, their XML uses the expected element names, and equals and hashCode compare only each
 * type's identifying fields. The xml and fromXml helpers build a fresh JAXBContext for the given
 * class on each call. The file helper builds a FileElement whose complete path is a fixed home
 * folder plus the name. The last test also turns restore events into Jackson trees to check which
 * properties appear in JSON.
 */
package com.pg.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zallavia.paracloud.element.RestoreEventsElement;
import com.zallavia.paracloud.element.RestoreProgressEventsElement;

import jakarta.xml.bind.JAXBContext;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.junit.jupiter.api.Test;

class ElementsTest
{
    /**
     * The context comes from the runtime class, so the element must carry a JAXB root-element
     * annotation of its own, or marshal throws.
     */
    private static String xml(Object element) throws Exception
    {
        StringWriter out = new StringWriter();
        JAXBContext.newInstance(element.getClass()).createMarshaller().marshal(element, out);
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T fromXml(String xml, Class<T> type) throws Exception
    {
        // The cast is unchecked because unmarshal returns Object; a document with some other root
        // type fails only where the caller uses the result.
        return (T) JAXBContext.newInstance(type).createUnmarshaller().unmarshal(new StringReader(xml));
    }

    private static FileElement file(String name, String checksum)
    {
        FileElement file = new FileElement();
        file.setFileName(name);
        file.setFileCompletePath("/home/bob/" + name);
        file.setMd5checksum(checksum);
        return file;
    }

    @Test
    void fileElementsRoundTripThroughXmlAndCompareOnNameDigestPathAndFolder() throws Exception
    {
        FileElement file = file("a.txt", "07f8a190e3b2bd9a0fa8855a46725216");
        file.setFolder(true);
        file.setMetaData("meta");
        String xml = xml(file);
        // This proves the root is named file, carries no attributes or namespace declaration, and
        // is followed at once by a child element.
        assertTrue(xml.contains("<file><"), xml);
        assertTrue(xml.contains("<checksum>07f8a190e3b2bd9a0fa8855a46725216</checksum>"), xml);
        FileElement read = fromXml(xml, FileElement.class);
        // Equality after the round trip shows that every field equals reads survives the trip
        // through XML.
        assertEquals(file, read);
        assertEquals("meta", read.getMetaData());

        // This copy never gets metadata yet still equals the original with the same hash, so
        // metadata stays out of equals and hashCode; a different checksum alone breaks equality.
        FileElement otherMeta = file("a.txt", file.getMd5checksum());
        otherMeta.setFolder(true);
        assertEquals(file, otherMeta);
        assertEquals(file.hashCode(), otherMeta.hashCode());
        assertNotEquals(file, file("a.txt", "0"));

        SyncFileElement sync = new SyncFileElement();
        sync.setFileName("a.txt");
        sync.setMd5checksum("1");
        sync.setUserName("bob");
        String syncXml = xml(sync);
        assertTrue(syncXml.contains("<sync-file-element><"), syncXml);
        SyncFileElement syncRead = fromXml(syncXml, SyncFileElement.class);
        assertEquals(sync, syncRead);
        assertEquals("bob", syncRead.getUserName());
        // A new user name keeps equality while setting the folder flag breaks it, so for
        // SyncFileElement the user is outside the key and the folder flag is inside it.
        syncRead.setUserName("alice");
        assertEquals(sync, syncRead);
        syncRead.setFolder(true);
        assertNotEquals(sync, syncRead);
    }

    @Test
    void chunkAndThrottlingElementsRoundTripThroughXmlAndCompareOnTheirKeys() throws Exception
    {
        ChunkFileElement chunks = new ChunkFileElement();
        chunks.setFileName("big.bin");
        chunks.setMd5checksum("1");
        chunks.setFileChunks(List.of("part000000001.a", "part000000002.b"));
        String xml = xml(chunks);
        // The list is wrapped: one fileChunksList element holds one file-chunks element per name,
        // in list order.
        assertTrue(xml.contains("<fileChunksList><file-chunks>part000000001.a</file-chunks>"), xml);
        ChunkFileElement read = fromXml(xml, ChunkFileElement.class);
        assertEquals(chunks.getFileChunks(), read.getFileChunks());
        // Size is left out of equals, while the checksum is part of it.
        read.setSize(5);
        assertEquals(chunks, read);
        read.setMd5checksum("2");
        assertNotEquals(chunks, read);

        NetworkThrottlingElement throttling = new NetworkThrottlingElement();
        throttling.setNetworkThrottlingName("night");
        throttling.setUploadSpeed(100L);
        String throttlingXml = xml(throttling);
        assertTrue(throttlingXml.contains("<network-throttling-name>night</network-throttling-name>"), throttlingXml);
        NetworkThrottlingElement throttlingRead = fromXml(throttlingXml, NetworkThrottlingElement.class);
        assertEquals(100L, throttlingRead.getUploadSpeed());
        // Upload speed is outside equality; the throttling name is what tells two elements apart.
        throttlingRead.setUploadSpeed(5L);
        assertEquals(throttling, throttlingRead);
        throttlingRead.setNetworkThrottlingName("day");
        assertNotEquals(throttling, throttlingRead);
    }

    @Test
    void restoreEventsRoundTripThroughXmlAndLeaveNullsOutOfJson() throws Exception
    {
        RestoreEventsElement event = new RestoreEventsElement();
        event.setActionBy("bob");
        event.setFileElement(file("a.txt", "1"));
        String xml = xml(event);
        // actionBy must be written as the first child of the root.
        assertTrue(xml.contains("<restore-events-element><actionBy>bob</actionBy>"), xml);
        RestoreEventsElement read = fromXml(xml, RestoreEventsElement.class);
        assertEquals(event.getFileElement(), read.getFileElement());

        RestoreProgressEventsElement progress = new RestoreProgressEventsElement();
        progress.setUserName("bob");
        progress.setRestoredFiles(3);
        assertEquals(3, fromXml(xml(progress), RestoreProgressEventsElement.class).getRestoredFiles());

        ObjectMapper mapper = new ObjectMapper();
        JsonNode eventJson = mapper.valueToTree(event);
        assertEquals("bob", eventJson.get("actionBy").asText());
        assertEquals("a.txt", eventJson.get("fileElement").get("fileName").asText());
        // metaData appears in the nested file's JSON though it was never set, while the unset
        // status and subject are left out, so null-skipping applies to the event types but not to
        // FileElement.
        assertTrue(eventJson.get("fileElement").has("metaData"));
        assertFalse(eventJson.has("status"));
        JsonNode progressJson = mapper.valueToTree(progress);
        assertEquals(3, progressJson.get("restoredFiles").asLong());
        assertFalse(progressJson.has("subject"));
    }
}
