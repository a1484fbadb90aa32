/*
 * Number adapter that reads JSON numbers as Long, maps JSON null to null, and writes any Number
 * through the writer unchanged.
 */
package com.google.gson.internal.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class y extends TypeAdapter<Number>
{

    @Override
    public Number read(JsonReader in)
        throws IOException
    {
        Object obj;
        if(in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            obj = null;
        } else
        {
            try
            {
                // nextLong also parses quoted numbers such as "42". A value like 4.5 throws
                // NumberFormatException, which is rethrown below as a JsonSyntaxException.
                obj = Long.valueOf(in.nextLong());
                return ((Number) (obj));
            }
            catch(NumberFormatException numberformatexception)
            {
                throw new JsonSyntaxException(numberformatexception);
            }
        }
        return ((Number) (obj));
    }

    @Override
    public void write(JsonWriter out, Number number)
        throws IOException
    {
        // A null number is written as JSON null.
        out.value(number);
    }
}
