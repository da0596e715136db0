/*
 * Jackson deserializer that turns a JSON date string into a Graph DateOnly by parsing the current
 * token's text as an ISO-8601 local date and copying its year, month and day.
 */
package com.zallavia.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.microsoft.graph.core.DateOnly;

import java.io.IOException;
import java.time.LocalDate;

public class DateOnlyDeserializer extends JsonDeserializer<DateOnly> {

	@Override
	public DateOnly deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
		String dateStr = jsonParser.getText();
		// Text not in yyyy-MM-dd form throws the unchecked DateTimeParseException out of this
		// method.
		LocalDate localDate = LocalDate.parse(dateStr);
		return new DateOnly(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth());
	}

}
