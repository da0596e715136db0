/*
 * Jackson deserializer that reads a whole recurrence object into a tree, then fills a
 * PatternedRecurrence from its pattern and range children. The pattern subtree is written back to
 * JSON text and handed to the Graph serializer, while the range is rebuilt by hand from its start
 * and end dates. Keys that are absent leave the matching field null.
 */
package com.zallavia.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.microsoft.graph.core.DateOnly;
import com.microsoft.graph.logger.DefaultLogger;
import com.microsoft.graph.models.PatternedRecurrence;
import com.microsoft.graph.models.RecurrencePattern;
import com.microsoft.graph.models.RecurrenceRange;
import com.microsoft.graph.serializer.DefaultSerializer;

import java.io.IOException;
import java.text.ParseException;

public class PatternedRecurrenceDeserializer extends JsonDeserializer<PatternedRecurrence> {

	// Graph's own serializer reads the pattern's enum names (e.g. "absoluteMonthly")
	private static final DefaultSerializer graphSerializer = new DefaultSerializer(new DefaultLogger());

	@Override
	public PatternedRecurrence deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		// Reading the full tree consumes the whole object, leaving the parser positioned after it
		// for the caller.
		JsonNode rootNode = jsonParser.getCodec().readTree(jsonParser);
		PatternedRecurrence patternedRecurrence = new PatternedRecurrence();

		JsonNode patternNode = rootNode.get("pattern");
		if (patternNode != null) {
			patternedRecurrence.pattern = graphSerializer.deserializeObject(patternNode.toString(), RecurrencePattern.class, null);
		}

		JsonNode rangeNode = rootNode.get("range");
		// A JSON null range is still a node here, and its has checks return false, so it produces
		// an empty RecurrenceRange.
		if (rangeNode != null) {
			// Only startDate and endDate are copied into the new range; any other keys under range
			// are not read.
			RecurrenceRange range = new RecurrenceRange();
			if (rangeNode.has("startDate")) {
				String startDateStr = rangeNode.get("startDate").asText();
				try {
					range.startDate = DateOnly.parse(startDateStr);
				} catch (ParseException e) {
					// an unparseable date leaves the field unset
				}
			}
			if (rangeNode.has("endDate")) {
				String endDateStr = rangeNode.get("endDate").asText();
				try {
					range.endDate = DateOnly.parse(endDateStr);
				} catch (ParseException e) {
					// an unparseable date leaves the field unset
				}
			}

			// Assigned after both dates are tried, so a failed parse of one date still keeps the
			// other.
			patternedRecurrence.range = range;
		}

		return patternedRecurrence;
	}
}
