/*
 * Number adapter that reads JSON numbers as Float, maps JSON null to null, and writes any Number
 * unchanged.
 */
package com.google.gson.internal.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class z extends TypeAdapter<Number>
{

    @Override
    public Number read(JsonReader in)
        throws IOException
    {
        Float float1;
        if(in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            float1 = null;
        } else
        {
            // Reads a double and then narrows it: 0.1 becomes the nearest float, and 1e40 becomes
            // Infinity.
            float1 = Float.valueOf((float)in.nextDouble());
        }
        return float1;
    }

    @Override
    public void write(JsonWriter out, Number number)
        throws IOException
    {
        out.value(number);
    }
}
