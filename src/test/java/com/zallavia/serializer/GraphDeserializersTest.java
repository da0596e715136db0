/*
 * Registers custom deserializers for the Graph SDK's DateOnly, RecurrenceRange and
 * PatternedRecurrence on one Jackson mapper and reads small JSON documents through it. The cases
 * cover a bare ISO date string, a range read alone and inside an enclosing object, a null end
 * date, and an end date that cannot be parsed, which must leave the field null instead of failing.
 */
package com.zallavia.serializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.microsoft.graph.core.DateOnly;
import com.microsoft.graph.models.PatternedRecurrence;
import com.microsoft.graph.models.RecurrencePatternType;
import com.microsoft.graph.models.RecurrenceRange;

import org.junit.jupiter.api.Test;

class GraphDeserializersTest {

	private final ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule()
			.addDeserializer(DateOnly.class, new DateOnlyDeserializer())
			.addDeserializer(RecurrenceRange.class, new RecurrenceRangeDeserializer())
			.addDeserializer(PatternedRecurrence.class, new PatternedRecurrenceDeserializer()));

	@Test
	void dateOnlyIsReadFromItsIsoForm() throws Exception {
		DateOnly date = mapper.readValue("\"2024-02-29\"", DateOnly.class);
		assertEquals("2024-02-29", date.toString());
	}

	@Test
	void recurrenceRangeGetsItsStartAndEndDates() throws Exception {
		// The extra type and occurrence-count fields must not stop both dates from being read.
		RecurrenceRange range = mapper.readValue(
				"{\"type\":\"endDate\",\"startDate\":\"2024-01-01\",\"numberOfOccurrences\":0,\"endDate\":\"2024-12-31\"}",
				RecurrenceRange.class);
		assertEquals("2024-01-01", range.startDate.toString());
		assertEquals("2024-12-31", range.endDate.toString());
	}

	/**
	 * The note property follows the range, so reading it correctly proves the range deserializer
	 * leaves the parser just past its own closing brace.
	 */
	public static class Holder {
		public RecurrenceRange range;
		public String note;
	}

	@Test
	void recurrenceRangeInsideADocumentEndsAtItsObjectAndTakesANullEndDate() throws Exception {
		Holder holder = mapper.readValue(
				"{\"range\":{\"startDate\":\"2024-01-01\",\"endDate\":null},\"note\":\"kept\"}", Holder.class);
		assertEquals("2024-01-01", holder.range.startDate.toString());
		assertNull(holder.range.endDate);
		assertEquals("kept", holder.note);
	}

	@Test
	void patternedRecurrenceReadsItsPatternAndLeavesAnUnparseableDateUnset() throws Exception {
		PatternedRecurrence recurrence = mapper.readValue(
				"{\"pattern\":{\"type\":\"absoluteMonthly\",\"interval\":2},\"range\":{\"startDate\":\"2024-03-01\",\"endDate\":\"someday\"}}",
				PatternedRecurrence.class);
		// The pattern's type string maps to the enum constant and its interval to a number.
		assertEquals(RecurrencePatternType.ABSOLUTE_MONTHLY, recurrence.pattern.type);
		assertEquals(2, recurrence.pattern.interval);
		assertEquals("2024-03-01", recurrence.range.startDate.toString());
		// The unparseable end date leaves the field null while the start date is still set.
		assertNull(recurrence.range.endDate);
	}
}
