/*
 * Jackson deserializer that walks a recurrence range object token by token, setting startDate and
 * endDate from their string values and skipping every other field. The loop stops at the object's
 * closing brace.
 */
package com.zallavia.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.microsoft.graph.core.DateOnly;
import com.microsoft.graph.models.RecurrenceRange;

import java.io.IOException;
import java.time.LocalDate;

public class RecurrenceRangeDeserializer extends JsonDeserializer<RecurrenceRange> {

    @Override
    public RecurrenceRange deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        RecurrenceRange range = new RecurrenceRange();
        String fieldName = "";

        // An unmatched field takes two passes: skipChildren does nothing on its field-name token,
        // and on the next value token getCurrentName still reports that field, so skipChildren
        // then skips any nested object or array.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            fieldName = jsonParser.getCurrentName();
            if ("startDate".equals(fieldName)) {
                // Advances from the field name to its value before the value is read.
                jsonParser.nextToken();
               range.startDate=parseDate(jsonParser.getValueAsString());
            } else if ("endDate".equals(fieldName)) {
                jsonParser.nextToken();
               range.endDate=parseDate(jsonParser.getValueAsString());
            } else {
                jsonParser.skipChildren();
            }
        }
        return range;
    }

    private DateOnly parseDate(String dateStr) {
        if (dateStr == null) {
            return null; // a JSON null date stays unset
        }
        // Expects yyyy-MM-dd; other text throws DateTimeParseException out of deserialize.
        LocalDate localDate = LocalDate.parse(dateStr);
        return new DateOnly(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth());
    }
}
